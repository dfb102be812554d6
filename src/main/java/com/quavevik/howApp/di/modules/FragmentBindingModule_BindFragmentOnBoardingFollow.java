/*
 * Wires FragmentOnBoardingFollow into dagger.android injection. The module names its subcomponent
 * in the annotation and binds that subcomponent's builder into the map of factories under
 * FragmentOnBoardingFollow.class. The dispatching injector finds the entry by the fragment's exact
 * class, creates the subcomponent with the fragment as seed, and injects the fragment's members.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.welcome.FragmentOnBoardingFollow;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to FragmentOnBoardingFollow class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentOnBoardingFollow.FragmentOnBoardingFollowSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentOnBoardingFollow {
    /**
     * No instance of this module is ever needed; the private constructor also rules out
     * subclasses.
     */
    private FragmentBindingModule_BindFragmentOnBoardingFollow() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(FragmentOnBoardingFollow.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentOnBoardingFollowSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface FragmentOnBoardingFollowSubcomponent
            extends AndroidInjector<FragmentOnBoardingFollow> {
        /**
         * This builder adds no methods of its own. The seed instance it accepts is the fragment
         * that the resulting subcomponent will inject.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FragmentOnBoardingFollow> {
        }
    }
}
