/*
 * Injects EditPostInLessonFragment with two values: the child fragment dispatcher for its base
 * class and a LessonPlanViewModel. injectMembers resolves both providers at call time and assigns
 * them in that order. This gives the post-editing screen the same view model type as the other
 * lesson plan screens.
 */
package com.quavevik.howApp.ui.lessonPlan.editPostInLesson;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EditPostInLessonFragment_MembersInjector implements MembersInjector<EditPostInLessonFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * The view model may be shared with other lesson plan screens or be new, depending on how this
   * provider is bound.
   */
  private final Provider<LessonPlanViewModel> lessonPlanViewModelProvider;

  public EditPostInLessonFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LessonPlanViewModel> lessonPlanViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.lessonPlanViewModelProvider = lessonPlanViewModelProvider;
  }

  public static MembersInjector<EditPostInLessonFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LessonPlanViewModel> lessonPlanViewModelProvider) {
    return new EditPostInLessonFragment_MembersInjector(childFragmentInjectorProvider, lessonPlanViewModelProvider);
  }

  @Override
  public void injectMembers(EditPostInLessonFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // The view model is requested only after the dispatcher is set, so a failing provider leaves
    // the fragment half-injected.
    injectLessonPlanViewModel(instance, lessonPlanViewModelProvider.get());
  }

  public static void injectLessonPlanViewModel(EditPostInLessonFragment instance,
      LessonPlanViewModel lessonPlanViewModel) {
    // Direct field assignment: lessonPlanViewModel must be visible from this class and not
    // private.
    instance.lessonPlanViewModel = lessonPlanViewModel;
  }
}
