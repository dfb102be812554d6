package com.quavevik.howApp.di.modules;

import android.content.Context;

import com.quavevik.howApp.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the AppDatabase by passing a Context from the injected provider to
 * AppModule.provideDatabase. get() and the static provideInstance share one path through
 * proxyProvideDatabase. This factory keeps no database of its own: each get() calls the module
 * again, and a null result is rejected.
 */
public final class AppModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static AppDatabase provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched from its provider on each call.
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvideDatabase(AppModule instance, Context context) {
    // Fails with the message below if provideDatabase returns null.
    return Preconditions.checkNotNull(
        instance.provideDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
