/*
 * Registers the injector factory for FragmentImagePicker. The subcomponent's builder is bound into
 * the class-keyed map of AndroidInjector factories. At injection time the dispatching injector
 * builds a fresh subcomponent around the given picker fragment. If another module contributes the
 * same class key, Dagger rejects the graph at build time.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.quickShare.FragmentImagePicker;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to FragmentImagePicker class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentImagePicker.FragmentImagePickerSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentImagePicker {
    /**
     * Closed to instances and to subclasses; Dagger needs only the abstract binding declared
     * below.
     */
    private FragmentBindingModule_BindFragmentImagePicker() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(FragmentImagePicker.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentImagePickerSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface FragmentImagePickerSubcomponent
            extends AndroidInjector<FragmentImagePicker> {
        /**
         * An empty abstract builder is enough, because Dagger fills it in. create(fragment) seeds
         * the instance before build, so the subcomponent can hand that fragment to its bindings.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FragmentImagePicker> {
        }
    }
}
