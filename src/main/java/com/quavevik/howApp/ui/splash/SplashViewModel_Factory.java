/*
 * Creates SplashViewModel instances from four providers: an Application, a SplashRepository, a
 * CompositeDisposable and a SchedulerProvider. get() forwards to provideInstance, which calls
 * get() on each provider in that order and hands the results to the constructor. create only wraps
 * the providers, and newSplashViewModel builds from values already in hand.
 */
package com.quavevik.howApp.ui.splash;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<SplashRepository> repositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SplashViewModel_Factory(Provider<Application> appProvider,
      Provider<SplashRepository> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SplashViewModel get() {
    return provideInstance(appProvider, repositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  /**
   * Each call constructs a new SplashViewModel from whatever the four providers return at that
   * moment. If any provider throws, no view model is built.
   */
  public static SplashViewModel provideInstance(Provider<Application> appProvider,
      Provider<SplashRepository> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SplashViewModel(appProvider.get(), repositoryProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<Application> appProvider,
      Provider<SplashRepository> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SplashViewModel_Factory(appProvider, repositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  /**
   * The application comes first here and the repository second, while WelcomeViewModel takes its
   * repository first. Swapping them here will not compile because the types differ.
   */
  public static SplashViewModel newSplashViewModel(Application app, SplashRepository repository,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider) {
    return new SplashViewModel(app, repository, compositeDisposable, schedulerProvider);
  }
}
