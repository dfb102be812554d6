/*
 * Registers PlanActivityFragment with dagger.android. Its subcomponent builder becomes the
 * AndroidInjector.Factory stored under PlanActivityFragment.class in the multibound map. Injecting
 * a PlanActivityFragment selects this factory, which seeds a new fragment-scoped subcomponent with
 * the fragment. Dagger rejects a second entry for the same key.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.primer.PlanActivityFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to PlanActivityFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindPlanActivityFragment.PlanActivityFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindPlanActivityFragment {
    /**
     * The module is never instantiated; it only declares the abstract binding.
     */
    private FragmentBindingModule_BindPlanActivityFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(PlanActivityFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlanActivityFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface PlanActivityFragmentSubcomponent
            extends AndroidInjector<PlanActivityFragment> {
        /**
         * Dagger implements this builder. The inherited create seeds the fragment before build, so
         * the subcomponent can inject that exact instance.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PlanActivityFragment> {
        }
    }
}
