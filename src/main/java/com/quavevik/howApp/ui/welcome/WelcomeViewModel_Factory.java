/*
 * Creates WelcomeViewModel instances from providers of a WelcomeRepository, an Application, a
 * CompositeDisposable and a SchedulerProvider. get() hands the stored providers to
 * provideInstance, which reads each once and passes the values to the constructor. create wraps
 * providers without building anything, and newWelcomeViewModel builds from values already made.
 */
package com.quavevik.howApp.ui.welcome;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  /**
   * The repository comes first in every parameter list here. This is the reverse of
   * SplashViewModel_Factory, which takes the application first.
   */
  private final Provider<WelcomeRepository> welcomeRepositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public WelcomeViewModel_Factory(Provider<WelcomeRepository> welcomeRepositoryProvider,
      Provider<Application> appProvider, Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.welcomeRepositoryProvider = welcomeRepositoryProvider;
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WelcomeViewModel get() {
    return provideInstance(welcomeRepositoryProvider, appProvider, compositeDisposableProvider, schedulerProvider);
  }

  /**
   * Each call builds a separate view model. Any sharing of the CompositeDisposable or repository
   * between view models therefore depends on how those providers were bound.
   */
  public static WelcomeViewModel provideInstance(
      Provider<WelcomeRepository> welcomeRepositoryProvider, Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new WelcomeViewModel(welcomeRepositoryProvider.get(), appProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      Provider<WelcomeRepository> welcomeRepositoryProvider, Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new WelcomeViewModel_Factory(welcomeRepositoryProvider, appProvider, compositeDisposableProvider, schedulerProvider);
  }

  /**
   * Keep this argument order in step with the WelcomeViewModel constructor.
   */
  public static WelcomeViewModel newWelcomeViewModel(WelcomeRepository welcomeRepository,
      Application app, CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider) {
    return new WelcomeViewModel(welcomeRepository, app, compositeDisposable, schedulerProvider);
  }
}
