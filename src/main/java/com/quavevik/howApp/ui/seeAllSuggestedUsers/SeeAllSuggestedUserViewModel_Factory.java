/*
 * Builds SeeAllSuggestedUserViewModel objects from four providers: the repository, the
 * Application, a SchedulerProvider and a CompositeDisposable. get() forwards the stored providers
 * to provideInstance, which reads each once and passes the values to the view model constructor in
 * that fixed order. Each get() therefore produces a new view model, and also a new repository if
 * the repository provider creates one per call. newSeeAllSuggestedUserViewModel builds one from
 * values already in hand.
 */
package com.quavevik.howApp.ui.seeAllSuggestedUsers;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SeeAllSuggestedUserViewModel_Factory implements Factory<SeeAllSuggestedUserViewModel> {
  private final Provider<SeeAllSuggestedUserRepository> repositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SeeAllSuggestedUserViewModel_Factory(
      Provider<SeeAllSuggestedUserRepository> repositoryProvider,
      Provider<Application> appProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appProvider = appProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SeeAllSuggestedUserViewModel get() {
    return provideInstance(repositoryProvider, appProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static SeeAllSuggestedUserViewModel provideInstance(
      Provider<SeeAllSuggestedUserRepository> repositoryProvider, Provider<Application> appProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The argument order must match the view model constructor: repository, application,
    // schedulers, disposables. The CompositeDisposable comes from its provider, so if that
    // provider returns a shared instance, clearing it from one view model affects every other
    // holder.
    return new SeeAllSuggestedUserViewModel(repositoryProvider.get(), appProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static SeeAllSuggestedUserViewModel_Factory create(
      Provider<SeeAllSuggestedUserRepository> repositoryProvider, Provider<Application> appProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SeeAllSuggestedUserViewModel_Factory(repositoryProvider, appProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Takes ready values instead of providers, for callers that build the view model without going
   * through get().
   */
  public static SeeAllSuggestedUserViewModel newSeeAllSuggestedUserViewModel(
      SeeAllSuggestedUserRepository repository, Application app,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new SeeAllSuggestedUserViewModel(repository, app, schedulerProvider, compositeDisposable);
  }
}
