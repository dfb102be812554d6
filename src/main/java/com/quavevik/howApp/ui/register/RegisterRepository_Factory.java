/*
 * Builds RegisterRepository objects from three dependencies: SharedPreferences, the ApiService and
 * the AppDatabase. get delegates to provideInstance, which resolves each Provider in constructor
 * order and calls the constructor, so each get call produces a new repository. create wraps
 * providers in a factory, and newRegisterRepository skips providers entirely.
 */
package com.quavevik.howApp.ui.register;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterRepository_Factory implements Factory<RegisterRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  public RegisterRepository_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RegisterRepository get() {
    return provideInstance(sharedPreferencesProvider, apiServiceProvider, databaseProvider);
  }

  /**
   * Static, so other code can build a repository from its own providers without creating this
   * factory. The argument order must match the RegisterRepository constructor: preferences, API,
   * database.
   */
  public static RegisterRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    return new RegisterRepository(
        sharedPreferencesProvider.get(), apiServiceProvider.get(), databaseProvider.get());
  }

  public static RegisterRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    return new RegisterRepository_Factory(
        sharedPreferencesProvider, apiServiceProvider, databaseProvider);
  }

  /**
   * Takes ready instances rather than providers, for callers that have already resolved the
   * dependencies.
   */
  public static RegisterRepository newRegisterRepository(
      SharedPreferences sharedPreferences, ApiService apiService, AppDatabase database) {
    return new RegisterRepository(sharedPreferences, apiService, database);
  }
}
