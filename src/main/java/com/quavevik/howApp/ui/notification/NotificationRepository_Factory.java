/*
 * Creates NotificationRepository objects from an ApiService and a SharedPreferences. get defers to
 * provideInstance, which resolves both providers each time it is called, and
 * newNotificationRepository does the same construction from values already in hand.
 */
package com.quavevik.howApp.ui.notification;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NotificationRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideInstance(apiServiceProvider, sharedPreferencesProvider);
  }

  /**
   * The API service is fetched before the preferences, matching the constructor's parameter order;
   * nothing is cached, so two calls ask each provider twice.
   */
  public static NotificationRepository provideInstance(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NotificationRepository(apiServiceProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Stores the providers without resolving them, so building the factory itself triggers no
   * lookups.
   */
  public static NotificationRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NotificationRepository_Factory(apiServiceProvider, sharedPreferencesProvider);
  }

  public static NotificationRepository newNotificationRepository(ApiService apiService,
      SharedPreferences sharedPreferences) {
    return new NotificationRepository(apiService, sharedPreferences);
  }
}
