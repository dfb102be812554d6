/*
 * Builds DownloadContentRepository instances for Dagger's Factory interface from three Provider
 * fields holding an ApiService, an AppDatabase and SharedPreferences. get hands off to the static
 * provideInstance, which resolves each provider once per call and passes the values to the
 * constructor in that order. create wraps ready providers into a factory, while
 * newDownloadContentRepository skips providers for callers that already hold the three
 * dependencies.
 */
package com.quavevik.howApp.ui.download;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadContentRepository_Factory implements Factory<DownloadContentRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DownloadContentRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DownloadContentRepository get() {
    // Each call builds a new repository, since the factory keeps no reference to what it returns.
    return provideInstance(apiServiceProvider, databaseProvider, sharedPreferencesProvider);
  }

  public static DownloadContentRepository provideInstance(
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> databaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The constructor takes the database before the shared preferences; EditProfileRepository uses
    // the opposite order, so the two calls cannot be copied across unchanged.
    return new DownloadContentRepository(apiServiceProvider.get(), databaseProvider.get(), sharedPreferencesProvider.get());
  }

  public static DownloadContentRepository_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> databaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DownloadContentRepository_Factory(apiServiceProvider, databaseProvider, sharedPreferencesProvider);
  }

  public static DownloadContentRepository newDownloadContentRepository(ApiService apiService,
      AppDatabase database, SharedPreferences sharedPreferences) {
    return new DownloadContentRepository(apiService, database, sharedPreferences);
  }
}
