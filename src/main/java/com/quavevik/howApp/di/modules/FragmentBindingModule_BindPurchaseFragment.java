/*
 * Wires PurchaseFragment into injection. The @Binds method adds the subcomponent Builder to a map
 * keyed by PurchaseFragment.class. When the fragment is injected, that Builder is looked up,
 * seeded with the fragment and built, and the result injects the fragment's @Inject members.
 * @FragmentScoped objects live as long as that subcomponent.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.billing.PurchaseFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to PurchaseFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindPurchaseFragment.PurchaseFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindPurchaseFragment {
    /**
     * No instance is needed, since the only binding is abstract.
     */
    private FragmentBindingModule_BindPurchaseFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(PurchaseFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PurchaseFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface PurchaseFragmentSubcomponent
            extends AndroidInjector<PurchaseFragment> {
        /**
         * The body is left empty for Dagger to generate.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PurchaseFragment> {
        }
    }
}
