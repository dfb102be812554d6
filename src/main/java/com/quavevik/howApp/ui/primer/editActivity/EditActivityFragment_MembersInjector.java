/*
 * Provides an EditActivityFragment with its child-fragment injector and a RoutineViewModel. Both
 * come from providers stored by the constructor or create. injectMembers calls get on each
 * provider once per injection and assigns the results, so injecting again overwrites the earlier
 * view model.
 */
package com.quavevik.howApp.ui.primer.editActivity;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EditActivityFragment_MembersInjector
    implements MembersInjector<EditActivityFragment> {
  /**
   * Read only by injectMembers, which calls get on it each time a fragment is injected.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public EditActivityFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<EditActivityFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new EditActivityFragment_MembersInjector(childFragmentInjectorProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(EditActivityFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  public static void injectRoutineViewModel(EditActivityFragment instance,
      RoutineViewModel routineViewModel) {
    // Plain field assignment with no checks, which can be used on its own to put a chosen view
    // model into the fragment.
    instance.routineViewModel = routineViewModel;
  }
}
