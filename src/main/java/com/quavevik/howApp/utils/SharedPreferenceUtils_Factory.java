/*
 * Supplies SharedPreferenceUtils objects to Dagger by taking a SharedPreferences from the stored
 * provider and passing it to the constructor, while the static helpers let callers build the
 * factory or an instance without going through get().
 */
package com.quavevik.howApp.utils;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferenceUtils_Factory implements Factory<SharedPreferenceUtils> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPreferenceUtils_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferenceUtils get() {
    // Nothing is cached here, so each call returns a new SharedPreferenceUtils and asks the
    // provider again.
    return provideInstance(sharedPreferencesProvider);
  }

  public static SharedPreferenceUtils provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferenceUtils(sharedPreferencesProvider.get());
  }

  public static SharedPreferenceUtils_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferenceUtils_Factory(sharedPreferencesProvider);
  }

  /**
   * Skips the provider and wraps the given SharedPreferences directly.
   */
  public static SharedPreferenceUtils newSharedPreferenceUtils(SharedPreferences sharedPreferences) {
    return new SharedPreferenceUtils(sharedPreferences);
  }
}
