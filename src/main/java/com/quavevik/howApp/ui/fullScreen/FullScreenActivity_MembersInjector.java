/*
 * Fills the dependency fields of a FullScreenActivity. It holds one provider for the androidx
 * fragment injector and one for the platform fragment injector. When injectMembers runs, it pulls
 * a value from each provider and hands it to the activity base-class setters. No state beyond the
 * two providers is kept, so one injector instance can serve any number of activities.
 */
package com.quavevik.howApp.ui.fullScreen;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FullScreenActivity_MembersInjector implements MembersInjector<FullScreenActivity> {
    /**
     * Supplies the injector used for androidx fragments hosted by the activity.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    /**
     * Supplies the injector for fragments of the older android.app.Fragment type.
     */
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

    public FullScreenActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
                                              Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {

        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    }

    /**
     * Static equivalent of the constructor, returned as the MembersInjector interface type.
     */
    public static MembersInjector<FullScreenActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
                                                             Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {

        return new FullScreenActivity_MembersInjector(supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(FullScreenActivity instance) {
        // get() is called on every injection, so whether activities share one injector object
        // depends on how the provider is bound. The activity is passed to a
        // DaggerAppCompatActivity helper, so it must be of that type.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    }
}
