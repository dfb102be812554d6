/*
 * Builds LessonPlanViewModel objects from four dependencies: the Application, a
 * CompositeDisposable, a SchedulerProvider and a LessonPlanRepository. get delegates to
 * provideInstance, which resolves each provider on the spot and calls the constructor, so every
 * call creates a new view model. The repository provider may itself be a
 * LessonPlanRepository_Factory, in which case one get here also builds a fresh repository
 * underneath. The fragments injected with a LessonPlanViewModel share one object only if the
 * provider handed to them caches this factory's result.
 */
package com.quavevik.howApp.ui.lessonPlan;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LessonPlanViewModel_Factory implements Factory<LessonPlanViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Despite its name, this field holds a provider of SchedulerProvider, not a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LessonPlanRepository> lessonPlanRepositoryProvider;

  public LessonPlanViewModel_Factory(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LessonPlanRepository> lessonPlanRepositoryProvider) {
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.lessonPlanRepositoryProvider = lessonPlanRepositoryProvider;
  }

  @Override
  public LessonPlanViewModel get() {
    return provideInstance(appProvider, compositeDisposableProvider, schedulerProvider, lessonPlanRepositoryProvider);
  }

  public static LessonPlanViewModel provideInstance(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LessonPlanRepository> lessonPlanRepositoryProvider) {
    // Resolves the four providers left to right. If any of them throws, no view model is built and
    // the providers already called are not undone.
    return new LessonPlanViewModel(appProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), lessonPlanRepositoryProvider.get());
  }

  public static LessonPlanViewModel_Factory create(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LessonPlanRepository> lessonPlanRepositoryProvider) {
    return new LessonPlanViewModel_Factory(appProvider, compositeDisposableProvider, schedulerProvider, lessonPlanRepositoryProvider);
  }

  /**
   * Takes values that are already resolved, for callers that construct the view model without
   * providers.
   */
  public static LessonPlanViewModel newLessonPlanViewModel(Application app,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      LessonPlanRepository lessonPlanRepository) {
    return new LessonPlanViewModel(app, compositeDisposable, schedulerProvider, lessonPlanRepository);
  }
}
