/*
 * Creates FindFriendsViewModel objects from providers of the Application, a CompositeDisposable, a
 * SchedulerProvider and a FindFriendsRepository. get passes the four stored providers to
 * provideInstance, which resolves each and calls the constructor with them. create wraps the
 * providers in a new factory, and newFindFriendsViewModel builds from resolved values. Unlike the
 * explore view model, the repository here is the last constructor argument, so the two factories
 * take their arguments in different orders.
 */
package com.quavevik.howApp.ui.findFriends;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FindFriendsViewModel_Factory implements Factory<FindFriendsViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FindFriendsRepository> findFriendsRepositoryProvider;

  public FindFriendsViewModel_Factory(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FindFriendsRepository> findFriendsRepositoryProvider) {
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.findFriendsRepositoryProvider = findFriendsRepositoryProvider;
  }

  @Override
  public FindFriendsViewModel get() {
    return provideInstance(appProvider, compositeDisposableProvider, schedulerProvider, findFriendsRepositoryProvider);
  }

  public static FindFriendsViewModel provideInstance(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FindFriendsRepository> findFriendsRepositoryProvider) {
    // Each get is evaluated left to right, so the repository is resolved last, and every call
    // yields a new view model.
    return new FindFriendsViewModel(appProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), findFriendsRepositoryProvider.get());
  }

  public static FindFriendsViewModel_Factory create(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FindFriendsRepository> findFriendsRepositoryProvider) {
    return new FindFriendsViewModel_Factory(appProvider, compositeDisposableProvider, schedulerProvider, findFriendsRepositoryProvider);
  }

  /**
   * The argument order must match FindFriendsViewModel's constructor, with the application first
   * and the repository last.
   */
  public static FindFriendsViewModel newFindFriendsViewModel(Application application,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      FindFriendsRepository findFriendsRepository) {
    return new FindFriendsViewModel(application, compositeDisposable, schedulerProvider, findFriendsRepository);
  }
}
