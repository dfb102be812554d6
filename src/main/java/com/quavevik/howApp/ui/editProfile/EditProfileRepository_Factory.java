/*
 * Produces EditProfileRepository objects for Dagger from an ApiService, SharedPreferences and an
 * AppDatabase held as providers. get calls the static provideInstance, which resolves each
 * provider and builds a new repository per call; create wraps providers into a factory and
 * newEditProfileRepository builds from values already in hand.
 */
package com.quavevik.howApp.ui.editProfile;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileRepository_Factory implements Factory<EditProfileRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppDatabase> databaseProvider;

  public EditProfileRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppDatabase> databaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EditProfileRepository get() {
    // No instance is cached, so two get calls yield two separate repositories.
    return provideInstance(apiServiceProvider, sharedPreferencesProvider, databaseProvider);
  }

  public static EditProfileRepository provideInstance(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppDatabase> databaseProvider) {
    // Argument order is api service, shared preferences, database, unlike
    // DownloadContentRepository which takes the database before the preferences; since the types
    // differ, a mix-up fails to compile rather than binding the wrong value.
    return new EditProfileRepository(apiServiceProvider.get(), sharedPreferencesProvider.get(), databaseProvider.get());
  }

  public static EditProfileRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppDatabase> databaseProvider) {
    return new EditProfileRepository_Factory(apiServiceProvider, sharedPreferencesProvider, databaseProvider);
  }

  public static EditProfileRepository newEditProfileRepository(ApiService apiService,
      SharedPreferences sharedPreferences, AppDatabase database) {
    return new EditProfileRepository(apiService, sharedPreferences, database);
  }
}
