/*
 * Supplies a SearchFragment with two dependencies: the child-fragment injector, passed to the
 * DaggerFragment helper, and a SearchViewModel assigned to its field. Both providers are stored at
 * construction and read only when injectMembers runs, so each injection asks the providers anew.
 */
package com.quavevik.howApp.ui.search;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector
    implements MembersInjector<SearchFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  public SearchFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    return new SearchFragment_MembersInjector(
        childFragmentInjectorProvider, searchViewModelProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // Whether this is the same view model object SearchByCategory receives depends on how the
    // SearchViewModel provider is scoped.
    instance.searchViewModel = searchViewModelProvider.get();
  }

  /**
   * Sets the view model alone and leaves the child-fragment injector untouched.
   */
  public static void injectSearchViewModel(
      SearchFragment instance, SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
