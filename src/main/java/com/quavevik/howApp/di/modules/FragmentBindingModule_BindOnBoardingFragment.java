/*
 * Registers OnBoardingFragment in the map of injector factories. The module declares its
 * fragment-scoped subcomponent and binds that subcomponent's builder under
 * OnBoardingFragment.class. Injection builds one subcomponent per fragment. The binding applies
 * only where this module is part of the component graph.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.main.OnBoardingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to OnBoardingFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindOnBoardingFragment.OnBoardingFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindOnBoardingFragment {
    /**
     * Closed to instances and subclasses; Dagger needs only the abstract method.
     */
    private FragmentBindingModule_BindOnBoardingFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(OnBoardingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnBoardingFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface OnBoardingFragmentSubcomponent
            extends AndroidInjector<OnBoardingFragment> {
        /**
         * Dagger supplies the implementation. The seed passed to create is the OnBoardingFragment
         * that the built subcomponent injects.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OnBoardingFragment> {
        }
    }
}
