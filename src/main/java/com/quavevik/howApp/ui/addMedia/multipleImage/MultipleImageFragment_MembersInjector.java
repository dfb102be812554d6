/*
 * Injects a MultipleImageFragment in two steps. First the child-fragment injector goes through the
 * dagger.android helper, then a RoutineViewModel from its own provider goes into the fragment's
 * field. The constructor and create only store the providers, which are resolved once each per
 * injectMembers call.
 */
package com.quavevik.howApp.ui.addMedia.multipleImage;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MultipleImageFragment_MembersInjector implements MembersInjector<MultipleImageFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public MultipleImageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  /**
   * Arguments keep the constructor order: the child injector provider first, then the view model
   * provider.
   */
  public static MembersInjector<MultipleImageFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new MultipleImageFragment_MembersInjector(childFragmentInjectorProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(MultipleImageFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  /**
   * Writes straight into the fragment's routineViewModel field, so that field must stay visible
   * within this package; no null check is made.
   */
  public static void injectRoutineViewModel(MultipleImageFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
