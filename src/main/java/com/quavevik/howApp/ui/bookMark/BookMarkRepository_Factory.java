/*
 * Builds BookMarkRepository objects from an ApiService and SharedPreferences. get and
 * provideInstance pull both values from their providers and call the constructor, so every get
 * returns a fresh repository. newBookMarkRepository does the same from values already in hand, and
 * create only wraps the providers.
 */
package com.quavevik.howApp.ui.bookMark;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookMarkRepository_Factory implements Factory<BookMarkRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BookMarkRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BookMarkRepository get() {  
    return provideInstance(apiServiceProvider, sharedPreferencesProvider);
  }

  public static BookMarkRepository provideInstance(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The api service is read before the preferences, matching the constructor's parameter order.
    // An exception from the first provider stops the second from being read.
    return new BookMarkRepository(apiServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static BookMarkRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new BookMarkRepository_Factory(apiServiceProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link BookMarkRepository#BookMarkRepository(ApiService, SharedPreferences)}. */
  public static BookMarkRepository newBookMarkRepository(ApiService apiService,
      SharedPreferences preferences) {  
    return new BookMarkRepository(apiService, preferences);
  }
}
