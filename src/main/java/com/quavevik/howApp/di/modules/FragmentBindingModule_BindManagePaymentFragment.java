/*
 * Wires ManagePaymentFragment into dagger.android injection. The module attaches a fragment-scoped
 * subcomponent and binds its builder as the map entry for ManagePaymentFragment.class. When a
 * ManagePaymentFragment is injected, the dispatching injector finds this entry by class, builds
 * the subcomponent with that fragment and performs members injection.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.billing.ManagePaymentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to ManagePaymentFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindManagePaymentFragment.ManagePaymentFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindManagePaymentFragment {
    /**
     * There is nothing to instantiate here; Dagger reads the abstract binding, and no subclass can
     * be declared.
     */
    private FragmentBindingModule_BindManagePaymentFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(ManagePaymentFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ManagePaymentFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface ManagePaymentFragmentSubcomponent
            extends AndroidInjector<ManagePaymentFragment> {
        /**
         * This builder declares no methods of its own. Through create it accepts the fragment as
         * seed and builds a subcomponent whose scoped objects belong to that fragment alone.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ManagePaymentFragment> {
        }
    }
}
