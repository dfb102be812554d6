/*
 * Declares the EditActivityFragment subcomponent as a child of the installing component and binds
 * its builder as the AndroidInjector factory stored under EditActivityFragment.class in the
 * multibound map.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.primer.editActivity.EditActivityFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindEditActivityFragment {

    private FragmentBindingModule_BindEditActivityFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface EditActivityFragmentSubcomponent extends AndroidInjector<EditActivityFragment> {
        /**
         * Extending AndroidInjector.Builder supplies create(fragment), which seeds the fragment
         * instance before building the subcomponent that injects it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditActivityFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(EditActivityFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditActivityFragmentSubcomponent.Builder builder);

}
