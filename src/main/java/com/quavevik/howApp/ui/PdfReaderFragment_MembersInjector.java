/*
 * Fills in a PdfReaderFragment after it has been created: injectMembers takes one
 * DispatchingAndroidInjector from the held provider and stores it through the dagger.android
 * helper, which nested fragments later use for their own injection.
 */
package com.quavevik.howApp.ui;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PdfReaderFragment_MembersInjector implements MembersInjector<PdfReaderFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public PdfReaderFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<PdfReaderFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new PdfReaderFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(PdfReaderFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice fetches the
    // injector twice.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
