/*
 * Makes EditProfileFragment injectable: its subcomponent is registered as a child of the
 * installing component, and the subcomponent builder is added to the multibound AndroidInjector
 * factory map under EditProfileFragment.class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.editProfile.EditProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindEditProfileFragment {

    private FragmentBindingModule_BindEditProfileFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface EditProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditProfileFragment> {
        }
    }

    /**
     * The wildcard Factory type lets builders for different fragment classes share one map value
     * type.
     */
    @Binds
    @IntoMap
    @ClassKey(EditProfileFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditProfileFragmentSubcomponent.Builder builder);

}
