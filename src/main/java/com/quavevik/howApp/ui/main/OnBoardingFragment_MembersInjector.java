/*
 * Fills the one injectable field of an OnBoardingFragment: injectMembers takes the androidx
 * fragment dispatcher from the stored provider and hands it to the DaggerFragment superclass
 * injector, which sets the child fragment injector.
 */
package com.quavevik.howApp.ui.main;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OnBoardingFragment_MembersInjector implements MembersInjector<OnBoardingFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  public OnBoardingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<OnBoardingFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new OnBoardingFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(OnBoardingFragment instance) {
    // get() runs on every injection, so no dispatcher is kept in this class between calls.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
