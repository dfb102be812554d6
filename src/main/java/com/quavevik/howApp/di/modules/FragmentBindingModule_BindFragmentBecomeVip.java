/*
 * Registers a subcomponent that injects BecomeVipFragment and binds its Builder into Dagger's
 * class-keyed map of injector factories, so dagger-android finds the factory from the fragment's
 * class when the fragment asks to be injected. Objects scoped @FragmentScoped live once per such
 * subcomponent.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.noInternet.BecomeVipFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to BecomeVipFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentBecomeVip {
    private FragmentBindingModule_BindFragmentBecomeVip() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(BecomeVipFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BecomeVipFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface BecomeVipFragmentSubcomponent
            extends AndroidInjector<BecomeVipFragment> {
        /**
         * Empty body: seedInstance and build come from AndroidInjector.Builder, which seeds the
         * fragment before building.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BecomeVipFragment> {
        }
    }
}
