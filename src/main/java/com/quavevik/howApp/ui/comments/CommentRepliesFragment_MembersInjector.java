/*
 * Fills the dependency fields of a CommentRepliesFragment through Dagger's MembersInjector
 * contract. The four providers are stored when the injector is built, and nothing is pulled from
 * them until injectMembers runs, which asks each provider for one value and writes it into the
 * fragment. The static inject methods each set a single field directly, so code that already holds
 * a view model can assign it without going through the providers.
 */
package com.quavevik.howApp.ui.comments;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.share.ShareMediaViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CommentRepliesFragment_MembersInjector implements MembersInjector<CommentRepliesFragment> {
    /**
     * Supplies the child-fragment injector that the DaggerFragment base class keeps for injecting
     * fragments nested inside this one.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    private final Provider<CommentsViewModel> commentsViewModelProvider;

    private final Provider<ShareMediaViewModel> shareMediaViewModelProvider;

    private final Provider<BookMarkViewModel> bookMarkViewModelProvider;

    public CommentRepliesFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CommentsViewModel> commentsViewModelProvider, Provider<ShareMediaViewModel> shareMediaViewModelProvider, Provider<BookMarkViewModel> bookMarkViewModelProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.commentsViewModelProvider = commentsViewModelProvider;
        this.shareMediaViewModelProvider = shareMediaViewModelProvider;
        this.bookMarkViewModelProvider = bookMarkViewModelProvider;
    }

    public static MembersInjector<CommentRepliesFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CommentsViewModel> commentsViewModelProvider, Provider<ShareMediaViewModel> shareMediaViewModelProvider, Provider<BookMarkViewModel> bookMarkViewModelProvider) {
        return new CommentRepliesFragment_MembersInjector(childFragmentInjectorProvider, commentsViewModelProvider, shareMediaViewModelProvider, bookMarkViewModelProvider);
    }

    /**
     * Each call asks every provider again, so whether two fragments share a view model depends on
     * what each provider returns, not on this class. The base-class field is set first, then the
     * comments, share and bookmark view models, and an exception from any provider leaves the
     * fields after it unset.
     */
    @Override
    public void injectMembers(CommentRepliesFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        injectCommentsViewModel(instance, commentsViewModelProvider.get());
        injectShareMediaViewModel(instance, shareMediaViewModelProvider.get());
        injectBookMarkViewModel(instance, bookMarkViewModelProvider.get());
    }

    /**
     * Writes straight into the fragment's field, so that field must be visible within this
     * package; the value is stored as given, with no check.
     */
    public static void injectCommentsViewModel(CommentRepliesFragment instance,
                                               CommentsViewModel commentsViewModel) {
        instance.commentsViewModel = commentsViewModel;
    }

    public static void injectShareMediaViewModel(CommentRepliesFragment instance,
                                                 ShareMediaViewModel shareMediaViewModel) {
        instance.shareMediaViewModel = shareMediaViewModel;
    }

    public static void injectBookMarkViewModel(CommentRepliesFragment instance,
                                               BookMarkViewModel bookMarkViewModel) {
        instance.bookMarkViewModel = bookMarkViewModel;
    }
}
