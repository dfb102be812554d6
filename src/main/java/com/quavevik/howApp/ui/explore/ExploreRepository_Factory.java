/*
 * Builds ExploreRepository instances from a SharedPreferences provider and an ApiService provider.
 * get delegates to the static provideInstance, which pulls one value from each provider and passes
 * them to the constructor in that order. newExploreRepository takes the two values directly, and
 * create wraps the providers in a new factory.
 */
package com.quavevik.howApp.ui.explore;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreRepository_Factory implements Factory<ExploreRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ExploreRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ExploreRepository get() {
    // Every call constructs a new repository; nothing is cached here.
    return provideInstance(sharedPreferencesProvider, apiServiceProvider);
  }

  public static ExploreRepository provideInstance(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    return new ExploreRepository(sharedPreferencesProvider.get(), apiServiceProvider.get());
  }

  public static ExploreRepository_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApiService> apiServiceProvider) {
    return new ExploreRepository_Factory(sharedPreferencesProvider, apiServiceProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static ExploreRepository newExploreRepository(SharedPreferences sharedPreferences,
      ApiService apiService) {
    return new ExploreRepository(sharedPreferences, apiService);
  }
}
