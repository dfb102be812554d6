/*
 * Creates RoutineViewModel objects from four dependencies: the Application, a CompositeDisposable,
 * a SchedulerProvider and a RoutineRepository. The instance keeps providers and resolves them on
 * each get through provideInstance; the static create wraps providers without resolving them, and
 * newRoutineViewModel takes resolved values for callers that already have them.
 */
package com.quavevik.howApp.ui.primer.routineActivity;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RoutineViewModel_Factory implements Factory<RoutineViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<RoutineRepository> routineRepositoryProvider;

  public RoutineViewModel_Factory(
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RoutineRepository> routineRepositoryProvider) {
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.routineRepositoryProvider = routineRepositoryProvider;
  }

  @Override
  public RoutineViewModel get() {
    // Every call builds a new view model and asks the CompositeDisposable provider again, so each
    // RoutineViewModel gets whatever disposable container that provider returns at that moment.
    return provideInstance(
        appProvider, compositeDisposableProvider, schedulerProvider, routineRepositoryProvider);
  }

  public static RoutineViewModel provideInstance(
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RoutineRepository> routineRepositoryProvider) {
    // Arguments resolve left to right (application, disposable container, scheduler, repository),
    // and an exception from any provider leaves the later ones unresolved and no view model built.
    return new RoutineViewModel(
        appProvider.get(),
        compositeDisposableProvider.get(),
        schedulerProvider.get(),
        routineRepositoryProvider.get());
  }

  public static RoutineViewModel_Factory create(
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RoutineRepository> routineRepositoryProvider) {
    return new RoutineViewModel_Factory(
        appProvider, compositeDisposableProvider, schedulerProvider, routineRepositoryProvider);
  }

  public static RoutineViewModel newRoutineViewModel(
      Application app,
      CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider,
      RoutineRepository repo) {
    // Takes the repository under the name repo but passes all four values in the same positions
    // provideInstance uses.
    return new RoutineViewModel(app, compositeDisposable, schedulerProvider, repo);
  }
}
