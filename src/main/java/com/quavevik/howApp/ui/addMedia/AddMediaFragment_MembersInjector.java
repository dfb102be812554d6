/*
 * Injects an AddMediaFragment in two steps. First the child-fragment injector goes through the
 * dagger.android helper, then the RoutineViewModel is written into the fragment's field. Both
 * values come from providers held since construction, with one get() each per injectMembers call.
 */
package com.quavevik.howApp.ui.addMedia;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AddMediaFragment_MembersInjector implements MembersInjector<AddMediaFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public AddMediaFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<AddMediaFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new AddMediaFragment_MembersInjector(childFragmentInjectorProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(AddMediaFragment instance) {
    // Base injection comes first, so the inherited DaggerFragment state is set before the subclass
    // field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so AddMediaFragment must keep routineViewModel non-private and
   * typed as RoutineViewModel. It can also be called on its own to set only the view model.
   */
  public static void injectRoutineViewModel(AddMediaFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
