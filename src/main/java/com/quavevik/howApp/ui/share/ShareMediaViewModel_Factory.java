/*
 * Builds ShareMediaViewModel objects from an Application, a ShareMediaRepository, a
 * CompositeDisposable and a SchedulerProvider. get() hands the four stored providers to
 * provideInstance, which reads each one and calls the view model constructor in that order. Each
 * call builds a new view model. create stores providers only, while newShareMediaViewModel accepts
 * values already built.
 */
package com.quavevik.howApp.ui.share;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ShareMediaViewModel_Factory implements Factory<ShareMediaViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ShareMediaRepository> shareMediaRepositoryProvider;

  /**
   * Its value is passed straight to the view model. If this provider returns a shared
   * CompositeDisposable, every view model built here holds the same container.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ShareMediaViewModel_Factory(Provider<Application> appProvider,
      Provider<ShareMediaRepository> shareMediaRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appProvider = appProvider;
    this.shareMediaRepositoryProvider = shareMediaRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ShareMediaViewModel get() {
    return provideInstance(appProvider, shareMediaRepositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static ShareMediaViewModel provideInstance(Provider<Application> appProvider,
      Provider<ShareMediaRepository> shareMediaRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // This argument order puts the application first and the schedulers last, unlike the
    // suggested-user view model factory. It must stay in step with the ShareMediaViewModel
    // constructor's parameter order.
    return new ShareMediaViewModel(appProvider.get(), shareMediaRepositoryProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
  }

  public static ShareMediaViewModel_Factory create(Provider<Application> appProvider,
      Provider<ShareMediaRepository> shareMediaRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ShareMediaViewModel_Factory(appProvider, shareMediaRepositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static ShareMediaViewModel newShareMediaViewModel(Application app,
      ShareMediaRepository shareMediaRepository, CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider) {
    // Same construction as provideInstance, but with no provider lookups, so the caller controls
    // each dependency instance.
    return new ShareMediaViewModel(app, shareMediaRepository, compositeDisposable, schedulerProvider);
  }
}
