/*
 * Builds ShareMediaRepository objects from three dependencies: SharedPreferences, the ApiService
 * and the AppDatabase. get() passes the stored providers to provideInstance, which reads each one
 * and calls the repository constructor. Every get() therefore yields a new repository, while the
 * dependencies themselves are whatever the providers return. create only stores the providers, and
 * newShareMediaRepository takes values directly.
 */
package com.quavevik.howApp.ui.share;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareMediaRepository_Factory implements Factory<ShareMediaRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  public ShareMediaRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> databaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShareMediaRepository get() {
    return provideInstance(sharedPreferencesProvider, apiServiceProvider, databaseProvider);
  }

  public static ShareMediaRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> databaseProvider) {
    // Providers are read in constructor order: preferences, API service, then database. A provider
    // that throws stops construction before the repository exists.
    return new ShareMediaRepository(sharedPreferencesProvider.get(), apiServiceProvider.get(), databaseProvider.get());
  }

  public static ShareMediaRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> databaseProvider) {
    // Holding providers rather than values means the database and API service are not requested
    // until the first get().
    return new ShareMediaRepository_Factory(sharedPreferencesProvider, apiServiceProvider, databaseProvider);
  }

  public static ShareMediaRepository newShareMediaRepository(SharedPreferences sharedPreferences,
      ApiService apiService, AppDatabase appDatabase) {
    return new ShareMediaRepository(sharedPreferences, apiService, appDatabase);
  }
}
