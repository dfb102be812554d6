/*
 * Sets up an EditProfileFragment after construction: injectMembers resolves the child-fragment
 * injector and an EditProfileViewModel, storing the first via DaggerFragment_MembersInjector and
 * the second via injectEditProfileViewModel.
 */
package com.quavevik.howApp.ui.editProfile;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Same view model type that EditAgeGroupFragment_MembersInjector injects; whether both fragments
   * receive one shared instance is decided by this provider's binding, not here.
   */
  private final Provider<EditProfileViewModel> editProfileViewModelProvider;

  public EditProfileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<EditProfileViewModel> editProfileViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.editProfileViewModelProvider = editProfileViewModelProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<EditProfileViewModel> editProfileViewModelProvider) {
    return new EditProfileFragment_MembersInjector(childFragmentInjectorProvider, editProfileViewModelProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectEditProfileViewModel(instance, editProfileViewModelProvider.get());
  }

  public static void injectEditProfileViewModel(EditProfileFragment instance,
      EditProfileViewModel editProfileViewModel) {
    // Writes the field directly, so calling it on a fragment whose view model is already set
    // simply overwrites the old reference.
    instance.editProfileViewModel = editProfileViewModel;
  }
}
