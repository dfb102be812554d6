/*
 * Registers LibraryFragment with dagger.android. Its subcomponent builder goes into the
 * injector-factory map under LibraryFragment.class. A request to inject that exact class builds a
 * fragment-scoped subcomponent around the instance and injects it. This works only if a parent
 * component includes this module.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.library.LibraryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to LibraryFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindLibraryFragment.LibraryFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindLibraryFragment {
    /**
     * Dagger never instantiates a module that holds only abstract bindings; the private
     * constructor also blocks subclasses.
     */
    private FragmentBindingModule_BindLibraryFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(LibraryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LibraryFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface LibraryFragmentSubcomponent
            extends AndroidInjector<LibraryFragment> {
        /**
         * Dagger supplies the implementation. create seeds the fragment and then builds, so every
         * LibraryFragment gets a separate subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LibraryFragment> {
        }
    }
}
