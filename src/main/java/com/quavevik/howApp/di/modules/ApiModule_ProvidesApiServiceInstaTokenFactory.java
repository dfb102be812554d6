package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.networking.insta.InstaApiServiceGetToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds an InstaApiServiceGetToken by calling ApiModule.providesApiServiceInstaToken with an
 * OkHttpClient from the supplied provider. create() and the constructor only store the module and
 * provider; the work happens in get(), which goes through provideInstance and then
 * proxyProvidesApiServiceInstaToken. Each call repeats the module call, and a null result is
 * refused.
 */
public final class ApiModule_ProvidesApiServiceInstaTokenFactory implements Factory<InstaApiServiceGetToken> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesApiServiceInstaTokenFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InstaApiServiceGetToken get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static InstaApiServiceGetToken provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // The client is resolved at this point, so a change in what the provider returns shows up on
    // the next get().
    return proxyProvidesApiServiceInstaToken(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesApiServiceInstaTokenFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesApiServiceInstaTokenFactory(module, okHttpClientProvider);
  }

  public static InstaApiServiceGetToken proxyProvidesApiServiceInstaToken(
      ApiModule instance, OkHttpClient okHttpClient) {
    // The module's result is checked for null, and a null fails with the message below.
    return Preconditions.checkNotNull(
        instance.providesApiServiceInstaToken(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
