/*
 * Root Dagger graph for the process: the listed modules feed one @Singleton component that injects
 * the howapp application class and supplies the activity and fragment injector factories generated
 * by the binding modules.
 */
package com.quavevik.howApp.di

import android.app.Application

import com.quavevik.howApp.di.modules.ActivityBindingModule
import com.quavevik.howApp.di.modules.ApiModule
import com.quavevik.howApp.di.modules.AppModule
import com.quavevik.howApp.di.modules.ApplicationBindingModule
import com.quavevik.howApp.di.modules.FragmentBindingModule
import com.quavevik.howApp.di.modules.RxModule
import com.quavevik.howApp.howapp

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [

        AndroidSupportInjectionModule::class,
        ActivityBindingModule::class,
        FragmentBindingModule::class,
        ApplicationBindingModule::class,
        ApiModule::class,
        RxModule::class,
        AppModule::class
    ]
)
interface AppComponent : AndroidInjector<howapp> {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): AppComponent.Builder

        fun build(): AppComponent
    }
}
