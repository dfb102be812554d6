/*
 * Fills the injectable fields of a ShareMediaFragment. The constructor keeps one provider for the
 * child fragment injector and one for ShareMediaViewModel, and injectMembers reads both and writes
 * them into the fragment in that order.
 */
package com.quavevik.howApp.ui.share;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ShareMediaFragment_MembersInjector implements MembersInjector<ShareMediaFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ShareMediaViewModel> shareMediaViewModelProvider;

  public ShareMediaFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ShareMediaViewModel> shareMediaViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.shareMediaViewModelProvider = shareMediaViewModelProvider;
  }

  public static MembersInjector<ShareMediaFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ShareMediaViewModel> shareMediaViewModelProvider) {
    return new ShareMediaFragment_MembersInjector(childFragmentInjectorProvider, shareMediaViewModelProvider);
  }

  @Override
  public void injectMembers(ShareMediaFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // The ShareMediaViewModel obtained here is stored as it is. If the provider creates a new
    // instance per call, each injection of the fragment gives it a fresh view model.
    injectShareMediaViewModel(instance, shareMediaViewModelProvider.get());
  }

  /**
   * Direct field assignment, so shareMediaViewModel must not be private.
   */
  public static void injectShareMediaViewModel(ShareMediaFragment instance,
      ShareMediaViewModel shareMediaViewModel) {
    instance.shareMediaViewModel = shareMediaViewModel;
  }
}
