/*
 * Injects a DeleteAccountFragment after construction by setting DaggerFragment's child-fragment
 * injector and then the fragment's profileViewModel field. The view model type is ProfileViewModel
 * from the profile package, not the EditProfileViewModel used by the other editProfile injectors
 * in this package. injectMembers resolves both providers at call time, base-class field first.
 */
package com.quavevik.howApp.ui.editProfile;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  public DeleteAccountFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  public static MembersInjector<DeleteAccountFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new DeleteAccountFragment_MembersInjector(childFragmentInjectorProvider, profileViewModelProvider);
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Runs after the base-class injector call, so by the time profileViewModel is set the
    // child-fragment injector is already in place.
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  public static void injectProfileViewModel(DeleteAccountFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
