/*
 * Builds CommentsRepository instances for Dagger from three providers: the API service, the app
 * database and shared preferences. get delegates to provideInstance, which pulls one value from
 * each provider and hands them to the repository constructor. create wraps providers in a new
 * factory, while newCommentsRepository skips providers and takes values that already exist.
 */
package com.quavevik.howApp.ui.comments;

import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsRepository_Factory implements Factory<CommentsRepository> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<AppDatabase> databaseProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public CommentsRepository_Factory(Provider<ApiService> apiServiceProvider,
                                      Provider<AppDatabase> databaseProvider,
                                      Provider<SharedPreferences> sharedPreferencesProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.databaseProvider = databaseProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Nothing is cached here: every call constructs a fresh CommentsRepository, so any sharing of
     * one repository has to come from whatever wraps this factory.
     */
    @Override
    public CommentsRepository get() {
        return provideInstance(apiServiceProvider, databaseProvider, sharedPreferencesProvider);
    }

    /**
     * Java evaluates the arguments left to right, so the providers are queried in the order API
     * service, database, shared preferences, and a failure in one means the later ones are never
     * asked.
     */
    public static CommentsRepository provideInstance(Provider<ApiService> apiServiceProvider,
                                                     Provider<AppDatabase> databaseProvider,
                                                     Provider<SharedPreferences> sharedPreferencesProvider) {
        return new CommentsRepository(apiServiceProvider.get(), databaseProvider.get(), sharedPreferencesProvider.get());
    }

    public static CommentsRepository_Factory create(Provider<ApiService> apiServiceProvider,
                                                    Provider<AppDatabase> databaseProvider,
                                                    Provider<SharedPreferences> sharedPreferencesProvider) {
        return new CommentsRepository_Factory(apiServiceProvider, databaseProvider, sharedPreferencesProvider);
    }

    /**
     * Takes concrete values instead of providers, so the caller alone decides which service,
     * database and preferences the repository receives.
     */
    public static CommentsRepository newCommentsRepository(ApiService apiService,
                                                           AppDatabase database,
                                                           SharedPreferences sharedPreferences) {
        return new CommentsRepository(apiService, database, sharedPreferences);
    }
}
