/*
 * Injects SavePostToLessonFragment with three values: the child fragment dispatcher for its base
 * class, a LessonPlanViewModel and a RoutineViewModel from the primer routine package.
 * injectMembers resolves the providers in field order and assigns each one. As a result, this
 * fragment holds view models from two different feature areas at once. Each static inject method
 * can also be called on its own to set a single field.
 */
package com.quavevik.howApp.ui.lessonPlan.savePostToLesson;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SavePostToLessonFragment_MembersInjector implements MembersInjector<SavePostToLessonFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<LessonPlanViewModel> lessonPlanViewModelProvider;

  /**
   * The one dependency here from outside the lesson plan packages, so this fragment also relies on
   * how RoutineViewModel is bound.
   */
  private final Provider<RoutineViewModel> routineViewModelProvider;

  public SavePostToLessonFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LessonPlanViewModel> lessonPlanViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.lessonPlanViewModelProvider = lessonPlanViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<SavePostToLessonFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LessonPlanViewModel> lessonPlanViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new SavePostToLessonFragment_MembersInjector(childFragmentInjectorProvider, lessonPlanViewModelProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(SavePostToLessonFragment instance) {
    // The order is base-class dispatcher, then lesson plan view model, then routine view model. If
    // a provider throws, the fields after it stay unset.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectLessonPlanViewModel(instance, lessonPlanViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  public static void injectLessonPlanViewModel(SavePostToLessonFragment instance,
      LessonPlanViewModel lessonPlanViewModel) {
    instance.lessonPlanViewModel = lessonPlanViewModel;
  }

  public static void injectRoutineViewModel(SavePostToLessonFragment instance,
      RoutineViewModel routineViewModel) {
    // Assigns the field directly, so routineViewModel cannot be private in
    // SavePostToLessonFragment.
    instance.routineViewModel = routineViewModel;
  }
}
