/*
 * Produces SearchViewModel instances, the type injected into both SearchFragment and
 * SearchByCategory. Four providers are kept: the Application, a CompositeDisposable, a
 * SchedulerProvider and a SearchRepository. get hands them to provideInstance, which resolves them
 * and calls the constructor. If the repository provider is a SearchRepository_Factory, each new
 * view model also gets a new repository.
 */
package com.quavevik.howApp.ui.search;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Typed as SchedulerProvider, not the BaseSchedulerProvider that RegisterViewModel_Factory uses,
   * so only values of this type can be supplied here.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchViewModel_Factory(
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    return provideInstance(
        appProvider, compositeDisposableProvider, schedulerProvider, searchRepositoryProvider);
  }

  /**
   * The argument order differs from RegisterViewModel's: the disposable container and scheduler
   * come before the repository, matching the SearchViewModel constructor. No instance is cached.
   */
  public static SearchViewModel provideInstance(
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchViewModel(
        appProvider.get(),
        compositeDisposableProvider.get(),
        schedulerProvider.get(),
        searchRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchViewModel_Factory(
        appProvider, compositeDisposableProvider, schedulerProvider, searchRepositoryProvider);
  }

  /**
   * Constructor route for resolved values, with the same parameter order as provideInstance.
   */
  public static SearchViewModel newSearchViewModel(
      Application app,
      CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider,
      SearchRepository searchRepository) {
    return new SearchViewModel(
        app, compositeDisposable, schedulerProvider, searchRepository);
  }
}
