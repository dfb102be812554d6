/*
 * Builds CreateActivityViewModel objects from providers of the Application, a SchedulerProvider, a
 * CompositeDisposable and a CreateActivityRepository. get() routes through provideInstance, which
 * calls get() on all four providers and constructs a fresh view model each time. create only wraps
 * the providers without touching them, and newCreateActivityViewModel constructs directly from
 * values the caller already has. A CreateActivityRepository_Factory satisfies the repository
 * provider's type, and if one is passed, each get() here also builds a new repository.
 */
package com.quavevik.howApp.ui.createActivity;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CreateActivityViewModel_Factory implements Factory<CreateActivityViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Read once per view model built, so each view model holds whatever CompositeDisposable this
   * provider hands out; any sharing across view models comes from the provider's binding.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CreateActivityRepository> createActivityRepositoryProvider;

  public CreateActivityViewModel_Factory(Provider<Application> appProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CreateActivityRepository> createActivityRepositoryProvider) {
    this.appProvider = appProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.createActivityRepositoryProvider = createActivityRepositoryProvider;
  }

  @Override
  public CreateActivityViewModel get() {
    return provideInstance(appProvider, schedulerProvider, compositeDisposableProvider, createActivityRepositoryProvider);
  }

  public static CreateActivityViewModel provideInstance(Provider<Application> appProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CreateActivityRepository> createActivityRepositoryProvider) {
    // The argument order must match the CreateActivityViewModel constructor; a provider that
    // throws stops construction, and no partial view model is returned.
    return new CreateActivityViewModel(appProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), createActivityRepositoryProvider.get());
  }

  public static CreateActivityViewModel_Factory create(Provider<Application> appProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CreateActivityRepository> createActivityRepositoryProvider) {
    return new CreateActivityViewModel_Factory(appProvider, schedulerProvider, compositeDisposableProvider, createActivityRepositoryProvider);
  }

  public static CreateActivityViewModel newCreateActivityViewModel(Application app,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable,
      CreateActivityRepository createActivityRepository) {
    return new CreateActivityViewModel(app, schedulerProvider, compositeDisposable, createActivityRepository);
  }
}
