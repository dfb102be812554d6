/*
 * Produces FindFriendsRepository instances from SharedPreferences and ApiService providers, in the
 * same way the explore repository is built. get calls the static provideInstance, which reads both
 * providers and invokes the two-argument constructor. create stores the providers in a new
 * factory, and newFindFriendsRepository builds from already-resolved values.
 */
package com.quavevik.howApp.ui.findFriends;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindFriendsRepository_Factory implements Factory<FindFriendsRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public FindFriendsRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FindFriendsRepository get() {
    return provideInstance(sharedPreferencesProvider, apiServiceProvider);
  }

  public static FindFriendsRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    // A new repository is built on each call; any sharing depends on what the two providers
    // return.
    return new FindFriendsRepository(sharedPreferencesProvider.get(), apiServiceProvider.get());
  }

  public static FindFriendsRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    return new FindFriendsRepository_Factory(sharedPreferencesProvider, apiServiceProvider);
  }

  /**
   * For callers that already hold both dependencies and need no provider lookup.
   */
  public static FindFriendsRepository newFindFriendsRepository(
      SharedPreferences sharedPreferences, ApiService apiService) {
    return new FindFriendsRepository(sharedPreferences, apiService);
  }
}
