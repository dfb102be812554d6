/*
 * Supplies RxJava helpers; every provider is unscoped, so each injection gets a new
 * CompositeDisposable and a new SchedulerProvider, also when it is requested as
 * BaseSchedulerProvider.
 */
package com.quavevik.howApp.di.modules

import com.quavevik.howApp.utils.BaseSchedulerProvider
import com.quavevik.howApp.utils.SchedulerProvider

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class RxModule {

    @Provides
    fun providesCompositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    @Provides
    fun providesSchedulerProvider(): SchedulerProvider {
        return SchedulerProvider()
    }

    @Provides
    fun providesBaseSchedulerProvider(): BaseSchedulerProvider {
        return SchedulerProvider()
    }

}
