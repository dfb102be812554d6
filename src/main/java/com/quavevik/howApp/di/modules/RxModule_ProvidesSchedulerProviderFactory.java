/*
 * Adapts RxModule's providesSchedulerProvider method to Dagger's Factory interface, so the graph
 * can ask for a SchedulerProvider by calling get on this object.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxModule_ProvidesSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final RxModule module;

  public RxModule_ProvidesSchedulerProviderFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideInstance(module
        );
  }

  public static SchedulerProvider provideInstance(RxModule module) {
    return proxyProvidesSchedulerProvider(module);
  }

  public static RxModule_ProvidesSchedulerProviderFactory create(RxModule module) {
    return new RxModule_ProvidesSchedulerProviderFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message when the module
   * returns null, so consumers of the binding never receive null from it.
   */
  public static SchedulerProvider proxyProvidesSchedulerProvider(RxModule instance) {
    return Preconditions.checkNotNull(instance.providesSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
