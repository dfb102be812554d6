/*
 * Sets up a PaidStoriesFragment with the child-fragment injector of its dagger.android base and an
 * ExploreViewModel, taken from two providers. Nothing is built when this injector is created. Each
 * injectMembers call reads both providers, injector first, and assigns the results to the
 * fragment.
 */
package com.quavevik.howApp.ui.coin;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.explore.ExploreViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PaidStoriesFragment_MembersInjector implements MembersInjector<PaidStoriesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ExploreViewModel> exploreViewModelProvider;

  public PaidStoriesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ExploreViewModel> exploreViewModelProvider) {
    // Neither provider is null-checked here, so a null one throws only when injectMembers calls
    // get.
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.exploreViewModelProvider = exploreViewModelProvider;
  }

  public static MembersInjector<PaidStoriesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ExploreViewModel> exploreViewModelProvider) {
    return new PaidStoriesFragment_MembersInjector(childFragmentInjectorProvider, exploreViewModelProvider);
  }

  @Override
  public void injectMembers(PaidStoriesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectExploreViewModel(instance, exploreViewModelProvider.get());
  }

  /**
   * This is a plain field write, so exploreViewModel on PaidStoriesFragment must be non-private
   * within this package.
   */
  public static void injectExploreViewModel(PaidStoriesFragment instance,
      ExploreViewModel exploreViewModel) {
    instance.exploreViewModel = exploreViewModel;
  }
}
