/*
 * Sets the child-fragment injector on a BecomeVipFragment, fetching it from the stored provider
 * each time injectMembers runs and handing it to the shared DaggerFragment setter.
 */
package com.quavevik.howApp.ui.noInternet;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BecomeVipFragment_MembersInjector implements MembersInjector<BecomeVipFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public BecomeVipFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  /**
   * Keeps the provider unresolved; a null provider is only noticed when injectMembers calls get on
   * it.
   */
  public static MembersInjector<BecomeVipFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new BecomeVipFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BecomeVipFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
