/*
 * Fills the dependency fields of a FollowingFragment: a child-fragment injector, a
 * FollowingViewModel and a ProfileViewModel. The three providers are kept from construction,
 * either directly or through create. Each injectMembers call asks every provider for a value and
 * writes it into the fragment. The static inject methods each set one field and can be called
 * without an instance of this class, which requires the target fields to be reachable from this
 * package.
 */
package com.quavevik.howApp.ui.following;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FollowingFragment_MembersInjector
    implements MembersInjector<FollowingFragment> {
  /**
   * Supplies the injector the fragment uses for its own child fragments; it is passed to the
   * shared DaggerFragment injection helper rather than assigned here.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<FollowingViewModel> followingViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  public FollowingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.followingViewModelProvider = followingViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  public static MembersInjector<FollowingFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new FollowingFragment_MembersInjector(childFragmentInjectorProvider, followingViewModelProvider, profileViewModelProvider);
  }

  @Override
  public void injectMembers(FollowingFragment instance) {
    // The inherited child-fragment injector is set before the view models. If any provider's get
    // throws, fields set by earlier lines stay set and later ones are left unchanged.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFollowingViewModel(instance, followingViewModelProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  public static void injectFollowingViewModel(FollowingFragment instance,
      FollowingViewModel followingViewModel) {
    instance.followingViewModel = followingViewModel;
  }

  public static void injectProfileViewModel(FollowingFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
