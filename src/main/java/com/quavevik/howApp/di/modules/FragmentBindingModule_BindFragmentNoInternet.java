/*
 * Gives NoInternetFragment a dedicated subcomponent and places that subcomponent's builder in the
 * class-keyed injector-factory map. A request to inject a NoInternetFragment resolves the factory
 * by its class and then runs the members injection. Objects scoped with FragmentScoped live as
 * long as that one subcomponent does.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.noInternet.NoInternetFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to NoInternetFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentNoInternet.NoInternetFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentNoInternet {
    /**
     * Dagger uses only the abstract binding of this module and never constructs the module itself.
     */
    private FragmentBindingModule_BindFragmentNoInternet() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(NoInternetFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NoInternetFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface NoInternetFragmentSubcomponent
            extends AndroidInjector<NoInternetFragment> {
        /**
         * Dagger implements this builder. The inherited create seeds the fragment and then calls
         * build, producing one subcomponent per injected fragment.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NoInternetFragment> {
        }
    }
}
