/*
 * Holds one provider of the child fragment injector for a WelcomeFragment. On each injectMembers
 * call it reads that provider and hands the value to the DaggerFragment base routine. The fragment
 * gets no other fields from this class.
 */
package com.quavevik.howApp.ui.welcome;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public WelcomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new WelcomeFragment_MembersInjector(childFragmentInjectorProvider);
  }

  /**
   * The provider's get() is evaluated as an argument, so a provider failure surfaces before
   * anything is assigned to the fragment.
   */
  @Override
  public void injectMembers(WelcomeFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
