/*
 * Builds SeeAllMediaViewModel instances from a SeeAllMediaRepository, the Application, a
 * CompositeDisposable and a SchedulerProvider. get() delegates to provideInstance, which reads
 * each of the four providers once and passes the results to the view-model constructor. Each get()
 * therefore produces a new view model. create() packages the providers into a factory, and
 * newSeeAllMediaViewModel constructs one from ready values.
 */
package com.quavevik.howApp.ui.seeAllMedia;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SeeAllMediaViewModel_Factory implements Factory<SeeAllMediaViewModel> {
  private final Provider<SeeAllMediaRepository> repositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SeeAllMediaViewModel_Factory(Provider<SeeAllMediaRepository> repositoryProvider,
      Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SeeAllMediaViewModel get() {
    return provideInstance(repositoryProvider, appProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static SeeAllMediaViewModel provideInstance(
      Provider<SeeAllMediaRepository> repositoryProvider, Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Unlike SearchUserViewModel, this constructor takes the repository first and the disposable
    // before the scheduler. The order here must match SeeAllMediaViewModel's parameters. Because
    // all four types differ, a mismatch fails to compile rather than silently swapping values.
    return new SeeAllMediaViewModel(repositoryProvider.get(), appProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
  }

  public static SeeAllMediaViewModel_Factory create(
      Provider<SeeAllMediaRepository> repositoryProvider, Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SeeAllMediaViewModel_Factory(repositoryProvider, appProvider, compositeDisposableProvider, schedulerProvider);
  }

  public static SeeAllMediaViewModel newSeeAllMediaViewModel(SeeAllMediaRepository repository,
      Application app, CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider) {
    // Reads no provider, since the caller supplies all four objects already built.
    return new SeeAllMediaViewModel(repository, app, compositeDisposable, schedulerProvider);
  }
}
