/*
 * Builds HostExperienceRepository objects from an ApiService and SharedPreferences. get()
 * delegates to provideInstance, which resolves both providers and calls the constructor, so every
 * get() creates a new repository. newHostExperienceRepository skips the providers for callers that
 * already hold both values. The factory itself stores only the two providers and nothing else.
 */
package com.quavevik.howApp.ui.hostExperience;

import android.content.SharedPreferences;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HostExperienceRepository_Factory implements Factory<HostExperienceRepository> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public HostExperienceRepository_Factory(Provider<ApiService> apiServiceProvider,
                                            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public HostExperienceRepository get() {
        return provideInstance(apiServiceProvider, sharedPreferencesProvider);
    }

    public static HostExperienceRepository provideInstance(Provider<ApiService> apiServiceProvider,
                                                           Provider<SharedPreferences> sharedPreferencesProvider) {
        // Arguments are resolved left to right, ApiService first, matching the constructor's
        // parameter order.
        return new HostExperienceRepository(apiServiceProvider.get(), sharedPreferencesProvider.get());
    }

    /**
     * Wraps the providers without resolving them, so building the factory never touches the
     * service or the preferences.
     */
    public static HostExperienceRepository_Factory create(Provider<ApiService> apiServiceProvider,
                                                     Provider<SharedPreferences> sharedPreferencesProvider) {
        return new HostExperienceRepository_Factory(apiServiceProvider, sharedPreferencesProvider);
    }

    /**
     * Plain constructor call with no provider lookups.
     */
    public static HostExperienceRepository newHostExperienceRepository(ApiService apiService,
                                                                 SharedPreferences sharedPreferences) {
        return new HostExperienceRepository(apiService, sharedPreferences);
    }
}
