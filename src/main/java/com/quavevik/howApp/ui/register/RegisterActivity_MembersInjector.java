/*
 * Completes a RegisterActivity by writing five dependencies into it when injectMembers runs. The
 * first two are the fragment injectors that the DaggerAppCompatActivity base expects, one for
 * androidx support fragments and one for platform android.app fragments; the rest are the
 * register, routine and profile view models. Each value is taken from its Provider at the moment
 * of injection, in statement order, so anything a provider creates is built only then. The static
 * inject methods each set a single view model field without touching the rest.
 */
package com.quavevik.howApp.ui.register;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector
    implements MembersInjector<RegisterActivity> {
  /**
   * Dispatches injection to androidx.fragment.app.Fragment children hosted by this activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  /**
   * Uses the fully qualified platform Fragment type because the androidx Fragment import already
   * takes the short name.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<RegisterViewModel> registerViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  public RegisterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<RegisterViewModel> registerViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.registerViewModelProvider = registerViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<RegisterViewModel> registerViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new RegisterActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        registerViewModelProvider,
        routineViewModelProvider,
        profileViewModelProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // The base-class fields are filled before the activity's own fields. Every provider's get runs
    // during this call, so a failure building any dependency surfaces here and leaves later fields
    // unset.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    instance.registerViewModel = registerViewModelProvider.get();
    instance.routineViewModel = routineViewModelProvider.get();
    instance.profileViewModel = profileViewModelProvider.get();
  }

  /**
   * Replaces only registerViewModel; the two static setters below follow the same pattern for
   * their fields.
   */
  public static void injectRegisterViewModel(
      RegisterActivity instance, RegisterViewModel registerViewModel) {
    instance.registerViewModel = registerViewModel;
  }

  public static void injectRoutineViewModel(
      RegisterActivity instance, RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  public static void injectProfileViewModel(
      RegisterActivity instance, ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
