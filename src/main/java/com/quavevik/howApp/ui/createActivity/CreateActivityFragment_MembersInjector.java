/*
 * Fills a CreateActivityFragment's dependency fields once the fragment exists. The constructor and
 * create store three providers without calling them. injectMembers then calls get() on each in
 * turn and hands the results to the DaggerFragment child-injector setter and to two static field
 * writers. Since get() runs on every call, injecting the same fragment again overwrites both view
 * models with whatever the providers return at that moment.
 */
package com.quavevik.howApp.ui.createActivity;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CreateActivityFragment_MembersInjector implements MembersInjector<CreateActivityFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CreateActivityViewModel> createActivityViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public CreateActivityFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CreateActivityViewModel> createActivityViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.createActivityViewModelProvider = createActivityViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<CreateActivityFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CreateActivityViewModel> createActivityViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new CreateActivityFragment_MembersInjector(
        childFragmentInjectorProvider, createActivityViewModelProvider, routineViewModelProvider);  }

  @Override
  public void injectMembers(CreateActivityFragment instance) {
    // Runs before the view-model writes; if any get() throws, the fields after it are left
    // untouched by this call.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectCreateActivityViewModel(instance, createActivityViewModelProvider.get());
    // PreviewActivityFragment and DashboardFragment are injected with the same type; whether they
    // all receive one instance is decided by the provider's binding, not here.
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  /**
   * Static so a caller can set this single field on its own; the direct write needs the field to
   * be non-private and non-final in CreateActivityFragment.
   */
  public static void injectCreateActivityViewModel(CreateActivityFragment instance,
      CreateActivityViewModel createActivityViewModel) {
    instance.createActivityViewModel = createActivityViewModel;
  }

  public static void injectRoutineViewModel(CreateActivityFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
