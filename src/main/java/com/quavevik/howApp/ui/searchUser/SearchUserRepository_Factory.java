/*
 * Builds SearchUserRepository instances from an ApiService, SharedPreferences and an
 * ApiServiceInterface. The factory stores three providers, and get() delegates to provideInstance.
 * provideInstance reads each provider once and calls the repository constructor, so every get()
 * returns a new repository. create() wraps providers into a factory, and newSearchUserRepository
 * skips providers when the three dependencies are already in hand.
 */
package com.quavevik.howApp.ui.searchUser;

import android.content.SharedPreferences;

import com.quavevik.howApp.fcm.ApiServiceInterface;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUserRepository_Factory implements Factory<SearchUserRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiServiceInterface> apiServiceInterfaceProvider;

  public SearchUserRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  @Override
  public SearchUserRepository get() {
    return provideInstance(apiServiceProvider, sharedPreferencesProvider, apiServiceInterfaceProvider);
  }

  public static SearchUserRepository provideInstance(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiServiceInterface> apiServiceInterfaceProvider) {
    // The arguments follow the repository constructor's parameter order. Adding a constructor
    // parameter needs a matching provider field, a constructor argument, and changes here and in
    // create().
    return new SearchUserRepository(apiServiceProvider.get(), sharedPreferencesProvider.get(), apiServiceInterfaceProvider.get());
  }

  public static SearchUserRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiServiceInterface> apiServiceInterfaceProvider) {
    return new SearchUserRepository_Factory(apiServiceProvider, sharedPreferencesProvider, apiServiceInterfaceProvider);
  }

  public static SearchUserRepository newSearchUserRepository(ApiService apiService,
      SharedPreferences sharedPreferences, ApiServiceInterface apiServiceInterface) {
    // No provider is read here, so null arguments reach the constructor unchanged.
    return new SearchUserRepository(apiService, sharedPreferences, apiServiceInterface);
  }
}
