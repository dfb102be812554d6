/*
 * Binds the builder of a fragment-scoped EditRoutineFragment subcomponent into the class-keyed
 * injector factory map; the subcomponent itself is registered on the module annotation as a child
 * of the component that installs this module.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.primer.editRoutine.EditRoutineFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindEditRoutineFragment {

    private FragmentBindingModule_BindEditRoutineFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface EditRoutineFragmentSubcomponent extends AndroidInjector<EditRoutineFragment> {
        /**
         * Adds no members; create(fragment), inherited from AndroidInjector.Builder, seeds the
         * fragment and builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditRoutineFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(EditRoutineFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditRoutineFragmentSubcomponent.Builder builder);

}
