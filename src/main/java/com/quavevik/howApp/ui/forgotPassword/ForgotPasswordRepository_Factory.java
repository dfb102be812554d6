/*
 * Builds ForgotPasswordRepository objects from an API service and shared preferences. Both get and
 * provideInstance read the two providers at call time and construct a fresh repository, so nothing
 * is cached here. create wraps the providers without reading them, and newForgotPasswordRepository
 * builds from resolved values.
 */
package com.quavevik.howApp.ui.forgotPassword;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordRepository_Factory
    implements Factory<ForgotPasswordRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ForgotPasswordRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ForgotPasswordRepository get() {
    return provideInstance(apiServiceProvider, sharedPreferencesProvider);
  }

  public static ForgotPasswordRepository provideInstance(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The API service is read before the preferences; if its provider throws, the preferences
    // provider is never asked.
    return new ForgotPasswordRepository(apiServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static ForgotPasswordRepository_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ForgotPasswordRepository_Factory(apiServiceProvider, sharedPreferencesProvider);
  }

  public static ForgotPasswordRepository newForgotPasswordRepository(ApiService apiService,
      SharedPreferences sharedPreferences) {
    return new ForgotPasswordRepository(apiService, sharedPreferences);
  }
}
