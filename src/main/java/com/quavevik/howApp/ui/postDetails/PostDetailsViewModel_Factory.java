/*
 * Builds PostDetailsViewModel objects from a PostDetailsRepository, a CompositeDisposable, the
 * Application and a SchedulerProvider. get passes the four stored providers to provideInstance,
 * which resolves each and calls the constructor in that argument order; create wraps providers and
 * newPostDetailsViewModel takes resolved values.
 */
package com.quavevik.howApp.ui.postDetails;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PostDetailsViewModel_Factory implements Factory<PostDetailsViewModel> {
  private final Provider<PostDetailsRepository> postDetailsRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Application> appProvider;

  /**
   * Holds a Provider of SchedulerProvider; the field name lacks the usual Provider suffix, so
   * schedulerProvider.get() yields a SchedulerProvider, not another Provider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public PostDetailsViewModel_Factory(
      Provider<PostDetailsRepository> postDetailsRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Application> appProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.postDetailsRepositoryProvider = postDetailsRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.appProvider = appProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PostDetailsViewModel get() {
    return provideInstance(postDetailsRepositoryProvider, compositeDisposableProvider, appProvider, schedulerProvider);
  }

  /**
   * Every call resolves all four providers afresh, so whether two view models share one repository
   * or disposable container depends on how those providers are bound, not on this factory.
   */
  public static PostDetailsViewModel provideInstance(
      Provider<PostDetailsRepository> postDetailsRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Application> appProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new PostDetailsViewModel(postDetailsRepositoryProvider.get(), compositeDisposableProvider.get(), appProvider.get(), schedulerProvider.get());
  }

  public static PostDetailsViewModel_Factory create(
      Provider<PostDetailsRepository> postDetailsRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Application> appProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new PostDetailsViewModel_Factory(postDetailsRepositoryProvider, compositeDisposableProvider, appProvider, schedulerProvider);
  }

  /**
   * Passes the arguments straight to the constructor, with the Application third, matching
   * provideInstance.
   */
  public static PostDetailsViewModel newPostDetailsViewModel(
      PostDetailsRepository postDetailsRepository, CompositeDisposable compositeDisposable,
      Application app, SchedulerProvider schedulerProvider) {
    return new PostDetailsViewModel(postDetailsRepository, compositeDisposable, app, schedulerProvider);
  }
}
