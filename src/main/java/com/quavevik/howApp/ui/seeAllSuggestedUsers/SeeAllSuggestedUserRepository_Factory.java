/*
 * Builds SeeAllSuggestedUserRepository objects from a SharedPreferences provider and an ApiService
 * provider. get() delegates to provideInstance, which reads both providers and calls the
 * repository constructor, so each get() builds a new repository. newSeeAllSuggestedUserRepository
 * skips the providers and takes values already in hand.
 */
package com.quavevik.howApp.ui.seeAllSuggestedUsers;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeeAllSuggestedUserRepository_Factory implements Factory<SeeAllSuggestedUserRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SeeAllSuggestedUserRepository_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SeeAllSuggestedUserRepository get() {
    return provideInstance(sharedPreferencesProvider, apiServiceProvider);
  }

  public static SeeAllSuggestedUserRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    // Java evaluates the arguments left to right, so the preferences provider is asked before the
    // API service provider. If either provider throws, no repository is created.
    return new SeeAllSuggestedUserRepository(sharedPreferencesProvider.get(), apiServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get() is called.
   */
  public static SeeAllSuggestedUserRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    return new SeeAllSuggestedUserRepository_Factory(sharedPreferencesProvider, apiServiceProvider);
  }

  public static SeeAllSuggestedUserRepository newSeeAllSuggestedUserRepository(
      SharedPreferences sharedPreferences, ApiService apiService) {
    return new SeeAllSuggestedUserRepository(sharedPreferences, apiService);
  }
}
