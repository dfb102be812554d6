/*
 * Registers CreateActivityFragment for member injection by declaring its subcomponent on the
 * module and putting the subcomponent's builder into the multibound factory map under the
 * fragment's class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here attaches it as a child of the component that installs this module;
 * without that, the builder bound below could not be resolved.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindCreateActivityFragment.CreateActivityFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindCreateActivityFragment {

    private FragmentBindingModule_BindCreateActivityFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface CreateActivityFragmentSubcomponent extends AndroidInjector<CreateActivityFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CreateActivityFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(CreateActivityFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreateActivityFragmentSubcomponent.Builder builder);

}
