/*
 * Adds RoutineActivityFragment to the class-keyed map of injector factories. When the fragment is
 * injected, its runtime class selects this file's Builder, which takes the fragment as seed and
 * builds a fragment-scoped subcomponent to inject it. Because the key is the exact class, a
 * subclass would need its own entry.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineActivityFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to RoutineActivityFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindRoutineActivityFragment.RoutineActivityFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindRoutineActivityFragment {
    /**
     * Blocks construction; the abstract binding is read without an instance.
     */
    private FragmentBindingModule_BindRoutineActivityFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(RoutineActivityFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RoutineActivityFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface RoutineActivityFragmentSubcomponent
            extends AndroidInjector<RoutineActivityFragment> {
        /**
         * Each use builds a separate subcomponent, so scoped objects are not shared between
         * fragments.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RoutineActivityFragment> {
        }
    }
}
