/*
 * Constructs PostDetailsRepository objects from an ApiService, a SharedPreferences and an
 * ApiServiceInterface. The instance method get hands the three stored providers to
 * provideInstance, which resolves them and calls the constructor; newPostDetailsRepository skips
 * the providers and takes the three values directly.
 */
package com.quavevik.howApp.ui.postDetails;

import android.content.SharedPreferences;

import com.quavevik.howApp.fcm.ApiServiceInterface;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostDetailsRepository_Factory implements Factory<PostDetailsRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiServiceInterface> apiServiceInterfaceProvider;

  public PostDetailsRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  @Override
  public PostDetailsRepository get() {
    return provideInstance(apiServiceProvider, sharedPreferencesProvider, apiServiceInterfaceProvider);
  }

  /**
   * Resolves in argument order, API service, preferences, then the fcm interface, and keeps none
   * of them, so each call to get repeats all three lookups; an exception from any lookup means no
   * repository is built.
   */
  public static PostDetailsRepository provideInstance(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiServiceInterface> apiServiceInterfaceProvider) {
    return new PostDetailsRepository(apiServiceProvider.get(), sharedPreferencesProvider.get(), apiServiceInterfaceProvider.get());
  }

  public static PostDetailsRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiServiceInterface> apiServiceInterfaceProvider) {
    return new PostDetailsRepository_Factory(apiServiceProvider, sharedPreferencesProvider, apiServiceInterfaceProvider);
  }

  /**
   * For callers that already hold the three values; it applies no checks, so null arguments reach
   * the constructor as given.
   */
  public static PostDetailsRepository newPostDetailsRepository(ApiService apiService,
      SharedPreferences sharedPreferences, ApiServiceInterface apiServiceInterface) {
    return new PostDetailsRepository(apiService, sharedPreferences, apiServiceInterface);
  }
}
