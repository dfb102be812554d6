/*
 * Builds LessonPlanRepository objects from three dependencies: an ApiService, SharedPreferences
 * and an AppDatabase. get delegates to provideInstance, which asks each provider for a value at
 * that moment and passes the values to the constructor. Because nothing is cached here, every get
 * call constructs a new repository. create wraps providers in a factory for later use, while
 * newLessonPlanRepository takes values that are already resolved.
 */
package com.quavevik.howApp.ui.lessonPlan;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonPlanRepository_Factory implements Factory<LessonPlanRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppDatabase> databaseProvider;

  public LessonPlanRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppDatabase> databaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LessonPlanRepository get() {
    return provideInstance(apiServiceProvider, sharedPreferencesProvider, databaseProvider);
  }

  public static LessonPlanRepository provideInstance(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppDatabase> databaseProvider) {
    // The argument order must match the LessonPlanRepository constructor: API service, then
    // preferences, then database. A provider that throws stops construction before any repository
    // exists.
    return new LessonPlanRepository(apiServiceProvider.get(), sharedPreferencesProvider.get(), databaseProvider.get());
  }

  public static LessonPlanRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppDatabase> databaseProvider) {
    return new LessonPlanRepository_Factory(apiServiceProvider, sharedPreferencesProvider, databaseProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller is responsible for resolving each dependency.
   */
  public static LessonPlanRepository newLessonPlanRepository(ApiService apiService,
      SharedPreferences sharedPreferences, AppDatabase database) {
    return new LessonPlanRepository(apiService, sharedPreferences, database);
  }
}
