/*
 * Makes SetUpProfileFragment injectable through dagger.android. A fragment-scoped subcomponent is
 * declared for it, and the module binds that subcomponent's builder into the map of injector
 * factories under SetUpProfileFragment.class. The dispatching injector resolves this entry and
 * runs members injection on the fragment passed in.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to SetUpProfileFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentSetUpProfile.SetUpProfileFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentSetUpProfile {
    /**
     * Dagger reads the abstract binding below and does not need an instance of the module.
     */
    private FragmentBindingModule_BindFragmentSetUpProfile() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(SetUpProfileFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SetUpProfileFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface SetUpProfileFragmentSubcomponent
            extends AndroidInjector<SetUpProfileFragment> {
        /**
         * The builder is intentionally empty; the inherited create seeds the instance and builds.
         * Each call yields a separate subcomponent with its own fragment-scoped objects.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SetUpProfileFragment> {
        }
    }
}
