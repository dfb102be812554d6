/*
 * Builds SeeAllMediaRepository instances from an ApiService and SharedPreferences. get() delegates
 * to provideInstance, which reads both providers once and constructs a new repository, so each
 * get() returns a fresh object. create() wraps the two providers into a factory, and
 * newSeeAllMediaRepository builds one directly from ready values.
 */
package com.quavevik.howApp.ui.seeAllMedia;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeeAllMediaRepository_Factory implements Factory<SeeAllMediaRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SeeAllMediaRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SeeAllMediaRepository get() {
    return provideInstance(apiServiceProvider, sharedPreferencesProvider);
  }

  public static SeeAllMediaRepository provideInstance(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Arguments follow the repository constructor order, ApiService then SharedPreferences. A new
    // constructor parameter needs a provider field and changes here, in create() and in
    // newSeeAllMediaRepository.
    return new SeeAllMediaRepository(apiServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static SeeAllMediaRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SeeAllMediaRepository_Factory(apiServiceProvider, sharedPreferencesProvider);
  }

  public static SeeAllMediaRepository newSeeAllMediaRepository(ApiService apiService,
      SharedPreferences sharedPreferences) {
    return new SeeAllMediaRepository(apiService, sharedPreferences);
  }
}
