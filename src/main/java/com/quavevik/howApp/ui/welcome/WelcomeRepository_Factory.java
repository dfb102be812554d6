/*
 * Builds WelcomeRepository objects from SharedPreferences and ApiService providers. get()
 * delegates to provideInstance, which reads both providers and calls the constructor.
 * newWelcomeRepository constructs from values already in hand. It has the same shape as
 * SplashRepository_Factory and differs only in the type it builds.
 */
package com.quavevik.howApp.ui.welcome;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeRepository_Factory implements Factory<WelcomeRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public WelcomeRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WelcomeRepository get() {
    return provideInstance(sharedPreferencesProvider, apiServiceProvider);
  }

  /**
   * Every call makes a new WelcomeRepository, reading the preferences before the API service.
   */
  public static WelcomeRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    return new WelcomeRepository(sharedPreferencesProvider.get(), apiServiceProvider.get());
  }

  public static WelcomeRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    return new WelcomeRepository_Factory(sharedPreferencesProvider, apiServiceProvider);
  }

  /**
   * This bypasses the providers, so it can build a repository from any given preferences and
   * service.
   */
  public static WelcomeRepository newWelcomeRepository(SharedPreferences sharedPreferences,
      ApiService apiService) {
    return new WelcomeRepository(sharedPreferences, apiService);
  }
}
