/*
 * Registers ExploreFragment for member injection by declaring its scoped subcomponent and binding
 * that subcomponent's builder as the factory found under ExploreFragment.class in the class-keyed
 * map.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.explore.ExploreFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * A parent component must include this module for the subcomponent and its map entry to exist in
 * any graph.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindExploreFragment.ExploreFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindExploreFragment {

    private FragmentBindingModule_BindExploreFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface ExploreFragmentSubcomponent extends AndroidInjector<ExploreFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ExploreFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(ExploreFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ExploreFragmentSubcomponent.Builder builder);

}
