/*
 * Constructs ProfileRepository objects from six dependencies: shared preferences, the main API
 * service, the app database, an ApiServiceInterface from the fcm package, and
 * InstaApiServiceGetUser and InstaApiServiceGetToken. get hands the six stored providers to
 * provideInstance, which resolves each and calls the constructor; create wraps providers without
 * resolving them, and newProfileRepository builds from six values the caller already holds.
 */
package com.quavevik.howApp.ui.profile;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.fcm.ApiServiceInterface;
import com.quavevik.howApp.networking.ApiService;
import com.quavevik.howApp.networking.insta.InstaApiServiceGetToken;
import com.quavevik.howApp.networking.insta.InstaApiServiceGetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The field names apiServiceGetUserProvider and apiServiceGetTokenProvider drop the Insta prefix
 * of their types, so match fields by type rather than by name when adding or reordering
 * dependencies.
 */
public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ApiServiceInterface> apiServiceInterfaceProvider;

  private final Provider<InstaApiServiceGetUser> apiServiceGetUserProvider;

  private final Provider<InstaApiServiceGetToken> apiServiceGetTokenProvider;

  /**
   * Only stores references; no provider is asked for a value until get, so constructing this
   * factory touches none of the dependencies.
   */
  public ProfileRepository_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<ApiServiceInterface> apiServiceInterfaceProvider,
      Provider<InstaApiServiceGetUser> apiServiceGetUserProvider,
      Provider<InstaApiServiceGetToken> apiServiceGetTokenProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
    this.apiServiceGetUserProvider = apiServiceGetUserProvider;
    this.apiServiceGetTokenProvider = apiServiceGetTokenProvider;
  }

  @Override
  public ProfileRepository get() {
    // No instance is cached between calls, so each get produces a separate ProfileRepository and
    // resolves all six providers again.
    return provideInstance(
        sharedPreferencesProvider,
        apiServiceProvider,
        databaseProvider,
        apiServiceInterfaceProvider,
        apiServiceGetUserProvider,
        apiServiceGetTokenProvider);
  }

  public static ProfileRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<ApiServiceInterface> apiServiceInterfaceProvider,
      Provider<InstaApiServiceGetUser> apiServiceGetUserProvider,
      Provider<InstaApiServiceGetToken> apiServiceGetTokenProvider) {
    // Arguments are fetched left to right in constructor order, preferences first and the token
    // service last; an exception from one provider abandons construction before the later ones are
    // asked.
    return new ProfileRepository(
        sharedPreferencesProvider.get(),
        apiServiceProvider.get(),
        databaseProvider.get(),
        apiServiceInterfaceProvider.get(),
        apiServiceGetUserProvider.get(),
        apiServiceGetTokenProvider.get());
  }

  public static ProfileRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<ApiServiceInterface> apiServiceInterfaceProvider,
      Provider<InstaApiServiceGetUser> apiServiceGetUserProvider,
      Provider<InstaApiServiceGetToken> apiServiceGetTokenProvider) {
    return new ProfileRepository_Factory(
        sharedPreferencesProvider,
        apiServiceProvider,
        databaseProvider,
        apiServiceInterfaceProvider,
        apiServiceGetUserProvider,
        apiServiceGetTokenProvider);
  }

  public static ProfileRepository newProfileRepository(
      SharedPreferences sharedPreferences,
      ApiService apiService,
      AppDatabase database,
      ApiServiceInterface apiServiceInterface,
      InstaApiServiceGetUser instaApiServiceGetUser,
      InstaApiServiceGetToken instaApiServiceGetToken) {
    // Positions here must mirror provideInstance; the two Insta services have distinct types, so
    // swapping them fails to compile instead of silently mixing them up.
    return new ProfileRepository(
        sharedPreferences,
        apiService,
        database,
        apiServiceInterface,
        instaApiServiceGetUser,
        instaApiServiceGetToken);
  }
}
