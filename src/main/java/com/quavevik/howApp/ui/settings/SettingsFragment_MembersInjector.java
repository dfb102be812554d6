/*
 * Fills the injectable fields of a SettingsFragment from two providers held since construction.
 * injectMembers sets the child fragment injector through the DaggerFragment helper, then the
 * ProfileViewModel through injectProfileViewModel. That setter can also be called alone to replace
 * only the view model field.
 */
package com.quavevik.howApp.ui.settings;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  public SettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new SettingsFragment_MembersInjector(childFragmentInjectorProvider, profileViewModelProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The child injector is set before the view model. Each get() runs when injection happens, not
    // when this injector is created, so a provider that fails only surfaces here.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  public static void injectProfileViewModel(SettingsFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
