/*
 * Fills the injectable fields of a DownloadedContentFragment that already exists: the
 * child-fragment injector kept by DaggerFragment and the fragment's downloadContentViewModel
 * field. injectMembers resolves both providers and writes the first through
 * DaggerFragment_MembersInjector, then the view model through the static
 * injectDownloadContentViewModel, which other code can also call to set that field alone.
 */
package com.quavevik.howApp.ui.download;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DownloadedContentFragment_MembersInjector implements MembersInjector<DownloadedContentFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DownloadContentViewModel> downloadContentViewModelProvider;

  public DownloadedContentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DownloadContentViewModel> downloadContentViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.downloadContentViewModelProvider = downloadContentViewModelProvider;
  }

  public static MembersInjector<DownloadedContentFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DownloadContentViewModel> downloadContentViewModelProvider) {
    return new DownloadedContentFragment_MembersInjector(childFragmentInjectorProvider, downloadContentViewModelProvider);
  }

  @Override
  public void injectMembers(DownloadedContentFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Because the provider is resolved on each injectMembers call, injecting the same fragment
    // twice replaces the field with whatever the provider returns next.
    injectDownloadContentViewModel(instance, downloadContentViewModelProvider.get());
  }

  public static void injectDownloadContentViewModel(DownloadedContentFragment instance,
      DownloadContentViewModel downloadContentViewModel) {
    // Direct field write, so downloadContentViewModel must not be private in
    // DownloadedContentFragment.
    instance.downloadContentViewModel = downloadContentViewModel;
  }
}
