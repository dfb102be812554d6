/*
 * Injects EditLessonPlanFragment the same way the LessonPlanFragment injector does. injectMembers
 * takes the child fragment dispatcher and a LessonPlanViewModel from its two providers and writes
 * them into the fragment, base-class field first. Both screens therefore receive the view model
 * through a provider of the same type. Whether they see one object depends only on that provider.
 */
package com.quavevik.howApp.ui.lessonPlan.editLessonPlan;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EditLessonPlanFragment_MembersInjector implements MembersInjector<EditLessonPlanFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Resolved once per injectMembers call, not each time the fragment reads its field.
   */
  private final Provider<LessonPlanViewModel> lessonPlanViewModelProvider;

  public EditLessonPlanFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LessonPlanViewModel> lessonPlanViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.lessonPlanViewModelProvider = lessonPlanViewModelProvider;
  }

  public static MembersInjector<EditLessonPlanFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LessonPlanViewModel> lessonPlanViewModelProvider) {
    return new EditLessonPlanFragment_MembersInjector(childFragmentInjectorProvider, lessonPlanViewModelProvider);
  }

  @Override
  public void injectMembers(EditLessonPlanFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Runs after the base-class field is set. If this provider fails, the fragment keeps the
    // dispatcher but gets no view model.
    injectLessonPlanViewModel(instance, lessonPlanViewModelProvider.get());
  }

  public static void injectLessonPlanViewModel(EditLessonPlanFragment instance,
      LessonPlanViewModel lessonPlanViewModel) {
    // Writes straight into the field, which therefore cannot be private in EditLessonPlanFragment.
    instance.lessonPlanViewModel = lessonPlanViewModel;
  }
}
