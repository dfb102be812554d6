/*
 * Completes an EditAgeGroupFragment after construction by writing three dependencies:
 * DaggerFragment's child-fragment injector, an EditProfileViewModel and a RoutineViewModel from
 * the primer routine package. injectMembers takes one value from each provider per call and
 * assigns them in that fixed order, the latter two through static helpers that also let callers
 * set either field alone.
 */
package com.quavevik.howApp.ui.editProfile;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EditAgeGroupFragment_MembersInjector implements MembersInjector<EditAgeGroupFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<EditProfileViewModel> editProfileViewModelProvider;

  /**
   * The only provider here whose type comes from outside the editProfile package; the fragment's
   * routineViewModel field needs it in addition to the edit-profile view model.
   */
  private final Provider<RoutineViewModel> routineViewModelProvider;

  public EditAgeGroupFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<EditProfileViewModel> editProfileViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.editProfileViewModelProvider = editProfileViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<EditAgeGroupFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<EditProfileViewModel> editProfileViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new EditAgeGroupFragment_MembersInjector(childFragmentInjectorProvider, editProfileViewModelProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(EditAgeGroupFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectEditProfileViewModel(instance, editProfileViewModelProvider.get());
    // The two view models are resolved independently, so nothing here links them; each field gets
    // whatever instance its own binding yields.
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  public static void injectEditProfileViewModel(EditAgeGroupFragment instance,
      EditProfileViewModel editProfileViewModel) {
    instance.editProfileViewModel = editProfileViewModel;
  }

  public static void injectRoutineViewModel(EditAgeGroupFragment instance,
      RoutineViewModel routineViewModel) {
    // Plain assignment with no null check; a null from the provider is stored as is.
    instance.routineViewModel = routineViewModel;
  }
}
