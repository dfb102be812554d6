/*
 * Builds RoutineRepository instances from shared preferences, the API service and the app
 * database. get forwards the stored providers to provideInstance, which resolves each one and
 * calls the constructor; create wraps providers without resolving them, and newRoutineRepository
 * constructs from values already in hand.
 */
package com.quavevik.howApp.ui.primer.routineActivity;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutineRepository_Factory implements Factory<RoutineRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  public RoutineRepository_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoutineRepository get() {
    // Each call constructs a new RoutineRepository; this class keeps no instance between calls.
    return provideInstance(sharedPreferencesProvider, apiServiceProvider, databaseProvider);
  }

  public static RoutineRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    // Java evaluates the arguments left to right, so preferences are fetched first, then the API
    // service, then the database; a provider that throws stops construction at that point.
    return new RoutineRepository(
        sharedPreferencesProvider.get(), apiServiceProvider.get(), databaseProvider.get());
  }

  public static RoutineRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    return new RoutineRepository_Factory(
        sharedPreferencesProvider, apiServiceProvider, databaseProvider);
  }

  public static RoutineRepository newRoutineRepository(
      SharedPreferences sharedPreferences, ApiService apiService, AppDatabase database) {
    return new RoutineRepository(sharedPreferences, apiService, database);
  }
}
