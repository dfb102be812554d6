/*
 * Creates LoginViewModel objects from four providers: the Application, a SchedulerProvider, the
 * LoginRepository and an RxJava CompositeDisposable. get passes through provideInstance, which
 * fetches every dependency from its provider at request time, not when the factory is built.
 * newLoginViewModel builds one from objects the caller already holds.
 */
package com.quavevik.howApp.ui.login;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Supplies the CompositeDisposable passed to the view model; whether two view models share one
   * depends on how this provider is bound.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LoginViewModel_Factory(Provider<Application> appProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.appProvider = appProvider;
    this.schedulerProvider = schedulerProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LoginViewModel get() {
    // No instance is cached here, so every get call produces a new LoginViewModel.
    return provideInstance(appProvider, schedulerProvider, loginRepositoryProvider, compositeDisposableProvider);
  }

  public static LoginViewModel provideInstance(Provider<Application> appProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Argument order must match LoginViewModel's constructor: app, scheduler provider, repository,
    // then disposable container.
    return new LoginViewModel(appProvider.get(), schedulerProvider.get(), loginRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Application> appProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LoginViewModel_Factory(appProvider, schedulerProvider, loginRepositoryProvider, compositeDisposableProvider);
  }

  public static LoginViewModel newLoginViewModel(Application app, SchedulerProvider schedulerProvider,
      LoginRepository loginRepository, CompositeDisposable compositeDisposable) {
    return new LoginViewModel(app, schedulerProvider, loginRepository, compositeDisposable);
  }
}
