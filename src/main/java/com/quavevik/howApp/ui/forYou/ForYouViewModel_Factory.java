/*
 * Builds ForYouViewModel objects from the Application, a ForYouRepository, a CompositeDisposable
 * and a SchedulerProvider. The four providers are stored at construction; get hands them to
 * provideInstance, which reads each once and calls the constructor, producing a separate view
 * model per call. newForYouViewModel takes resolved values instead, and create is a static
 * shorthand for the constructor.
 */
package com.quavevik.howApp.ui.forYou;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ForYouViewModel_Factory implements Factory<ForYouViewModel> {
  private final Provider<Application> appProvider;

  /**
   * A ForYouRepository_Factory fits this slot, since it implements Factory of ForYouRepository and
   * a Factory is a Provider.
   */
  private final Provider<ForYouRepository> repositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ForYouViewModel_Factory(Provider<Application> appProvider,
      Provider<ForYouRepository> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ForYouViewModel get() {
    return provideInstance(appProvider, repositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static ForYouViewModel provideInstance(Provider<Application> appProvider,
      Provider<ForYouRepository> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The providers are read left to right, so if a later one throws, the repository has already
    // been built and is dropped.
    return new ForYouViewModel(appProvider.get(), repositoryProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
  }

  public static ForYouViewModel_Factory create(Provider<Application> appProvider,
      Provider<ForYouRepository> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ForYouViewModel_Factory(appProvider, repositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static ForYouViewModel newForYouViewModel(Application app,
      ForYouRepository repository, CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider) {
    return new ForYouViewModel(app, repository, compositeDisposable, schedulerProvider);
  }
}
