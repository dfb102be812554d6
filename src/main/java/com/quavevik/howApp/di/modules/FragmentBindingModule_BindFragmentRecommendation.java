/*
 * Lets FragmentRecommendation obtain its dependencies through a per-fragment subcomponent. Its
 * builder is bound into the class-keyed factory map. When injection is requested, the map is
 * queried with the fragment's own runtime class. If no entry matches, for example because a
 * subclass was passed, that fragment cannot be injected through this binding.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.addChild.FragmentRecommendation;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to FragmentRecommendation class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentRecommendation.FragmentRecommendationSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentRecommendation {
    /**
     * Keeps the module abstract-only: it cannot be instantiated and cannot be subclassed.
     */
    private FragmentBindingModule_BindFragmentRecommendation() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(FragmentRecommendation.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentRecommendationSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface FragmentRecommendationSubcomponent
            extends AndroidInjector<FragmentRecommendation> {
        /**
         * Dagger provides the concrete builder. Calling create seeds the fragment and builds a new
         * subcomponent, so no state carries over between fragments.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FragmentRecommendation> {
        }
    }
}
