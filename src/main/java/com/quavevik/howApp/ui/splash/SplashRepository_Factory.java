/*
 * Builds SplashRepository objects from a SharedPreferences provider and an ApiService provider.
 * get() delegates to provideInstance, which asks each provider for a value and passes both to the
 * constructor. newSplashRepository takes ready values and skips the providers.
 */
package com.quavevik.howApp.ui.splash;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashRepository_Factory implements Factory<SplashRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SplashRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SplashRepository get() {
    return provideInstance(sharedPreferencesProvider, apiServiceProvider);
  }

  /**
   * The preferences are read before the API service, each once per call, and the `new` here means
   * every call yields a separate SplashRepository.
   */
  public static SplashRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    return new SplashRepository(sharedPreferencesProvider.get(), apiServiceProvider.get());
  }

  public static SplashRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    return new SplashRepository_Factory(sharedPreferencesProvider, apiServiceProvider);
  }

  /**
   * The argument order must match the SplashRepository constructor.
   */
  public static SplashRepository newSplashRepository(SharedPreferences sharedPreferences,
      ApiService apiService) {
    return new SplashRepository(sharedPreferences, apiService);
  }
}
