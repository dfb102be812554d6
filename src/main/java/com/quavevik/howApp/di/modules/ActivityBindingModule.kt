/*
 * Registers seven activities with dagger-android: each @ContributesAndroidInjector method
 * generates an @ActivityScoped subcomponent of AppComponent, keyed by the returned class. That
 * subcomponent is built when the activity requests injection, and it fills the activity's @Inject
 * members from the app-wide modules.
 */
package com.quavevik.howApp.di.modules

import com.quavevik.howApp.di.scopes.ActivityScoped
import com.quavevik.howApp.ui.fullScreen.FullScreenActivity
import com.quavevik.howApp.ui.fullScreen.FullScreenMediaActivity
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.mediaInWebView.MediaWebViewActivity
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.ui.splash.SplashActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBindingModule {

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun bindMainContainerActivity(): MainContainerActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun bindLoginActivity(): LoginActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun bindRegisterActivity(): RegisterActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun bindSplashActivity(): SplashActivity

    /**
     * bindFullMediaActivity binds FullScreenActivity, while bindFullScreenMediaActivity below
     * binds FullScreenMediaActivity; the return type, not the method name, decides the key.
     */
    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun bindFullMediaActivity(): FullScreenActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun bindMediaInWebViewActivity(): MediaWebViewActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun bindFullScreenMediaActivity(): FullScreenMediaActivity

}
