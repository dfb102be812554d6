/*
 * Registers PurchaseContentFragment for dagger.android injection. The module attaches a
 * fragment-scoped subcomponent and binds its builder as the map entry for
 * PurchaseContentFragment.class. Injection works only where a parent component includes this
 * module. The class key must be unique across all contributing modules, or Dagger reports a
 * duplicate map key.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.coin.PurchaseContentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to PurchaseContentFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentPurchaseContent.PurchaseContentFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentPurchaseContent {
    /**
     * Dagger never instantiates a module that has only abstract bindings; the private constructor
     * also prevents subclasses.
     */
    private FragmentBindingModule_BindFragmentPurchaseContent() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(PurchaseContentFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PurchaseContentFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface PurchaseContentFragmentSubcomponent
            extends AndroidInjector<PurchaseContentFragment> {
        /**
         * The seed passed through create becomes available inside the subcomponent. Scoped objects
         * are created once per built subcomponent, which here means once per fragment.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PurchaseContentFragment> {
        }
    }
}
