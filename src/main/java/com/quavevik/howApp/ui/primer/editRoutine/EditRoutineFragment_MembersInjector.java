/*
 * Fills the injectable fields of an EditRoutineFragment: injectMembers sets the child-fragment
 * injector through the dagger-android support helper, then assigns routineViewModel, each taken
 * from a provider stored at construction.
 */
package com.quavevik.howApp.ui.primer.editRoutine;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Keeps the providers unread until injectMembers, so a null provider fails there with a
 * NullPointerException, not in the constructor or in create.
 */
public final class EditRoutineFragment_MembersInjector implements MembersInjector<EditRoutineFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public EditRoutineFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<EditRoutineFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new EditRoutineFragment_MembersInjector(
        childFragmentInjectorProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(EditRoutineFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // Asks the provider on every call; whether two fragments share one view model depends on that
    // binding's scope, not on this class.
    instance.routineViewModel = routineViewModelProvider.get();
  }

  public static void injectRoutineViewModel(
      EditRoutineFragment instance, RoutineViewModel routineViewModel) {
    // Skips the provider and writes the field directly, which needs the field to be non-private
    // within this package.
    instance.routineViewModel = routineViewModel;
  }
}
