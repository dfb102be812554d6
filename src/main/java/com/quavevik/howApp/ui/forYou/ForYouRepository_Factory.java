/*
 * Builds ForYouRepository objects from shared preferences and an API service, reading both
 * providers on each get or provideInstance call so every call yields a new repository. create
 * wraps the providers without reading them, and newForYouRepository constructs directly from
 * values already held.
 */
package com.quavevik.howApp.ui.forYou;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForYouRepository_Factory implements Factory<ForYouRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ForYouRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ForYouRepository get() {
    return provideInstance(sharedPreferencesProvider, apiServiceProvider);
  }

  public static ForYouRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    // Preferences come before the API service here, the opposite of the following and
    // forgot-password repository factories, to match this constructor.
    return new ForYouRepository(sharedPreferencesProvider.get(), apiServiceProvider.get());
  }

  public static ForYouRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ForYouRepository_Factory(sharedPreferencesProvider, apiServiceProvider);
  }

  public static ForYouRepository newForYouRepository(SharedPreferences sharedPreferences,
      ApiService apiService) {
    return new ForYouRepository(sharedPreferences, apiService);
  }
}
