/*
 * Fills the injectable fields of an existing MainContainerActivity from seven providers kept since
 * construction. injectMembers fetches a value from every provider on each call. It passes the
 * androidx and platform fragment dispatchers to the DaggerAppCompatActivity superclass injector
 * first. It then writes the splash, routine, lesson plan, following and profile view models into
 * the activity's own fields. create returns the same object typed as MembersInjector, and the
 * static inject methods let a caller set any single view model field by hand.
 */
package com.quavevik.howApp.ui.main;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.splash.SplashViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainContainerActivity_MembersInjector implements
    MembersInjector<MainContainerActivity> {
  /**
   * Provider of the androidx fragment dispatcher, which is stored in the superclass rather than on
   * MainContainerActivity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  /**
   * Provider of the dispatcher for platform android.app.Fragment instances, also stored in the
   * superclass.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<SplashViewModel> splashViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<LessonPlanViewModel> lessonPlanViewModelProvider;

  private final Provider<FollowingViewModel> followingViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  public MainContainerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SplashViewModel> splashViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<LessonPlanViewModel> lessonPlanViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    // There are no null checks: a missing provider fails only later, when injectMembers calls
    // get() on it.
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.splashViewModelProvider = splashViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.lessonPlanViewModelProvider = lessonPlanViewModelProvider;
    this.followingViewModelProvider = followingViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  /**
   * Same as the constructor, but returns the interface type so callers don't depend on this class.
   */
  public static MembersInjector<MainContainerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SplashViewModel> splashViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<LessonPlanViewModel> lessonPlanViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new MainContainerActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, splashViewModelProvider, routineViewModelProvider, lessonPlanViewModelProvider, followingViewModelProvider, profileViewModelProvider);
  }

  @Override
  public void injectMembers(MainContainerActivity instance) {
    // Superclass fields go first, matching Dagger's rule that supertype members are injected
    // before subtype ones.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // The five view model fields are set in declaration order. Each get() may give a new or shared
    // object depending on the provider's binding, so injecting the same activity twice can swap
    // the view models it already holds.
    injectSplashViewModel(instance, splashViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
    injectLessonPlanViewModel(instance, lessonPlanViewModelProvider.get());
    injectFollowingViewModel(instance, followingViewModelProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  /**
   * Direct field write; it compiles only because splashViewModel and the other targets are
   * non-private fields visible from this package.
   */
  public static void injectSplashViewModel(MainContainerActivity instance,
      SplashViewModel splashViewModel) {
    instance.splashViewModel = splashViewModel;
  }

  public static void injectRoutineViewModel(MainContainerActivity instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  public static void injectLessonPlanViewModel(MainContainerActivity instance,
      LessonPlanViewModel lessonPlanViewModel) {
    instance.lessonPlanViewModel = lessonPlanViewModel;
  }

  public static void injectFollowingViewModel(MainContainerActivity instance,
      FollowingViewModel followingViewModel) {
    instance.followingViewModel = followingViewModel;
  }

  public static void injectProfileViewModel(MainContainerActivity instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
