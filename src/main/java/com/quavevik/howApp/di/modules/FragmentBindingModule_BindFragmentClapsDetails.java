/*
 * Declares the subcomponent that injects ClapsDetailsFragment and, through the @Binds @IntoMap
 * method, maps ClapsDetailsFragment.class to its Builder in the map of injector factories, where
 * dagger-android looks the factory up from the fragment's class. Dagger only reads the
 * annotations, so the class is abstract and cannot be instantiated.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.dashboard.ClapsDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to ClapsDetailsFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentClapsDetails {
    private FragmentBindingModule_BindFragmentClapsDetails() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(ClapsDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClapsDetailsFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface ClapsDetailsFragmentSubcomponent
            extends AndroidInjector<ClapsDetailsFragment> {
        /**
         * Left empty: AndroidInjector.Builder provides seedInstance and build, so the fragment
         * handed in is available in the subcomponent's graph.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ClapsDetailsFragment> {
        }
    }
}
