/*
 * Registers DeleteAccountFragment for injection by binding its subcomponent builder into the
 * factory map keyed by that class; the module name differs from the fragment's, but the ClassKey
 * decides which fragment is matched.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.editProfile.DeleteAccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindDeleteMyAccountFragment {

    private FragmentBindingModule_BindDeleteMyAccountFragment() {
    }

    /**
     * Members requested by the fragment are resolved from this subcomponent or from its parent
     * component.
     */
    @FragmentScoped
    @Subcomponent
    public interface DeleteAccountFragmentSubcomponent extends AndroidInjector<DeleteAccountFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DeleteAccountFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(DeleteAccountFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeleteAccountFragmentSubcomponent.Builder builder);

}
