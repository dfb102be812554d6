/*
 * Builds CreateActivityRepository objects from three providers: shared preferences, the ApiService
 * and the AppDatabase. get() delegates to provideInstance, which pulls one value from each
 * provider and passes them to the constructor in that order. Each get() therefore yields a new
 * repository, and the factory keeps no instance of its own. newCreateActivityRepository performs
 * the same construction for callers that already hold the three values.
 */
package com.quavevik.howApp.ui.createActivity;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateActivityRepository_Factory implements Factory<CreateActivityRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  public CreateActivityRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> databaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CreateActivityRepository get() {
    return provideInstance(sharedPreferencesProvider, apiServiceProvider, databaseProvider);
  }

  public static CreateActivityRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    // All three providers are asked on every call, so any caching of preferences, service or
    // database rests with those providers; the arguments must follow the constructor's order,
    // which their distinct types enforce.
    return new CreateActivityRepository(sharedPreferencesProvider.get(), apiServiceProvider.get(), databaseProvider.get());
  }

  public static CreateActivityRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    return new CreateActivityRepository_Factory(sharedPreferencesProvider, apiServiceProvider, databaseProvider);
  }

  public static CreateActivityRepository newCreateActivityRepository(
      SharedPreferences sharedPreferences, ApiService apiService, AppDatabase appDatabase) {
    return new CreateActivityRepository(sharedPreferences, apiService, appDatabase);
  }
}
