/*
 * Supplies a ManagePaymentFragment with just the child-fragment injector of its dagger.android
 * fragment base. injectMembers reads the stored provider on each call and hands the value to the
 * library's setter.
 */
package com.quavevik.howApp.ui.billing;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ManagePaymentFragment_MembersInjector implements MembersInjector<ManagePaymentFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public ManagePaymentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    // The provider is not checked here, so a null one fails only when injectMembers calls get.
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<ManagePaymentFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new ManagePaymentFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(ManagePaymentFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
