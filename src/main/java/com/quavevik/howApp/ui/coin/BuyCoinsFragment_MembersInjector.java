/*
 * Gives a BuyCoinsFragment its child-fragment injector, through the dagger.android fragment base,
 * and a PurchaseContentViewModel. Both providers are stored at construction and read once on each
 * injectMembers call, the injector first. The view model is written directly into the fragment's
 * field.
 */
package com.quavevik.howApp.ui.coin;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BuyCoinsFragment_MembersInjector implements MembersInjector<BuyCoinsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseContentViewModel> purchaseContentViewModelProvider;

  public BuyCoinsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseContentViewModel> purchaseContentViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseContentViewModelProvider = purchaseContentViewModelProvider;
  }

  public static MembersInjector<BuyCoinsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseContentViewModel> purchaseContentViewModelProvider) {
    return new BuyCoinsFragment_MembersInjector(childFragmentInjectorProvider, purchaseContentViewModelProvider);
  }

  @Override
  public void injectMembers(BuyCoinsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // This is reached only if the injector provider returned without throwing; otherwise the view
    // model field stays as it was.
    injectPurchaseContentViewModel(instance, purchaseContentViewModelProvider.get());
  }

  /**
   * This needs purchaseContentViewModel on BuyCoinsFragment to be visible within this package. A
   * null argument just clears the field.
   */
  public static void injectPurchaseContentViewModel(BuyCoinsFragment instance,
      PurchaseContentViewModel purchaseContentViewModel) {
    instance.purchaseContentViewModel = purchaseContentViewModel;
  }
}
