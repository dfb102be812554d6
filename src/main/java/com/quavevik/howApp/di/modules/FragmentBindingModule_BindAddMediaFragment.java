package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.addMedia.AddMediaFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to AddMediaFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindAddMediaFragment {

    private FragmentBindingModule_BindAddMediaFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(AddMediaFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddMediaFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface AddMediaFragmentSubcomponent
            extends AndroidInjector<AddMediaFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddMediaFragment> {
        }
    }
}
