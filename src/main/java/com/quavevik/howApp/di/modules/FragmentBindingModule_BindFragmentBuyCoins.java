/*
 * Dagger uses this module to declare the BuyCoinsFragment subcomponent and to add its Builder, as
 * an AndroidInjector.Factory, to the multibound map keyed by BuyCoinsFragment.class;
 * dagger-android reads that map by the fragment's class when injecting it. Each injection builds a
 * new subcomponent, so @FragmentScoped bindings are shared only within one fragment's injection.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.coin.BuyCoinsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to BuyCoinsFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentBuyCoins {
    private FragmentBindingModule_BindFragmentBuyCoins() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(BuyCoinsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BuyCoinsFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface BuyCoinsFragmentSubcomponent
            extends AndroidInjector<BuyCoinsFragment> {
        /**
         * Needs no members; the inherited builder binds the fragment instance before build.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BuyCoinsFragment> {
        }
    }
}
