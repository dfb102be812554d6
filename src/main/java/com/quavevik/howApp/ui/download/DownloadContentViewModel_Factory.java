/*
 * Supplies DownloadContentViewModel objects through Dagger's Factory contract from four providers:
 * the Application, a DownloadContentRepository, a CompositeDisposable and a SchedulerProvider. get
 * forwards to the static provideInstance, which calls get on each provider in field order and
 * hands the four values to the constructor. create builds the factory from providers, and
 * newDownloadContentViewModel constructs the view model directly from values already resolved.
 */
package com.quavevik.howApp.ui.download;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DownloadContentViewModel_Factory implements Factory<DownloadContentViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DownloadContentRepository> downloadContentRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DownloadContentViewModel_Factory(Provider<Application> appProvider,
      Provider<DownloadContentRepository> downloadContentRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appProvider = appProvider;
    this.downloadContentRepositoryProvider = downloadContentRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DownloadContentViewModel get() {
    // A new view model is constructed on every call, because this factory stores nothing between
    // calls.
    return provideInstance(appProvider, downloadContentRepositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static DownloadContentViewModel provideInstance(Provider<Application> appProvider,
      Provider<DownloadContentRepository> downloadContentRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Providers are resolved left to right at this point, so each call pulls one value from all
    // four of them. The constructor takes the composite disposable before the scheduler provider;
    // EditProfileViewModel_Factory passes these two the other way round, so the orders are not
    // interchangeable when editing either factory.
    return new DownloadContentViewModel(appProvider.get(), downloadContentRepositoryProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
  }

  public static DownloadContentViewModel_Factory create(Provider<Application> appProvider,
      Provider<DownloadContentRepository> downloadContentRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DownloadContentViewModel_Factory(appProvider, downloadContentRepositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static DownloadContentViewModel newDownloadContentViewModel(Application application,
      DownloadContentRepository downloadContentRepository, CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider) {
    return new DownloadContentViewModel(application, downloadContentRepository, compositeDisposable, schedulerProvider);
  }
}
