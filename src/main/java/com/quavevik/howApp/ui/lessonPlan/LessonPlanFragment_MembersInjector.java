/*
 * Fills a LessonPlanFragment's dependencies. The constructor and create only store two providers,
 * and nothing is resolved until injectMembers runs. injectMembers then takes one value from each
 * provider and writes it into the given fragment. The base-class child fragment dispatcher is set
 * first through the library helper, followed by the fragment's own lessonPlanViewModel field.
 */
package com.quavevik.howApp.ui.lessonPlan;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LessonPlanFragment_MembersInjector implements MembersInjector<LessonPlanFragment> {
  /**
   * Supplies the dispatcher that the fragment's base class uses when injecting its own child
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<LessonPlanViewModel> lessonPlanViewModelProvider;

  public LessonPlanFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LessonPlanViewModel> lessonPlanViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.lessonPlanViewModelProvider = lessonPlanViewModelProvider;
  }

  public static MembersInjector<LessonPlanFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LessonPlanViewModel> lessonPlanViewModelProvider) {
    return new LessonPlanFragment_MembersInjector(childFragmentInjectorProvider, lessonPlanViewModelProvider);
  }

  @Override
  public void injectMembers(LessonPlanFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Asks the provider at injection time; whether this yields a fresh or a shared view model
    // depends on how that provider is bound.
    injectLessonPlanViewModel(instance, lessonPlanViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so lessonPlanViewModel cannot be private in LessonPlanFragment.
   */
  public static void injectLessonPlanViewModel(LessonPlanFragment instance,
      LessonPlanViewModel lessonPlanViewModel) {
    instance.lessonPlanViewModel = lessonPlanViewModel;
  }
}
