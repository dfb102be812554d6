/*
 * Supplies ConversationRepository instances to Dagger. It holds providers for ApiService, shared
 * preferences and an ApiServiceInterface from the fcm package, and resolves them only when get is
 * called, passing one value from each to the repository constructor. create builds the factory
 * from providers, and newConversationRepository builds a repository straight from concrete values.
 */
package com.quavevik.howApp.ui.conversation;

import android.content.SharedPreferences;

import com.quavevik.howApp.fcm.ApiServiceInterface;
import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationRepository_Factory implements Factory<ConversationRepository> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * A separate type from ApiService, imported from the fcm package, so each repository is built
     * with two distinct service objects.
     */
    private final Provider<ApiServiceInterface> apiServiceInterfaceProvider;

    public ConversationRepository_Factory(Provider<ApiService> apiServiceProvider,
                                          Provider<SharedPreferences> sharedPreferencesProvider,
                                          Provider<ApiServiceInterface> apiServiceInterfaceProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
    }

    /**
     * Builds a new repository on every call; this factory keeps no instance between calls.
     */
    @Override
    public ConversationRepository get() {
        return provideInstance(apiServiceProvider, sharedPreferencesProvider, apiServiceInterfaceProvider);
    }

    /**
     * Providers are queried left to right, API service, shared preferences, then the fcm
     * interface, matching the constructor's parameter order; if one throws, the later ones are
     * never asked.
     */
    public static ConversationRepository provideInstance(Provider<ApiService> apiServiceProvider,
                                                         Provider<SharedPreferences> sharedPreferencesProvider,
                                                         Provider<ApiServiceInterface> apiServiceInterfaceProvider) {
        return new ConversationRepository(apiServiceProvider.get(), sharedPreferencesProvider.get(), apiServiceInterfaceProvider.get());
    }

    public static ConversationRepository_Factory create(Provider<ApiService> apiServiceProvider,
                                                        Provider<SharedPreferences> sharedPreferencesProvider,
                                                        Provider<ApiServiceInterface> apiServiceInterfaceProvider) {
        return new ConversationRepository_Factory(apiServiceProvider, sharedPreferencesProvider, apiServiceInterfaceProvider);
    }

    /**
     * Takes the three dependencies directly, so no provider is involved and the caller chooses
     * each instance.
     */
    public static ConversationRepository newConversationRepository(ApiService apiService,
                                                                   SharedPreferences sharedPreferences,
                                                                   ApiServiceInterface apiServiceInterface) {
        return new ConversationRepository(apiService, sharedPreferences, apiServiceInterface);
    }
}
