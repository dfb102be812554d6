/*
 * Fills the dependency fields of a SearchUserFragment from three providers held since
 * construction. injectMembers reads one value from each provider per call. It first sets the
 * child-fragment injector through the DaggerFragment base helper, then sets the two view-model
 * fields through the static setters. The static setters can also be called on their own to set a
 * single field on an existing fragment.
 */
package com.quavevik.howApp.ui.searchUser;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SearchUserFragment_MembersInjector implements MembersInjector<SearchUserFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SearchUserViewModel> searchUserViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public SearchUserFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SearchUserViewModel> searchUserViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.searchUserViewModelProvider = searchUserViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<SearchUserFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SearchUserViewModel> searchUserViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new SearchUserFragment_MembersInjector(childFragmentInjectorProvider, searchUserViewModelProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(SearchUserFragment instance) {
    // The base-class injector is set before the fragment's own fields, in the same order the
    // providers are read. Each provider's get() runs once per injectMembers call.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectSearchUserViewModel(instance, searchUserViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  public static void injectSearchUserViewModel(SearchUserFragment instance,
      SearchUserViewModel searchUserViewModel) {
    // Assigning the field from this class works only while searchUserViewModel is visible in this
    // package. Making it private in SearchUserFragment breaks this setter.
    instance.searchUserViewModel = searchUserViewModel;
  }

  public static void injectRoutineViewModel(SearchUserFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
