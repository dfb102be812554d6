/*
 * Makes NotificationFragment injectable through dagger.android. Its subcomponent builder is bound
 * as the AndroidInjector.Factory stored under NotificationFragment.class. The dispatching injector
 * resolves the fragment's runtime class against that map and uses the factory to build and run a
 * per-fragment subcomponent. A subclass would not match this key.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.notification.NotificationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to NotificationFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindNotificationFragment.NotificationFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindNotificationFragment {
    /**
     * The module has no state and only an abstract binding, so it is never constructed.
     */
    private FragmentBindingModule_BindNotificationFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(NotificationFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface NotificationFragmentSubcomponent
            extends AndroidInjector<NotificationFragment> {
        /**
         * Dagger implements this builder. create(fragment) seeds and then builds, giving each
         * NotificationFragment a new subcomponent and fresh fragment-scoped objects.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NotificationFragment> {
        }
    }
}
