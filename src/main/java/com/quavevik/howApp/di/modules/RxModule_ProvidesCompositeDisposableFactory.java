/*
 * Provides CompositeDisposable instances from RxModule: get passes the stored module to
 * provideInstance, which calls providesCompositeDisposable through the proxy method and rejects a
 * null result with a NullPointerException.
 */
package com.quavevik.howApp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class RxModule_ProvidesCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final RxModule module;

  public RxModule_ProvidesCompositeDisposableFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module
        );
  }

  public static CompositeDisposable provideInstance(RxModule module) {
    return proxyProvidesCompositeDisposable(module);
  }

  /**
   * Nothing is kept in this factory, so whether get yields a new CompositeDisposable each time
   * depends only on what the module method returns.
   */
  public static RxModule_ProvidesCompositeDisposableFactory create(RxModule module) {
    return new RxModule_ProvidesCompositeDisposableFactory(module);
  }

  public static CompositeDisposable proxyProvidesCompositeDisposable(RxModule instance) {
    return Preconditions.checkNotNull(instance.providesCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
