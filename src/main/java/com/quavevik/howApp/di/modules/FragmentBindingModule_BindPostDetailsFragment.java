/*
 * Makes PostDetailsFragment injectable. The module declares a fragment-scoped subcomponent and
 * binds its builder into the class-keyed injector-factory map. On injection, the entry is found by
 * the fragment's exact runtime class, and a fresh subcomponent is built around the instance. This
 * works only where a parent component includes this module.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.postDetails.PostDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to PostDetailsFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindPostDetailsFragment.PostDetailsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindPostDetailsFragment {
    /**
     * No instance of this module is needed; Dagger reads the abstract binding, and subclassing is
     * blocked.
     */
    private FragmentBindingModule_BindPostDetailsFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(PostDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PostDetailsFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface PostDetailsFragmentSubcomponent
            extends AndroidInjector<PostDetailsFragment> {
        /**
         * Left empty because Dagger provides the implementation. create seeds the fragment and
         * then builds, giving each PostDetailsFragment its own scoped objects.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PostDetailsFragment> {
        }
    }
}
