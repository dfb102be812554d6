/*
 * Supplies an AssignOtherActivityToRoutineFragment with its child-fragment injector and a
 * RoutineViewModel. The constructor or create stores the providers once. injectMembers reads one
 * value from each provider and assigns it to the fragment, so the fragment's routineViewModel
 * field has to be reachable from this package.
 */
package com.quavevik.howApp.ui.primer;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AssignOtherActivityToRoutineFragment_MembersInjector
    implements MembersInjector<AssignOtherActivityToRoutineFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public AssignOtherActivityToRoutineFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<AssignOtherActivityToRoutineFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    // Behaves exactly like the constructor and returns the new object typed as a MembersInjector.
    return new AssignOtherActivityToRoutineFragment_MembersInjector(childFragmentInjectorProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(AssignOtherActivityToRoutineFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Runs after the child-fragment injector is set, and overwrites any view model already in the
    // field.
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  public static void injectRoutineViewModel(AssignOtherActivityToRoutineFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
