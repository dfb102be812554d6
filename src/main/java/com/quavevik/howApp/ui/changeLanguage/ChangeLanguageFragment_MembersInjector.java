/*
 * Injects a ChangeLanguageFragment with two values: the child-fragment injector of its
 * dagger.android base and a RoutineViewModel. Each injectMembers call reads both stored providers
 * once, injector first, and writes the results straight into the fragment.
 */
package com.quavevik.howApp.ui.changeLanguage;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ChangeLanguageFragment_MembersInjector implements MembersInjector<ChangeLanguageFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public ChangeLanguageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<ChangeLanguageFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new ChangeLanguageFragment_MembersInjector(childFragmentInjectorProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(ChangeLanguageFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Calling injectMembers again reads the provider again and overwrites the field with whatever
    // it returns at that point.
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  /**
   * The direct assignment requires routineViewModel on ChangeLanguageFragment to be non-private
   * within this package. The static form sets the field without a provider.
   */
  public static void injectRoutineViewModel(ChangeLanguageFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
