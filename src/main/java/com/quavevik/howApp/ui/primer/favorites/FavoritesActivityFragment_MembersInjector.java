/*
 * Supplies a FavoritesActivityFragment with its child-fragment injector and its routineViewModel,
 * pulling each from a provider held by this injector; the static helper sets the view-model field
 * alone for callers that already own a value.
 */
package com.quavevik.howApp.ui.primer.favorites;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * The constructor and create only store the providers, so no dependency is looked up before
 * injectMembers runs.
 */
public final class FavoritesActivityFragment_MembersInjector
    implements MembersInjector<FavoritesActivityFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public FavoritesActivityFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<FavoritesActivityFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new FavoritesActivityFragment_MembersInjector(
        childFragmentInjectorProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(FavoritesActivityFragment instance) {
    // Hands the inherited field to the DaggerFragment helper, because the helper's parameter type
    // shows the field belongs to that support base class rather than to this fragment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    instance.routineViewModel = routineViewModelProvider.get();
  }

  public static void injectRoutineViewModel(
      FavoritesActivityFragment instance, RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
