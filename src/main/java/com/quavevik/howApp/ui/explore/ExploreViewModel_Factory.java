/*
 * Creates ExploreViewModel objects from four providers: an ExploreRepository, the Application, a
 * CompositeDisposable and a SchedulerProvider. get forwards the stored providers to
 * provideInstance, which calls get on each in constructor order and builds a fresh view model.
 * create builds the factory, and newExploreViewModel constructs directly from ready values.
 * Because the repository comes through a provider, whether view models share one depends on what
 * that provider returns.
 */
package com.quavevik.howApp.ui.explore;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ExploreViewModel_Factory implements Factory<ExploreViewModel> {
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ExploreViewModel_Factory(Provider<ExploreRepository> exploreRepositoryProvider, Provider<Application> appProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ExploreViewModel get() {
    return provideInstance(exploreRepositoryProvider, appProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static ExploreViewModel provideInstance(Provider<ExploreRepository> exploreRepositoryProvider, Provider<Application> appProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Arguments are evaluated left to right, so the repository provider is queried before the
    // application, disposable and scheduler providers.
    return new ExploreViewModel(exploreRepositoryProvider.get(), appProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
  }

  public static ExploreViewModel_Factory create(Provider<ExploreRepository> exploreRepositoryProvider, Provider<Application> appProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ExploreViewModel_Factory(exploreRepositoryProvider, appProvider, compositeDisposableProvider, schedulerProvider);
  }

  /**
   * Same constructor call without providers; the argument order must match the ExploreViewModel
   * constructor.
   */
  public static ExploreViewModel newExploreViewModel(ExploreRepository exploreRepository,
      Application application, CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider) {
    return new ExploreViewModel(exploreRepository, application, compositeDisposable, schedulerProvider);
  }
}
