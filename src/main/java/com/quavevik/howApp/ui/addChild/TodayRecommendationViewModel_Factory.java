/*
 * Creates TodayRecommendationViewModel instances from a repository, the Application, a
 * CompositeDisposable and a SchedulerProvider. Calls flow from get() to provideInstance, which
 * resolves the four providers and passes the results to the view model constructor. The
 * constructor and create only store providers, and newTodayRecommendationViewModel is the path for
 * values that are already resolved.
 */
package com.quavevik.howApp.ui.addChild;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TodayRecommendationViewModel_Factory implements Factory<TodayRecommendationViewModel> {
  private final Provider<TodayRecommendationRepository> todayRecommendationRepositoryProvider;

  private final Provider<Application> appProvider;

  /**
   * Resolved anew for each view model built, so whether view models share one CompositeDisposable
   * depends on how that provider is bound, not on this class.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * A Provider wrapping the SchedulerProvider, not the SchedulerProvider itself; provideInstance
   * unwraps it with get().
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public TodayRecommendationViewModel_Factory(
      Provider<TodayRecommendationRepository> todayRecommendationRepositoryProvider,
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.todayRecommendationRepositoryProvider = todayRecommendationRepositoryProvider;
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TodayRecommendationViewModel get() {
    return provideInstance(todayRecommendationRepositoryProvider, appProvider, compositeDisposableProvider, schedulerProvider);
  }

  /**
   * Resolution runs in the order repository, application, disposable, scheduler. Each get()
   * happens once per view model built, and a new TodayRecommendationViewModel is returned every
   * time.
   */
  public static TodayRecommendationViewModel provideInstance(
      Provider<TodayRecommendationRepository> todayRecommendationRepositoryProvider,
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TodayRecommendationViewModel(todayRecommendationRepositoryProvider.get(), appProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
  }

  public static TodayRecommendationViewModel_Factory create(
      Provider<TodayRecommendationRepository> todayRecommendationRepositoryProvider,
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TodayRecommendationViewModel_Factory(todayRecommendationRepositoryProvider, appProvider, compositeDisposableProvider, schedulerProvider);
  }

  /**
   * Takes values that are already resolved and calls the constructor directly, bypassing all four
   * providers.
   */
  public static TodayRecommendationViewModel newTodayRecommendationViewModel(
      TodayRecommendationRepository todayRecommendationRepository, Application app,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider) {
    return new TodayRecommendationViewModel(todayRecommendationRepository, app, compositeDisposable, schedulerProvider);
  }
}
