/*
 * Supplies a FragmentQuickShare with two dependencies: the child-fragment injector, set through
 * the DaggerFragment helper, and a CreateActivityViewModel written straight into the fragment's
 * field. injectMembers pulls both from their Providers at call time. create and the constructor
 * only store the providers, so nothing is resolved until a fragment is injected.
 */
package com.quavevik.howApp.ui.quickShare;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.createActivity.CreateActivityViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FragmentQuickShare_MembersInjector
    implements MembersInjector<FragmentQuickShare> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CreateActivityViewModel> createActivityViewModelProvider;

  public FragmentQuickShare_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CreateActivityViewModel> createActivityViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.createActivityViewModelProvider = createActivityViewModelProvider;
  }

  public static MembersInjector<FragmentQuickShare> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CreateActivityViewModel> createActivityViewModelProvider) {
    return new FragmentQuickShare_MembersInjector(
        childFragmentInjectorProvider, createActivityViewModelProvider);
  }

  @Override
  public void injectMembers(FragmentQuickShare instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // The field is assigned directly, so it must be visible from this package; whether the view
    // model instance is shared depends only on how the provider is scoped.
    instance.createActivityViewModel = createActivityViewModelProvider.get();
  }

  /**
   * Sets only the view model field and skips the child-fragment injector, for callers that already
   * hold an instance; a later injectMembers call would overwrite it.
   */
  public static void injectCreateActivityViewModel(
      FragmentQuickShare instance, CreateActivityViewModel createActivityViewModel) {
    instance.createActivityViewModel = createActivityViewModel;
  }
}
