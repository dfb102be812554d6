/*
 * Produces RegisterViewModel instances, such as the one RegisterActivity_MembersInjector assigns
 * to registerViewModel. The factory holds four providers: the Application, a RegisterRepository, a
 * CompositeDisposable and a BaseSchedulerProvider. get passes them to provideInstance, which
 * resolves each one and calls the constructor. If the repository provider is a
 * RegisterRepository_Factory, asking for a view model also builds a fresh repository in the same
 * call.
 */
package com.quavevik.howApp.ui.register;

import android.app.Application;

import com.quavevik.howApp.utils.BaseSchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<RegisterRepository> registerRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public RegisterViewModel_Factory(
      Provider<Application> appProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.appProvider = appProvider;
    this.registerRepositoryProvider = registerRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RegisterViewModel get() {
    return provideInstance(
        appProvider, registerRepositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  /**
   * Arguments are resolved left to right in constructor order: application, repository, disposable
   * container, scheduler source. A new view model is returned on each call, with no caching here.
   */
  public static RegisterViewModel provideInstance(
      Provider<Application> appProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new RegisterViewModel(
        appProvider.get(),
        registerRepositoryProvider.get(),
        compositeDisposableProvider.get(),
        schedulerProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider<Application> appProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new RegisterViewModel_Factory(
        appProvider, registerRepositoryProvider, compositeDisposableProvider, schedulerProvider);
  }

  /**
   * Direct constructor route for already-resolved values. The scheduler parameter is typed as
   * BaseSchedulerProvider, whereas SearchViewModel takes SchedulerProvider.
   */
  public static RegisterViewModel newRegisterViewModel(
      Application app,
      RegisterRepository registerRepository,
      CompositeDisposable compositeDisposable,
      BaseSchedulerProvider schedulerProvider) {
    return new RegisterViewModel(
        app, registerRepository, compositeDisposable, schedulerProvider);
  }
}
