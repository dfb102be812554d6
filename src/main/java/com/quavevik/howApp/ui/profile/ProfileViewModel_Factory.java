/*
 * Produces ProfileViewModel objects from an Application, a ProfileRepository, a SchedulerProvider
 * and a CompositeDisposable. get delegates to provideInstance with the stored providers, create
 * builds the factory without resolving anything, and newProfileViewModel constructs from ready
 * values.
 */
package com.quavevik.howApp.ui.profile;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * The parameter order here puts the repository before the scheduler and disposable, unlike
   * RoutineViewModel_Factory, which takes the disposable second; each factory follows its own view
   * model's constructor.
   */
  public ProfileViewModel_Factory(
      Provider<Application> appProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.appProvider = appProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call produces a new ProfileViewModel; this class holds no instance between calls.
    return provideInstance(
        appProvider, profileRepositoryProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static ProfileViewModel provideInstance(
      Provider<Application> appProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The repository provider resolves before the scheduler and disposable are fetched, so any
    // ProfileRepository it builds is built first; a provider that throws ends the call with no
    // view model.
    return new ProfileViewModel(
        appProvider.get(),
        profileRepositoryProvider.get(),
        schedulerProvider.get(),
        compositeDisposableProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<Application> appProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ProfileViewModel_Factory(
        appProvider, profileRepositoryProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static ProfileViewModel newProfileViewModel(
      Application app,
      ProfileRepository profileRepository,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ProfileViewModel(app, profileRepository, schedulerProvider, compositeDisposable);
  }
}
