/*
 * Produces PurchaseContentRepository objects from three dependencies: an ApiService, the
 * AppDatabase and SharedPreferences. get delegates to provideInstance, which reads each provider
 * once and passes the results to the constructor, so every get gives a new repository. create only
 * stores the providers, and newPurchaseContentRepository builds a repository from values the
 * caller already holds.
 */
package com.quavevik.howApp.ui.coin;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseContentRepository_Factory implements Factory<PurchaseContentRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PurchaseContentRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Providers are stored without being read or null-checked, so building the factory costs
    // nothing and a null provider fails only at get.
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PurchaseContentRepository get() {  
    return provideInstance(apiServiceProvider, databaseProvider, sharedPreferencesProvider);
  }

  public static PurchaseContentRepository provideInstance(Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Providers are read in argument order: service, database, preferences. An exception from one
    // leaves the later ones unread.
    return new PurchaseContentRepository(apiServiceProvider.get(), databaseProvider.get(), sharedPreferencesProvider.get());
  }

  public static PurchaseContentRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new PurchaseContentRepository_Factory(apiServiceProvider, databaseProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link PurchaseContentRepository#PurchaseContentRepository(ApiService, AppDatabase, SharedPreferences)}. */
  public static PurchaseContentRepository newPurchaseContentRepository(ApiService apiService,
      AppDatabase database,
      SharedPreferences preferences) {  
    return new PurchaseContentRepository(apiService, database, preferences);
  }
}
