package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.networking.insta.InstaApiServiceGetUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds an InstaApiServiceGetUser by calling ApiModule.providesApiServiceInstaUser with an
 * OkHttpClient taken from the held provider. The constructor and create() only keep references;
 * get() goes through provideInstance to proxyProvidesApiServiceInstaUser, which makes the module
 * call. No instance is kept, so every get() yields whatever the module returns then, and a null is
 * refused.
 */
public final class ApiModule_ProvidesApiServiceInstaUserFactory implements Factory<InstaApiServiceGetUser> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesApiServiceInstaUserFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InstaApiServiceGetUser get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static InstaApiServiceGetUser provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // The OkHttpClient comes from the provider at call time, not from a stored field.
    return proxyProvidesApiServiceInstaUser(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesApiServiceInstaUserFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesApiServiceInstaUserFactory(module, okHttpClientProvider);
  }

  public static InstaApiServiceGetUser proxyProvidesApiServiceInstaUser(
      ApiModule instance, OkHttpClient okHttpClient) {
    // A null from the module stops here, failing with the message below instead of being returned.
    return Preconditions.checkNotNull(
        instance.providesApiServiceInstaUser(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
