/*
 * Creates PurchaseContentViewModel instances from an Application, a CompositeDisposable, a
 * PurchaseContentRepository and a SchedulerProvider. The factory keeps four providers. get passes
 * them to provideInstance, which reads every one and calls the constructor, so each get returns a
 * new view model. create wraps the providers without reading them, and newPurchaseContentViewModel
 * builds a view model from ready values with no provider involved.
 */
package com.quavevik.howApp.ui.coin;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PurchaseContentViewModel_Factory implements Factory<PurchaseContentViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Declared before the scheduler field, matching the constructor, which takes the repository
   * third and the scheduler fourth.
   */
  private final Provider<PurchaseContentRepository> purchaseContentRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PurchaseContentViewModel_Factory(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<PurchaseContentRepository> purchaseContentRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.purchaseContentRepositoryProvider = purchaseContentRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PurchaseContentViewModel get() {  
    return provideInstance(appProvider, compositeDisposableProvider, purchaseContentRepositoryProvider, schedulerProvider);
  }

  public static PurchaseContentViewModel provideInstance(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<PurchaseContentRepository> purchaseContentRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The order here is app, disposable, repository, scheduler. Swapping the last two would not
    // compile because their types differ. This order is not the same as the bookmark view model's
    // constructor, which takes the scheduler before the repository.
    return new PurchaseContentViewModel(appProvider.get(), compositeDisposableProvider.get(), purchaseContentRepositoryProvider.get(), schedulerProvider.get());
  }

  public static PurchaseContentViewModel_Factory create(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<PurchaseContentRepository> purchaseContentRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {  
    // Providers are not read or checked here, so a null one throws a NullPointerException only
    // when get runs.
    return new PurchaseContentViewModel_Factory(appProvider, compositeDisposableProvider, purchaseContentRepositoryProvider, schedulerProvider);
  }

  /** Proxies {@link PurchaseContentViewModel#PurchaseContentViewModel(Application, CompositeDisposable, PurchaseContentRepository, SchedulerProvider)}. */
  public static PurchaseContentViewModel newPurchaseContentViewModel(Application app,
      CompositeDisposable compositeDisposable,
      PurchaseContentRepository purchaseContentRepository,
      SchedulerProvider schedulerProvider) {  
    return new PurchaseContentViewModel(app, compositeDisposable, purchaseContentRepository, schedulerProvider);
  }
}
