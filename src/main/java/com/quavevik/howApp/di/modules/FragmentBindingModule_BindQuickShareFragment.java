/*
 * Registers FragmentQuickShare with the dispatching injector: the key FragmentQuickShare.class
 * maps to this file's subcomponent Builder, bound as an AndroidInjector.Factory. Each injection of
 * the fragment builds a new subcomponent from it, seeded with that fragment, and that subcomponent
 * injects the fragment's members. Adding the same key in another module would fail the build as a
 * duplicate.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.quickShare.FragmentQuickShare;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to FragmentQuickShare class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindQuickShareFragment.FragmentQuickShareSubcomponent.class)
public abstract class FragmentBindingModule_BindQuickShareFragment {
    /**
     * Dagger never constructs this module, because its one method is abstract.
     */
    private FragmentBindingModule_BindQuickShareFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(FragmentQuickShare.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentQuickShareSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface FragmentQuickShareSubcomponent
            extends AndroidInjector<FragmentQuickShare> {
        /**
         * Usable as an AndroidInjector.Factory because AndroidInjector.Builder implements that
         * interface.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FragmentQuickShare> {
        }
    }
}
