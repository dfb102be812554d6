/*
 * Gives PrivacyPolicyFragment its own fragment-scoped subcomponent. The @Binds method makes the
 * subcomponent's Builder the map value for PrivacyPolicyFragment.class. On injection, the
 * dispatching injector picks that Builder by the fragment's class, builds the subcomponent with
 * the fragment as seed and injects its members. @FragmentScoped objects are therefore shared only
 * within one fragment's injection.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.privacyPolicy.PrivacyPolicyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to PrivacyPolicyFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindPrivacyPolicyFragment {
    /**
     * Every module method is abstract, so no instance is ever needed.
     */
    private FragmentBindingModule_BindPrivacyPolicyFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(PrivacyPolicyFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PrivacyPolicyFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface PrivacyPolicyFragmentSubcomponent
            extends AndroidInjector<PrivacyPolicyFragment> {
        /**
         * Inherits seedInstance and build from AndroidInjector.Builder, and Dagger supplies their
         * implementation.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PrivacyPolicyFragment> {
        }
    }
}
