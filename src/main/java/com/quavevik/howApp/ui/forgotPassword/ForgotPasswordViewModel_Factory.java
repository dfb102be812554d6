/*
 * Builds ForgotPasswordViewModel objects from the Application, a ForgotPasswordRepository, a
 * CompositeDisposable and a SchedulerProvider. The factory keeps the four providers, and each get
 * goes through provideInstance, which reads every provider once and passes the values to the
 * constructor, so each call gives a distinct view model. The repository provider can itself be a
 * ForgotPasswordRepository_Factory, in which case every view model also gets its own new
 * repository.
 */
package com.quavevik.howApp.ui.forgotPassword;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory
    implements Factory<ForgotPasswordViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ForgotPasswordRepository> forgotPasswordRepositoryProvider;

  /**
   * Each view model gets its disposable from one get call here; whether view models share one
   * container depends on how the provider is bound.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ForgotPasswordViewModel_Factory(Provider<Application> appProvider,
      Provider<ForgotPasswordRepository> forgotPasswordRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appProvider = appProvider;
    this.forgotPasswordRepositoryProvider = forgotPasswordRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    return provideInstance(appProvider, forgotPasswordRepositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static ForgotPasswordViewModel provideInstance(Provider<Application> appProvider,
      Provider<ForgotPasswordRepository> forgotPasswordRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ForgotPasswordViewModel(appProvider.get(), forgotPasswordRepositoryProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(Provider<Application> appProvider,
      Provider<ForgotPasswordRepository> forgotPasswordRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ForgotPasswordViewModel_Factory(appProvider, forgotPasswordRepositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  /**
   * Lets a caller that already holds the four values build a view model without wrapping them in
   * providers; the argument order matches the constructor, with the Application first.
   */
  public static ForgotPasswordViewModel newForgotPasswordViewModel(Application app,
      ForgotPasswordRepository forgotPasswordRepository, CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider) {
    return new ForgotPasswordViewModel(app, forgotPasswordRepository, compositeDisposable, schedulerProvider);
  }
}
