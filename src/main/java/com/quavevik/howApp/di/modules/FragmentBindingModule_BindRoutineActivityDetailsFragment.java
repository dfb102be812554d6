/*
 * Makes RoutineActivityDetailsFragment injectable by the dispatching injector. The @Binds method
 * stores this subcomponent's Builder, typed as AndroidInjector.Factory, in a map keyed by
 * RoutineActivityDetailsFragment.class. Each injection of that fragment uses the Builder to build
 * a new subcomponent seeded with the fragment. That subcomponent injects the fragment's members
 * and holds its @FragmentScoped objects.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.primer.activityDetails.RoutineActivityDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to RoutineActivityDetailsFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindRoutineActivityDetailsFragment.RoutineActivityDetailsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindRoutineActivityDetailsFragment {
    /**
     * Never instantiated; Dagger needs no instance for an abstract binding.
     */
    private FragmentBindingModule_BindRoutineActivityDetailsFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(RoutineActivityDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RoutineActivityDetailsFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface RoutineActivityDetailsFragmentSubcomponent
            extends AndroidInjector<RoutineActivityDetailsFragment> {
        /**
         * Dagger generates the implementation behind this Builder, including seedInstance and
         * build.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RoutineActivityDetailsFragment> {
        }
    }
}
