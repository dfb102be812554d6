/*
 * Makes SearchByCategory injectable by putting this file's subcomponent Builder into the
 * multibound factory map under SearchByCategory.class. On injection, the dispatching injector
 * finds the Builder by that class, builds a subcomponent seeded with the instance and injects the
 * instance's members. A duplicate key for SearchByCategory in another module would stop the build.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.search.SearchByCategory;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to SearchByCategory class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindSearchByCategoryFragment.SearchByCategorySubcomponent.class)
public abstract class FragmentBindingModule_BindSearchByCategoryFragment {
    /**
     * Not meant to be created; the binding it holds is abstract.
     */
    private FragmentBindingModule_BindSearchByCategoryFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(SearchByCategory.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchByCategorySubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface SearchByCategorySubcomponent
            extends AndroidInjector<SearchByCategory> {
        /**
         * Empty, because Dagger fills in seedInstance and build.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchByCategory> {
        }
    }
}
