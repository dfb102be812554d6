/*
 * Lets EditNotificationFragment be injected through dagger.android. The subcomponent builder is
 * contributed to the class-keyed factory map under EditNotificationFragment.class. The module's
 * class name differs from the fragment name, but only the ClassKey decides which fragment this
 * entry serves. At injection time the factory builds a subcomponent seeded with the fragment.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.editProfile.EditNotificationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to EditNotificationFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindOnEditNotificationFragment.EditNotificationFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindOnEditNotificationFragment {
    /**
     * Dagger never needs an instance of this module, and the private constructor also blocks
     * subclasses.
     */
    private FragmentBindingModule_BindOnEditNotificationFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(EditNotificationFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditNotificationFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface EditNotificationFragmentSubcomponent
            extends AndroidInjector<EditNotificationFragment> {
        /**
         * An empty builder is enough; Dagger fills it in. create seeds the fragment, then builds,
         * so each fragment gets its own scoped objects.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditNotificationFragment> {
        }
    }
}
