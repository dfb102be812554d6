/*
 * Fills the injectable members of an ExploreFragment from two providers. injectMembers first hands
 * the fragment a child-fragment injector through DaggerFragment's member injection, then assigns
 * its exploreViewModel field. Both providers are queried on every injectMembers call.
 */
package com.quavevik.howApp.ui.explore;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ExploreViewModel> exploreViewModelProvider;

  public ExploreFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ExploreViewModel> exploreViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.exploreViewModelProvider = exploreViewModelProvider;
  }

  public static MembersInjector<ExploreFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ExploreViewModel> exploreViewModelProvider) {
    return new ExploreFragment_MembersInjector(
        childFragmentInjectorProvider, exploreViewModelProvider);
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    // Base-class injection runs first, so the DaggerFragment member is set before the subclass
    // field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectExploreViewModel(instance, exploreViewModelProvider.get());
  }

  public static void injectExploreViewModel(
      ExploreFragment instance, ExploreViewModel exploreViewModel) {
    // Direct field assignment, so exploreViewModel cannot be private; a null argument is stored as
    // is.
    instance.exploreViewModel = exploreViewModel;
  }
}
