/*
 * Injects a FragmentOnBoardingFollow from three providers stored at construction. Each
 * injectMembers call reads the child fragment injector for the DaggerFragment base, then a
 * WelcomeViewModel and a FollowingViewModel for the fragment's own fields. The static inject
 * methods do the field writes and can also be called on their own with values already built.
 */
package com.quavevik.howApp.ui.welcome;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.following.FollowingViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FragmentOnBoardingFollow_MembersInjector implements MembersInjector<FragmentOnBoardingFollow> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<WelcomeViewModel> welcomeViewModelProvider;

  private final Provider<FollowingViewModel> followingViewModelProvider;

  public FragmentOnBoardingFollow_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<WelcomeViewModel> welcomeViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.welcomeViewModelProvider = welcomeViewModelProvider;
    this.followingViewModelProvider = followingViewModelProvider;
  }

  public static MembersInjector<FragmentOnBoardingFollow> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<WelcomeViewModel> welcomeViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider) {
    return new FragmentOnBoardingFollow_MembersInjector(
        childFragmentInjectorProvider,
        welcomeViewModelProvider,
        followingViewModelProvider);
  }

  /**
   * Each provider's get() is called once here, in the same order the fields are written. The
   * base-class field is set before the view models.
   */
  @Override
  public void injectMembers(FragmentOnBoardingFollow instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectWelcomeViewModel(instance, welcomeViewModelProvider.get());
    injectFollowingViewModel(instance, followingViewModelProvider.get());
  }

  /**
   * The target field here is named welcomeViewModel, whereas ConnectToFriendsFragment keeps its
   * WelcomeViewModel in a field named viewModel. The field names therefore differ between the two
   * welcome screens.
   */
  public static void injectWelcomeViewModel(FragmentOnBoardingFollow instance,
      WelcomeViewModel welcomeViewModel) {
    instance.welcomeViewModel = welcomeViewModel;
  }

  public static void injectFollowingViewModel(FragmentOnBoardingFollow instance,
      FollowingViewModel followingViewModel) {
    instance.followingViewModel = followingViewModel;
  }
}
