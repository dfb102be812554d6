/*
 * Fills the dependency fields of a ForYouFragment: a child-fragment injector and the ForYou,
 * BookMark and Following view models. Providers are kept from construction or create, and
 * injectMembers pulls one value from each in a fixed order and writes it into the fragment. Each
 * static inject method sets a single field and can be used without an instance of this class. The
 * fragment's fields must be accessible from this package for these direct assignments to compile.
 */
package com.quavevik.howApp.ui.forYou;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.following.FollowingViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ForYouFragment_MembersInjector implements MembersInjector<ForYouFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ForYouViewModel> forYouViewModelProvider;

  private final Provider<BookMarkViewModel> bookMarkViewModelProvider;

  /**
   * This provider's type is the same FollowingViewModel that FollowingFragment_MembersInjector
   * receives, so both fragments depend on one view model class.
   */
  private final Provider<FollowingViewModel> followingViewModelProvider;

  public ForYouFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ForYouViewModel> forYouViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.forYouViewModelProvider = forYouViewModelProvider;
    this.bookMarkViewModelProvider = bookMarkViewModelProvider;
    this.followingViewModelProvider = followingViewModelProvider;
  }

  public static MembersInjector<ForYouFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ForYouViewModel> forYouViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider) {
    return new ForYouFragment_MembersInjector(childFragmentInjectorProvider, forYouViewModelProvider, bookMarkViewModelProvider, followingViewModelProvider);
  }

  @Override
  public void injectMembers(ForYouFragment instance) {
    // The child-fragment injector is set through the base-fragment helper first; if a later
    // provider throws, the remaining view model fields are left unchanged.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectForYouViewModel(instance, forYouViewModelProvider.get());
    injectBookMarkViewModel(instance, bookMarkViewModelProvider.get());
    injectFollowingViewModel(instance, followingViewModelProvider.get());
  }

  public static void injectForYouViewModel(ForYouFragment instance,
      ForYouViewModel forYouViewModel) {
    instance.forYouViewModel = forYouViewModel;
  }

  public static void injectBookMarkViewModel(ForYouFragment instance,
      BookMarkViewModel bookMarkViewModel) {
    instance.bookMarkViewModel = bookMarkViewModel;
  }

  public static void injectFollowingViewModel(ForYouFragment instance,
      FollowingViewModel followingViewModel) {
    instance.followingViewModel = followingViewModel;
  }
}
