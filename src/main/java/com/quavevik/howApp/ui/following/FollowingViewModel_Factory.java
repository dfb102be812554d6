/*
 * Builds FollowingViewModel objects from a FollowingRepository, the Application, a
 * CompositeDisposable and a SchedulerProvider. The factory stores the four providers, and each get
 * delegates to provideInstance, which calls every provider once and constructs a new view model,
 * so two get calls yield two view models. newFollowingViewModel skips the providers for callers
 * that already hold the values.
 */
package com.quavevik.howApp.ui.following;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FollowingViewModel_Factory implements Factory<FollowingViewModel> {
  private final Provider<FollowingRepository> followingRepositoryProvider;

  private final Provider<Application> appProvider;

  /**
   * Whether separate view models share a CompositeDisposable depends on how this provider is
   * bound, since provideInstance calls get once per view model.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FollowingViewModel_Factory(Provider<FollowingRepository> followingRepositoryProvider,
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.followingRepositoryProvider = followingRepositoryProvider;
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FollowingViewModel get() {
    return provideInstance(followingRepositoryProvider, appProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static FollowingViewModel provideInstance(
      Provider<FollowingRepository> followingRepositoryProvider, Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The repository comes before the Application here, the reverse of ForYouViewModel's order;
    // the arguments must follow this constructor's parameter list.
    return new FollowingViewModel(followingRepositoryProvider.get(), appProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
  }

  public static FollowingViewModel_Factory create(
      Provider<FollowingRepository> followingRepositoryProvider, Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FollowingViewModel_Factory(followingRepositoryProvider, appProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static FollowingViewModel newFollowingViewModel(
      FollowingRepository followingRepository, Application app,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider) {
    return new FollowingViewModel(followingRepository, app, compositeDisposable, schedulerProvider);
  }
}
