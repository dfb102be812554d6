/*
 * Fills the injectable fields of an already created LoginActivity from six providers stored at
 * construction. injectMembers asks every provider for a value on each call. It hands the two
 * fragment dispatchers to the DaggerAppCompatActivity superclass injector, then writes the login,
 * register, routine and profile view models straight into the activity's fields. The static inject
 * methods each set one field and can also be used alone, for instance from a test, without any
 * provider.
 */
package com.quavevik.howApp.ui.login;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.register.RegisterViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Source of the dispatcher for androidx fragments; its value goes to the superclass field, not
   * to a field declared on LoginActivity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  /**
   * Same role for platform android.app.Fragment instances, for which DaggerAppCompatActivity also
   * keeps a dispatcher.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<LoginViewModel> loginViewModelProvider;

  private final Provider<RegisterViewModel> registerViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<LoginViewModel> loginViewModelProvider,
      Provider<RegisterViewModel> registerViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    // Providers are kept without null checks, so a missing one only surfaces as a
    // NullPointerException when injectMembers calls get() on it.
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.loginViewModelProvider = loginViewModelProvider;
    this.registerViewModelProvider = registerViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<LoginViewModel> loginViewModelProvider,
      Provider<RegisterViewModel> registerViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new LoginActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, loginViewModelProvider, registerViewModelProvider, routineViewModelProvider, profileViewModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Inherited fields are filled before LoginActivity's own, following Dagger's order of
    // supertype members first.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // Whether get() returns a fresh view model or a shared one depends on how that provider is
    // bound, so calling injectMembers twice on the same activity may replace its fields with new
    // objects.
    injectLoginViewModel(instance, loginViewModelProvider.get());
    injectRegisterViewModel(instance, registerViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  /**
   * Writes the field directly, which only compiles because LoginActivity declares it without
   * private access in this package.
   */
  public static void injectLoginViewModel(LoginActivity instance, LoginViewModel loginViewModel) {
    instance.loginViewModel = loginViewModel;
  }

  public static void injectRegisterViewModel(LoginActivity instance,
      RegisterViewModel registerViewModel) {
    instance.registerViewModel = registerViewModel;
  }

  public static void injectRoutineViewModel(LoginActivity instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  public static void injectProfileViewModel(LoginActivity instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
