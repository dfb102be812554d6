/*
 * Fills the dependency fields of a FullScreenMediaActivity. It stores a provider for the androidx
 * fragment injector and one for the android.app fragment injector. injectMembers resolves both and
 * passes them to the DaggerAppCompatActivity base-class setters. Only the two providers are kept
 * as state, so the same injector can be reused for any number of activities.
 */
package com.quavevik.howApp.ui.fullScreen;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FullScreenMediaActivity_MembersInjector implements MembersInjector<FullScreenMediaActivity> {
    /**
     * Source of the injector for androidx fragments inside the activity.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    /**
     * Source of the injector for platform android.app.Fragment instances.
     */
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

    public FullScreenMediaActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
                                              Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {

        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    }

    /**
     * Wraps the constructor and returns the interface type; nothing is resolved yet.
     */
    public static MembersInjector<FullScreenMediaActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
                                                             Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {

        return new FullScreenMediaActivity_MembersInjector(supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(FullScreenMediaActivity instance) {
        // Each call re-invokes get(), so any sharing of injector objects comes from the providers'
        // own bindings. Because the helper takes a DaggerAppCompatActivity, this activity must
        // extend it for the call to compile.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    }
}
