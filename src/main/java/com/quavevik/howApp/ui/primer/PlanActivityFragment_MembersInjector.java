/*
 * Completes a PlanActivityFragment by handing it a child-fragment injector, a RoutineViewModel and
 * a ProfileViewModel, each drawn from a provider held since construction. injectMembers sets the
 * inherited child-fragment injector first and then both view models, calling get once per provider
 * per injection. Each of the two static inject methods performs a single field write and can be
 * used alone when only one view model needs setting.
 */
package com.quavevik.howApp.ui.primer;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PlanActivityFragment_MembersInjector implements MembersInjector<PlanActivityFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  public PlanActivityFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    // The three providers are kept as given, without null checks, and are not asked for values
    // until injectMembers runs.
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  public static MembersInjector<PlanActivityFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new PlanActivityFragment_MembersInjector(childFragmentInjectorProvider, routineViewModelProvider, profileViewModelProvider);
  }

  @Override
  public void injectMembers(PlanActivityFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // The routine view model is written before the profile view model. Neither assignment reads
    // the other, so the order only decides which field is already set if a later provider throws.
    injectRoutineViewModel(instance, routineViewModelProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  public static void injectRoutineViewModel(PlanActivityFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  public static void injectProfileViewModel(PlanActivityFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
