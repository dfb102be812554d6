package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.primer.AssignOtherActivityToRoutineFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to AssignOtherActivityToRoutineFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindAssignOtherActivityToRoutineFragment.AssignOtherActivityToRoutineFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindAssignOtherActivityToRoutineFragment {
    private FragmentBindingModule_BindAssignOtherActivityToRoutineFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(AssignOtherActivityToRoutineFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AssignOtherActivityToRoutineFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface AssignOtherActivityToRoutineFragmentSubcomponent
            extends AndroidInjector<AssignOtherActivityToRoutineFragment> {
        /**
         * This Builder is the factory stored under AssignOtherActivityToRoutineFragment's class
         * key. Without it, injecting that fragment fails. Scoped objects last per fragment
         * instance.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AssignOtherActivityToRoutineFragment> {
        }
    }
}
