/*
 * Supplies BaseSchedulerProvider to the dependency graph by delegating to
 * providesBaseSchedulerProvider on a held RxModule; get, provideInstance and the proxy method form
 * one chain, and a null from the module fails with a NullPointerException carrying the message
 * below.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.utils.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxModule_ProvidesBaseSchedulerProviderFactory implements Factory<BaseSchedulerProvider> {
  private final RxModule module;

  public RxModule_ProvidesBaseSchedulerProviderFactory(RxModule module) {
    this.module = module;
  }

  /**
   * No value is cached here, so each get calls the module method again.
   */
  @Override
  public BaseSchedulerProvider get() {
    return provideInstance(module
        );
  }

  public static BaseSchedulerProvider provideInstance(RxModule module) {
    return proxyProvidesBaseSchedulerProvider(module);
  }

  public static RxModule_ProvidesBaseSchedulerProviderFactory create(RxModule module) {
    return new RxModule_ProvidesBaseSchedulerProviderFactory(module);
  }

  public static BaseSchedulerProvider proxyProvidesBaseSchedulerProvider(RxModule instance) {
    return Preconditions.checkNotNull(instance.providesBaseSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
