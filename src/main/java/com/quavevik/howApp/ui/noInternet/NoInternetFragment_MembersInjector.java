/*
 * Injects a NoInternetFragment with the one child-fragment injector it needs, resolved from the
 * stored provider at injection time and applied through the shared DaggerFragment setter.
 */
package com.quavevik.howApp.ui.noInternet;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class NoInternetFragment_MembersInjector implements MembersInjector<NoInternetFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public NoInternetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<NoInternetFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new NoInternetFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(NoInternetFragment instance) {
    // Calling injectMembers again on the same fragment asks the provider again and overwrites the
    // earlier injector.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
