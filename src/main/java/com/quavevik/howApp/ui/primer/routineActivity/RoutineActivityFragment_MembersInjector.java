/*
 * Injects a RoutineActivityFragment, which sits in the same package as RoutineViewModel, by
 * setting the DaggerFragment child injector and then the routineViewModel field from stored
 * providers.
 */
package com.quavevik.howApp.ui.primer.routineActivity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RoutineActivityFragment_MembersInjector
    implements MembersInjector<RoutineActivityFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  /**
   * Keeps references only; each provider's get is deferred to injectMembers, so building the
   * injector resolves nothing.
   */
  public RoutineActivityFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<RoutineActivityFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new RoutineActivityFragment_MembersInjector(
        childFragmentInjectorProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(RoutineActivityFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // A fresh get on each injection: injecting the same fragment twice replaces its view-model
    // reference with whatever the provider returns the second time.
    instance.routineViewModel = routineViewModelProvider.get();
  }

  public static void injectRoutineViewModel(
      RoutineActivityFragment instance, RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
