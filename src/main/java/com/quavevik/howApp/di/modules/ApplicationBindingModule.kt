/*
 * Binds Context to the Application instance passed into the component builder.
 */
package com.quavevik.howApp.di.modules

import android.app.Application
import android.content.Context

import dagger.Binds
import dagger.Module

@Module
abstract class ApplicationBindingModule {

    @Binds
    abstract fun bindsContext(application: Application):Context

}
