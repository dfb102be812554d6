/*
 * Produces an ApiServiceInterface through ApiModule.provideApiServiceInterface, feeding it an
 * OkHttpClient from the stored provider. get() forwards to the static provideInstance, which
 * resolves the client and passes it to proxyProvideApiServiceInterface. The module method runs on
 * every get(), and its result must not be null.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.fcm.ApiServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideApiServiceInterfaceFactory implements Factory<ApiServiceInterface> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideApiServiceInterfaceFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiServiceInterface get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static ApiServiceInterface provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // The provider's get() is called anew each time, so this factory holds no client of its own.
    return proxyProvideApiServiceInterface(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvideApiServiceInterfaceFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideApiServiceInterfaceFactory(module, okHttpClientProvider);
  }

  public static ApiServiceInterface proxyProvideApiServiceInterface(
      ApiModule instance, OkHttpClient okHttpClient) {
    // Rejects a null from the module method, failing with the message below rather than returning
    // it.
    return Preconditions.checkNotNull(
        instance.provideApiServiceInterface(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
