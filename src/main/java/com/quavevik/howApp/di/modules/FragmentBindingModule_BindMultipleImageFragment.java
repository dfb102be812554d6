/*
 * Registers MultipleImageFragment for dagger.android injection. A fragment-scoped subcomponent is
 * declared on the module, and its builder is added to the factory map under
 * MultipleImageFragment.class. When that fragment is injected, the factory builds a subcomponent
 * seeded with the instance. Objects scoped to the fragment then last as long as that subcomponent.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.addMedia.multipleImage.MultipleImageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to MultipleImageFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindMultipleImageFragment.MultipleImageFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindMultipleImageFragment {
    /**
     * Dagger uses only the abstract binding below, so the module needs no instance and allows no
     * subclass.
     */
    private FragmentBindingModule_BindMultipleImageFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(MultipleImageFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MultipleImageFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface MultipleImageFragmentSubcomponent
            extends AndroidInjector<MultipleImageFragment> {
        /**
         * Left empty; Dagger supplies the body. Each create builds a separate subcomponent, so
         * fragment-scoped objects are not shared between two MultipleImageFragment instances.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MultipleImageFragment> {
        }
    }
}
