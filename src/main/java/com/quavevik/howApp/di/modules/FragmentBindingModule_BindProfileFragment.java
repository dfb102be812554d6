/*
 * Makes ProfileFragment injectable. In the multibound map of injector factories, its class is the
 * key and this file's subcomponent Builder is the value. The lookup uses the fragment's exact
 * runtime class, so a subclass of ProfileFragment would need an entry of its own.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.profile.ProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to ProfileFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindProfileFragment.ProfileFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindProfileFragment {
    /**
     * Blocks instances; Dagger uses the abstract binding method without one.
     */
    private FragmentBindingModule_BindProfileFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(ProfileFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface ProfileFragmentSubcomponent
            extends AndroidInjector<ProfileFragment> {
        /**
         * Each call to this Builder yields a new ProfileFragmentSubcomponent, so scoped objects
         * are not shared between two ProfileFragments.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {
        }
    }
}
