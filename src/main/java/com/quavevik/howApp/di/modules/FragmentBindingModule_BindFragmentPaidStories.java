/*
 * Sets up injection for PaidStoriesFragment. The subcomponent declared below is registered on the
 * module, and its builder is contributed under PaidStoriesFragment.class to the multibound
 * AndroidInjector.Factory map. A lookup for that class yields a factory that builds one
 * fragment-scoped subcomponent per fragment instance.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.coin.PaidStoriesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to PaidStoriesFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentPaidStories.PaidStoriesFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentPaidStories {
    /**
     * The module only carries an abstract binding, so it is kept uninstantiable and cannot be
     * extended.
     */
    private FragmentBindingModule_BindFragmentPaidStories() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(PaidStoriesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PaidStoriesFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface PaidStoriesFragmentSubcomponent
            extends AndroidInjector<PaidStoriesFragment> {
        /**
         * Dagger supplies the implementation. create seeds the fragment first and then builds, so
         * the subcomponent always holds the fragment it must inject.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PaidStoriesFragment> {
        }
    }
}
