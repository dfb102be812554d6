/*
 * Fills the dependency fields of a SplashActivity once the activity exists. The constructor or
 * create stores five providers, and injectMembers takes one value from each and assigns it to the
 * activity. The two fragment injectors go to the DaggerAppCompatActivity base injector routine.
 * The three view models are written straight into the activity's fields through the static inject
 * methods. Only the providers are kept between calls, so one injector can serve many activities.
 */
package com.quavevik.howApp.ui.splash;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.register.RegisterViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SplashViewModel> viewModelProvider;

  private final Provider<RegisterViewModel> registerViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SplashViewModel> viewModelProvider,
      Provider<RegisterViewModel> registerViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelProvider = viewModelProvider;
    this.registerViewModelProvider = registerViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SplashViewModel> viewModelProvider,
      Provider<RegisterViewModel> registerViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new SplashActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        viewModelProvider,
        registerViewModelProvider,
        routineViewModelProvider);
  }

  /**
   * get() is called once on each provider every time this runs. Whether two activities share a
   * view model therefore depends on how each provider was bound, not on this class.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields declared by the DaggerAppCompatActivity base are filled before the activity's own
    // view-model fields.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectRegisterViewModel(instance, registerViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  /**
   * This assigns the field directly, so SplashActivity.viewModel must stay non-private and in this
   * package; renaming or hiding it breaks this call. Being public and static, it lets other code
   * set this one field without running a full injectMembers pass.
   */
  public static void injectViewModel(SplashActivity instance, SplashViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectRegisterViewModel(SplashActivity instance,
      RegisterViewModel registerViewModel) {
    instance.registerViewModel = registerViewModel;
  }

  public static void injectRoutineViewModel(SplashActivity instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
