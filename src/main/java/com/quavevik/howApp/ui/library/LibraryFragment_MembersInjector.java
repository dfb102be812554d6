/*
 * Injects LibraryFragment with the child fragment dispatcher for its base class and an
 * ExploreViewModel. The library screen therefore works through the explore package's view model
 * type rather than a type of its own. injectMembers resolves both providers when called and
 * assigns the base-class field first.
 */
package com.quavevik.howApp.ui.library;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.explore.ExploreViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LibraryFragment_MembersInjector implements MembersInjector<LibraryFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Whether the library and explore screens share one ExploreViewModel object depends on how this
   * provider is bound.
   */
  private final Provider<ExploreViewModel> exploreViewModelProvider;

  public LibraryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ExploreViewModel> exploreViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.exploreViewModelProvider = exploreViewModelProvider;
  }

  public static MembersInjector<LibraryFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ExploreViewModel> exploreViewModelProvider) {
    return new LibraryFragment_MembersInjector(childFragmentInjectorProvider, exploreViewModelProvider);
  }

  @Override
  public void injectMembers(LibraryFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Runs after the dispatcher is set. A failing provider leaves exploreViewModel unassigned.
    injectExploreViewModel(instance, exploreViewModelProvider.get());
  }

  public static void injectExploreViewModel(LibraryFragment instance,
      ExploreViewModel exploreViewModel) {
    // Direct assignment requires exploreViewModel to be visible from this class, so it is not
    // private.
    instance.exploreViewModel = exploreViewModel;
  }
}
