/*
 * Builds SearchRepository objects from an ApiService and SharedPreferences. get forwards the
 * stored providers to provideInstance, which resolves them and calls the constructor, giving a new
 * repository per call. create builds the factory from providers, and newSearchRepository takes
 * resolved values.
 */
package com.quavevik.howApp.ui.search;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SearchRepository_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SearchRepository get() {
    return provideInstance(apiServiceProvider, sharedPreferencesProvider);
  }

  /**
   * The API service comes first and preferences second, the reverse of RegisterRepository's
   * argument order, so the two constructors cannot be called the same way.
   */
  public static SearchRepository provideInstance(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SearchRepository(apiServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static SearchRepository_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SearchRepository_Factory(apiServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Bypasses providers for callers that already hold both dependencies.
   */
  public static SearchRepository newSearchRepository(
      ApiService apiService, SharedPreferences sharedPreferences) {
    return new SearchRepository(apiService, sharedPreferences);
  }
}
