/*
 * Builds TodayRecommendationRepository objects from three dependencies: the API service, the app
 * database and shared preferences. get() forwards the stored providers to provideInstance, which
 * resolves each one and calls the repository constructor. create only wraps providers into a
 * factory, while newTodayRecommendationRepository skips providers and takes ready values.
 */
package com.quavevik.howApp.ui.addChild;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayRecommendationRepository_Factory implements Factory<TodayRecommendationRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TodayRecommendationRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TodayRecommendationRepository get() {
    return provideInstance(apiServiceProvider, databaseProvider, sharedPreferencesProvider);
  }

  /**
   * Every call resolves all three providers and constructs a fresh repository. Nothing here caches
   * the result, so any reuse has to come from whatever wraps this factory.
   */
  public static TodayRecommendationRepository provideInstance(Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TodayRecommendationRepository(apiServiceProvider.get(), databaseProvider.get(), sharedPreferencesProvider.get());
  }

  public static TodayRecommendationRepository_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> databaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TodayRecommendationRepository_Factory(apiServiceProvider, databaseProvider, sharedPreferencesProvider);
  }

  /**
   * Meant for when the three values are already at hand; no provider is involved, so nothing is
   * resolved lazily.
   */
  public static TodayRecommendationRepository newTodayRecommendationRepository(ApiService apiService,
      AppDatabase database, SharedPreferences sharedPreferences) {
    return new TodayRecommendationRepository(apiService, database, sharedPreferences);
  }
}
