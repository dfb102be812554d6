/*
 * Supplies the only dependency a TermsAndConditionsFragment receives here, the child fragment
 * injector. It holds one provider and passes that provider's value to the DaggerFragment base
 * routine whenever injectMembers runs.
 */
package com.quavevik.howApp.ui.termsAndConditions;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TermsAndConditionsFragment_MembersInjector implements MembersInjector<TermsAndConditionsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public TermsAndConditionsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<TermsAndConditionsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new TermsAndConditionsFragment_MembersInjector(childFragmentInjectorProvider);
  }

  /**
   * No fields of the fragment's own are set here. If the fragment gains injected fields, this
   * method has no step for them.
   */
  @Override
  public void injectMembers(TermsAndConditionsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
