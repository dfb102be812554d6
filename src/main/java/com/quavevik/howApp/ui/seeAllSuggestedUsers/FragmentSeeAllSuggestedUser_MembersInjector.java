/*
 * Fills the injectable fields of a FragmentSeeAllSuggestedUser once the fragment object already
 * exists. Three providers are kept from construction. injectMembers pulls one value from each and
 * writes it into the fragment: first the child fragment injector, through the DaggerFragment
 * helper, then the two view models, through the static setters here. Each setter can also be
 * called on its own to set a single field.
 */
package com.quavevik.howApp.ui.seeAllSuggestedUsers;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.following.FollowingViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FragmentSeeAllSuggestedUser_MembersInjector implements MembersInjector<FragmentSeeAllSuggestedUser> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SeeAllSuggestedUserViewModel> viewModelProvider;

  private final Provider<FollowingViewModel> followingViewModelProvider;

  public FragmentSeeAllSuggestedUser_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SeeAllSuggestedUserViewModel> viewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelProvider = viewModelProvider;
    this.followingViewModelProvider = followingViewModelProvider;
  }

  /**
   * Works the same as the constructor: it only stores the providers, and nothing is fetched from
   * them until injectMembers runs.
   */
  public static MembersInjector<FragmentSeeAllSuggestedUser> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SeeAllSuggestedUserViewModel> viewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider) {
    return new FragmentSeeAllSuggestedUser_MembersInjector(childFragmentInjectorProvider, viewModelProvider, followingViewModelProvider);
  }

  @Override
  public void injectMembers(FragmentSeeAllSuggestedUser instance) {
    // Each get() asks its provider for a value at injection time. Whether the fragment receives a
    // shared or a fresh instance therefore depends on how that provider was bound, not on this
    // class.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectFollowingViewModel(instance, followingViewModelProvider.get());
  }

  /**
   * Writes the field directly, so viewModel must not be private. Any value already in the field is
   * overwritten.
   */
  public static void injectViewModel(FragmentSeeAllSuggestedUser instance,
      SeeAllSuggestedUserViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFollowingViewModel(FragmentSeeAllSuggestedUser instance,
      FollowingViewModel followingViewModel) {
    instance.followingViewModel = followingViewModel;
  }
}
