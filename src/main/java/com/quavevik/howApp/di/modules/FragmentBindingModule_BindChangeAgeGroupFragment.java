package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.editProfile.EditAgeGroupFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to EditAgeGroupFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindChangeAgeGroupFragment {
    private FragmentBindingModule_BindChangeAgeGroupFragment() {
       // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(EditAgeGroupFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditAgeGroupFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface EditAgeGroupFragmentSubcomponent
            extends AndroidInjector<EditAgeGroupFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditAgeGroupFragment> {
        }
    }
}
