/*
 * Creates LoginRepository objects for Dagger from three providers: shared preferences, the API
 * service and the app database. get and provideInstance fetch each dependency only when a
 * repository is requested, while newLoginRepository takes ready objects and skips providers
 * entirely.
 */
package com.quavevik.howApp.ui.login;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  public LoginRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> databaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LoginRepository get() {
    // Delegates to the static path, so get and any other caller of provideInstance build the
    // repository the same way.
    return provideInstance(sharedPreferencesProvider, apiServiceProvider, databaseProvider);
  }

  public static LoginRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    // Dependencies are fetched in constructor argument order: preferences, then API service, then
    // database. A null provider throws here, not at construction.
    return new LoginRepository(sharedPreferencesProvider.get(), apiServiceProvider.get(), databaseProvider.get());
  }

  public static LoginRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    return new LoginRepository_Factory(sharedPreferencesProvider, apiServiceProvider, databaseProvider);
  }

  public static LoginRepository newLoginRepository(SharedPreferences sharedPreferences,
      ApiService apiService, AppDatabase database) {
    return new LoginRepository(sharedPreferences, apiService, database);
  }
}
