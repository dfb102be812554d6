/*
 * Supplies an ApiService by handing an OkHttpClient from the injected provider to
 * ApiModule.provideApiService. The instance get() and the static provideInstance both end in
 * proxyProvideApiService, so a null result is rejected the same way on either path. Nothing is
 * cached here: each get() asks the provider for a client and calls the module again.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.networking.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideApiServiceFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static ApiService provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // The client is pulled when an ApiService is needed, not when the factory is built.
    return proxyProvideApiService(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvideApiServiceFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideApiServiceFactory(module, okHttpClientProvider);
  }

  public static ApiService proxyProvideApiService(ApiModule instance, OkHttpClient okHttpClient) {
    // A null from the module fails here with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideApiService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
