/*
 * Sets up a PreviewActivityFragment's dependencies after construction. It holds four providers:
 * the child-fragment injector plus the share-media, routine and create-activity view models.
 * injectMembers draws one value from each in field order. The child injector goes through the
 * DaggerFragment helper, and the three view models go through static methods that assign the
 * fragment's fields directly. Nothing is fetched at creation, and each injectMembers call fetches
 * anew.
 */
package com.quavevik.howApp.ui.createActivity;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.share.ShareMediaViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PreviewActivityFragment_MembersInjector implements MembersInjector<PreviewActivityFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ShareMediaViewModel> shareMediaViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<CreateActivityViewModel> createActivityViewModelProvider;

  public PreviewActivityFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ShareMediaViewModel> shareMediaViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<CreateActivityViewModel> createActivityViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.shareMediaViewModelProvider = shareMediaViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.createActivityViewModelProvider = createActivityViewModelProvider;
  }

  public static MembersInjector<PreviewActivityFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ShareMediaViewModel> shareMediaViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<CreateActivityViewModel> createActivityViewModelProvider) {
    return new PreviewActivityFragment_MembersInjector(
        childFragmentInjectorProvider, shareMediaViewModelProvider, routineViewModelProvider, createActivityViewModelProvider);  }

  @Override
  public void injectMembers(PreviewActivityFragment instance) {
    // The base-class injector is set first; an exception from any get() leaves the later fields
    // unset by this call, since nothing is rolled back.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectShareMediaViewModel(instance, shareMediaViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
    injectCreateActivityViewModel(instance, createActivityViewModelProvider.get());
  }

  /**
   * Each static setter writes one field directly, so the matching PreviewActivityFragment field
   * must stay non-private and non-final.
   */
  public static void injectShareMediaViewModel(PreviewActivityFragment instance,
      ShareMediaViewModel shareMediaViewModel) {
    instance.shareMediaViewModel = shareMediaViewModel;
  }

  public static void injectRoutineViewModel(PreviewActivityFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  /**
   * CreateActivityFragment is injected with the same view-model type; whether both fragments see
   * one instance depends on the provider's binding, not on this code.
   */
  public static void injectCreateActivityViewModel(PreviewActivityFragment instance,
      CreateActivityViewModel createActivityViewModel) {
    instance.createActivityViewModel = createActivityViewModel;
  }
}
