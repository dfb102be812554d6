/*
 * Injects a PrivacyPolicyFragment, whose only supplied member is the child-fragment injector
 * inherited from the support DaggerFragment base; injectMembers resolves it from the stored
 * provider on each call.
 */
package com.quavevik.howApp.ui.privacyPolicy;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * With no fields of its own to set, this injector has no static per-field helper, only create and
 * the constructor.
 */
public final class PrivacyPolicyFragment_MembersInjector
    implements MembersInjector<PrivacyPolicyFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public PrivacyPolicyFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<PrivacyPolicyFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new PrivacyPolicyFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
  }
}
