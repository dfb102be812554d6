/*
 * Builds FollowingRepository objects from an API service and shared preferences. get and
 * provideInstance read both providers at the moment of each call and pass the results to the
 * constructor, so every call makes a new repository. newFollowingRepository does the same with
 * values already in hand, and create only wraps the providers without reading them.
 */
package com.quavevik.howApp.ui.following;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowingRepository_Factory implements Factory<FollowingRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FollowingRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FollowingRepository get() {
    return provideInstance(apiServiceProvider, sharedPreferencesProvider);
  }

  public static FollowingRepository provideInstance(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The API service goes first, then the preferences, to match this constructor's parameter
    // order.
    return new FollowingRepository(apiServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static FollowingRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FollowingRepository_Factory(apiServiceProvider, sharedPreferencesProvider);
  }

  public static FollowingRepository newFollowingRepository(ApiService apiService,
      SharedPreferences sharedPreferences) {
    return new FollowingRepository(apiService, sharedPreferences);
  }
}
