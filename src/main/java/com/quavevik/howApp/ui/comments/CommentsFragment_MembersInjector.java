/*
 * Populates a CommentsFragment's injected fields through Dagger's MembersInjector contract,
 * following the same pattern as the replies fragment but with an extra ProfileViewModel. The
 * providers are captured when the injector is built and are queried only inside injectMembers,
 * once per field per call. Five fields are set: the child-fragment injector held by the
 * DaggerFragment base class and four view models. The static per-field setters allow assigning one
 * dependency without touching the providers.
 */
package com.quavevik.howApp.ui.comments;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.share.ShareMediaViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
    /**
     * Feeds the DaggerFragment base class, which uses it to inject child fragments of this
     * fragment.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    private final Provider<CommentsViewModel> commentsViewModelProvider;

    private final Provider<ProfileViewModel> profileViewModelProvider;

    private final Provider<BookMarkViewModel> bookMarkViewModelProvider;

    private final Provider<ShareMediaViewModel> shareMediaViewModelProvider;

    /**
     * The parameter order here only has to match create and its callers; the order in which fields
     * are filled is fixed separately in injectMembers.
     */
    public CommentsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CommentsViewModel> commentsViewModelProvider, Provider<ProfileViewModel> profileViewModelProvider, Provider<BookMarkViewModel> bookMarkViewModelProvider, Provider<ShareMediaViewModel> shareMediaViewModelProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.commentsViewModelProvider = commentsViewModelProvider;
        this.profileViewModelProvider = profileViewModelProvider;
        this.bookMarkViewModelProvider = bookMarkViewModelProvider;
        this.shareMediaViewModelProvider = shareMediaViewModelProvider;
    }

    public static MembersInjector<CommentsFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CommentsViewModel> commentsViewModelProvider, Provider<ProfileViewModel> profileViewModelProvider, Provider<BookMarkViewModel> bookMarkViewModelProvider, Provider<ShareMediaViewModel> shareMediaViewModelProvider) {
        return new CommentsFragment_MembersInjector(childFragmentInjectorProvider, commentsViewModelProvider, profileViewModelProvider, bookMarkViewModelProvider, shareMediaViewModelProvider);
    }

    /**
     * Looks up the providers in a fixed sequence: base-class injector, comments, profile,
     * bookmark, then share view model, so the share provider is queried last here although the
     * replies fragment asks for it before bookmark. If a provider throws, the fields already
     * written stay set and the remaining ones stay unassigned.
     */
    @Override
    public void injectMembers(CommentsFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        injectCommentsViewModel(instance, commentsViewModelProvider.get());
        injectProfileViewModel(instance, profileViewModelProvider.get());
        injectBookMarkViewModel(instance, bookMarkViewModelProvider.get());
        injectShareMediaViewModel(instance, shareMediaViewModelProvider.get());
    }

    public static void injectCommentsViewModel(CommentsFragment instance,
                                               CommentsViewModel commentsViewModel) {
        instance.commentsViewModel = commentsViewModel;
    }

    /**
     * Assigns the profile view model exactly as passed, with no null check, and touches no other
     * field.
     */
    public static void injectProfileViewModel(CommentsFragment instance,
                                              ProfileViewModel profileViewModel) {
        instance.profileViewModel = profileViewModel;
    }

    public static void injectBookMarkViewModel(CommentsFragment instance,
                                               BookMarkViewModel bookMarkViewModel) {
        instance.bookMarkViewModel = bookMarkViewModel;
    }

    public static void injectShareMediaViewModel(CommentsFragment instance,
                                                 ShareMediaViewModel shareMediaViewModel) {
        instance.shareMediaViewModel = shareMediaViewModel;
    }
}
