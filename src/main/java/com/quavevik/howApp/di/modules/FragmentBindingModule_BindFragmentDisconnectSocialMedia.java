/*
 * Lets DisconnectSocialMediaFragment receive its dependencies through dagger.android. The module
 * declares a fragment-scoped subcomponent and adds that subcomponent's builder, as an
 * AndroidInjector.Factory, to a map keyed by the fragment's class. When a fragment is injected,
 * the dispatching injector looks up its runtime class, builds a new subcomponent seeded with that
 * fragment and injects it.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.settings.DisconnectSocialMediaFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to DisconnectSocialMediaFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentDisconnectSocialMedia.DisconnectSocialMediaFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentDisconnectSocialMedia {
    /**
     * Private as well as abstract, so the module cannot be subclassed either. Dagger reads only
     * the abstract binding and never creates an instance.
     */
    private FragmentBindingModule_BindFragmentDisconnectSocialMedia() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(DisconnectSocialMediaFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DisconnectSocialMediaFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface DisconnectSocialMediaFragmentSubcomponent
            extends AndroidInjector<DisconnectSocialMediaFragment> {
        /**
         * Left empty because Dagger supplies the implementation. The inherited create call seeds
         * the fragment and then builds, so every injected fragment gets its own subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DisconnectSocialMediaFragment> {
        }
    }
}
