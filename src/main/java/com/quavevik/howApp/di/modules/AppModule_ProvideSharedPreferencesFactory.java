/*
 * get() goes through provideInstance, which takes the Application from applicationProvider at that
 * moment and passes it to proxyProvideSharedPreferences; that static proxy calls the module's
 * provideSharedPreferences and throws if it returns null. The static methods can also be called
 * directly without a factory instance.
 */
package com.quavevik.howApp.di.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SharedPreferences from AppModule.provideSharedPreferences. No caching happens here; the
 * component wraps this factory in DoubleCheck.
 */
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideSharedPreferencesFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, applicationProvider);
  }

  public static SharedPreferences provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    // Each call asks applicationProvider again; the Application is not kept in this factory.
    return proxyProvideSharedPreferences(module, applicationProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(
      AppModule instance, Application application) {
    // A null from provideSharedPreferences becomes a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
