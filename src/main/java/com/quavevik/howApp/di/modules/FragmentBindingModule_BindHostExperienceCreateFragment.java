/*
 * Connects HostExperienceCreateFragment to dagger.android injection. The module lists a
 * fragment-scoped subcomponent and binds its builder into the factory map under
 * HostExperienceCreateFragment.class. HostExperienceFragment has its own separate module and key.
 * At injection time the matching factory builds a subcomponent seeded with this fragment and
 * injects its members.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.hostExperience.HostExperienceCreateFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to HostExperienceCreateFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindHostExperienceCreateFragment.HostExperienceCreateFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindHostExperienceCreateFragment {
    /**
     * Dagger only needs the abstract binding here, so the module can be neither instantiated nor
     * extended.
     */
    private FragmentBindingModule_BindHostExperienceCreateFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(HostExperienceCreateFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HostExperienceCreateFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface HostExperienceCreateFragmentSubcomponent
            extends AndroidInjector<HostExperienceCreateFragment> {
        /**
         * Left empty because Dagger provides the body. Objects in FragmentScoped are created once
         * for the subcomponent built here and are not shared with other fragments.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HostExperienceCreateFragment> {
        }
    }
}
