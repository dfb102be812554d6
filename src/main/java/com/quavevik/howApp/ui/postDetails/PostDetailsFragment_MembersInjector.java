/*
 * Sets a PostDetailsFragment's child-fragment injector and its post-details and bookmark view
 * models. injectMembers resolves the three providers in that order and assigns them, the first
 * through the DaggerFragment setter and the other two through the static setters below, which
 * write the fragment fields directly.
 */
package com.quavevik.howApp.ui.postDetails;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PostDetailsFragment_MembersInjector implements MembersInjector<PostDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PostDetailsViewModel> postDetailsViewModelProvider;

  private final Provider<BookMarkViewModel> bookMarkViewModelProvider;

  public PostDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PostDetailsViewModel> postDetailsViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.postDetailsViewModelProvider = postDetailsViewModelProvider;
    this.bookMarkViewModelProvider = bookMarkViewModelProvider;
  }

  /**
   * Wraps the providers unresolved; their get is first called only when injectMembers runs.
   */
  public static MembersInjector<PostDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PostDetailsViewModel> postDetailsViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider) {
    return new PostDetailsFragment_MembersInjector(childFragmentInjectorProvider, postDetailsViewModelProvider, bookMarkViewModelProvider);
  }

  @Override
  public void injectMembers(PostDetailsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // If this get throws, the child injector is already set but neither view model is.
    injectPostDetailsViewModel(instance, postDetailsViewModelProvider.get());
    injectBookMarkViewModel(instance, bookMarkViewModelProvider.get());
  }

  public static void injectPostDetailsViewModel(PostDetailsFragment instance,
      PostDetailsViewModel postDetailsViewModel) {
    instance.postDetailsViewModel = postDetailsViewModel;
  }

  /**
   * Replaces the bookmark field unconditionally, so calling it with null clears it; it needs the
   * field reachable from this package.
   */
  public static void injectBookMarkViewModel(PostDetailsFragment instance,
      BookMarkViewModel bookMarkViewModel) {
    instance.bookMarkViewModel = bookMarkViewModel;
  }
}
