/*
 * Builds SearchUserViewModel instances from the Application, a SearchUserRepository, a
 * SchedulerProvider and a CompositeDisposable. get() delegates to provideInstance, which reads
 * each of the four providers once and passes the results to the view-model constructor. Each get()
 * therefore yields a new view model. create() packages the providers into a factory, and
 * newSearchUserViewModel constructs one from ready values.
 */
package com.quavevik.howApp.ui.searchUser;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SearchUserViewModel_Factory implements Factory<SearchUserViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<SearchUserRepository> searchUserRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SearchUserViewModel_Factory(Provider<Application> appProvider,
      Provider<SearchUserRepository> searchUserRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.appProvider = appProvider;
    this.searchUserRepositoryProvider = searchUserRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SearchUserViewModel get() {
    return provideInstance(appProvider, searchUserRepositoryProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static SearchUserViewModel provideInstance(Provider<Application> appProvider,
      Provider<SearchUserRepository> searchUserRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Providers are read left to right in constructor order: app, repository, scheduler,
    // disposable. Whether two view models share a repository or a disposable depends on what those
    // providers return, not on this factory.
    return new SearchUserViewModel(appProvider.get(), searchUserRepositoryProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static SearchUserViewModel_Factory create(Provider<Application> appProvider,
      Provider<SearchUserRepository> searchUserRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SearchUserViewModel_Factory(appProvider, searchUserRepositoryProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static SearchUserViewModel newSearchUserViewModel(Application app,
      SearchUserRepository searchUserRepository, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Uses the same argument order as provideInstance, so keep both in step when the constructor
    // changes.
    return new SearchUserViewModel(app, searchUserRepository, schedulerProvider, compositeDisposable);
  }
}
