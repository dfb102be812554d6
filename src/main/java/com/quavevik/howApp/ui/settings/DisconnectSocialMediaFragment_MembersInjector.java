/*
 * Fills the injectable fields of a DisconnectSocialMediaFragment. injectMembers reads the child
 * fragment injector and a ProfileViewModel from the providers given at construction and writes
 * them into the fragment: the injector first, through the DaggerFragment helper, then the view
 * model, through injectProfileViewModel.
 */
package com.quavevik.howApp.ui.settings;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DisconnectSocialMediaFragment_MembersInjector implements MembersInjector<DisconnectSocialMediaFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  public DisconnectSocialMediaFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  public static MembersInjector<DisconnectSocialMediaFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new DisconnectSocialMediaFragment_MembersInjector(childFragmentInjectorProvider, profileViewModelProvider);
  }

  @Override
  public void injectMembers(DisconnectSocialMediaFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // The view model comes from the provider at each injection. Whether it is the same
    // ProfileViewModel instance that SettingsFragment gets depends on that provider's binding.
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so profileViewModel must be visible from this package. The
   * previous value is replaced.
   */
  public static void injectProfileViewModel(DisconnectSocialMediaFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
