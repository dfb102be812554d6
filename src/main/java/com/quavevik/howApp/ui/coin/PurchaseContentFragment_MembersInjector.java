/*
 * Injects a PurchaseContentFragment with the child-fragment injector used by its dagger.android
 * base and a PurchaseContentViewModel. Each injectMembers call reads both stored providers once,
 * in that order, and writes the view model straight into the fragment's field. Whether repeated
 * calls share one view model depends on what the provider returns.
 */
package com.quavevik.howApp.ui.coin;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PurchaseContentFragment_MembersInjector implements MembersInjector<PurchaseContentFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseContentViewModel> purchaseContentViewModelProvider;

  public PurchaseContentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseContentViewModel> purchaseContentViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseContentViewModelProvider = purchaseContentViewModelProvider;
  }

  public static MembersInjector<PurchaseContentFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseContentViewModel> purchaseContentViewModelProvider) {
    return new PurchaseContentFragment_MembersInjector(childFragmentInjectorProvider, purchaseContentViewModelProvider);
  }

  @Override
  public void injectMembers(PurchaseContentFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // If the injector provider threw, this line is not reached and the view model field keeps its
    // earlier value.
    injectPurchaseContentViewModel(instance, purchaseContentViewModelProvider.get());
  }

  /**
   * Lets callers set the field from an instance they already hold, without any provider.
   */
  public static void injectPurchaseContentViewModel(PurchaseContentFragment instance,
      PurchaseContentViewModel purchaseContentViewModel) {
    instance.purchaseContentViewModel = purchaseContentViewModel;
  }
}
