/*
 * Injects a RoutineActivityDetailsFragment. The constructor or create stores two providers, and
 * each injectMembers call takes one child-fragment injector and one RoutineViewModel from them and
 * places both into the fragment. Because the view model is assigned directly to
 * instance.routineViewModel, that field cannot be private.
 */
package com.quavevik.howApp.ui.primer.activityDetails;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RoutineActivityDetailsFragment_MembersInjector
    implements MembersInjector<RoutineActivityDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public RoutineActivityDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<RoutineActivityDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new RoutineActivityDetailsFragment_MembersInjector(childFragmentInjectorProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(RoutineActivityDetailsFragment instance) {
    // Delegates to the dagger-android helper, so the injector the fragment uses for its children
    // is set before the view model.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  public static void injectRoutineViewModel(RoutineActivityDetailsFragment instance,
      RoutineViewModel routineViewModel) {
    // A null view model is written as is; nothing here rejects it.
    instance.routineViewModel = routineViewModel;
  }
}
