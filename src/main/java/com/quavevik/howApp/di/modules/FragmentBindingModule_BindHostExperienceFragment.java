/*
 * Registers HostExperienceFragment with the map of injector factories. The fragment's subcomponent
 * builder is bound under HostExperienceFragment.class. When a fragment of exactly that class is
 * injected, a new subcomponent is built around it. The binding takes effect only where this module
 * belongs to the component graph.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to HostExperienceFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindHostExperienceFragment.HostExperienceFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindHostExperienceFragment {
    /**
     * An instance of this module is never needed; the module supplies only the abstract binding
     * that follows.
     */
    private FragmentBindingModule_BindHostExperienceFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(HostExperienceFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HostExperienceFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface HostExperienceFragmentSubcomponent
            extends AndroidInjector<HostExperienceFragment> {
        /**
         * Dagger supplies this builder. The inherited create seeds the fragment and then builds,
         * which is the order the subcomponent needs to inject it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HostExperienceFragment> {
        }
    }
}
