/*
 * Supplies the dagger.android wiring for TermsAndConditionsFragment by defining a fragment-scoped
 * subcomponent for it and binding the subcomponent builder into the map that resolves an injector
 * factory from a fragment class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.termsAndConditions.TermsAndConditionsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_BindTermsAndConsitions.TermsAndConditionsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindTermsAndConsitions {
    private FragmentBindingModule_BindTermsAndConsitions() {}

    /**
     * Only one contribution per class key is allowed in this map, so TermsAndConditionsFragment
     * must not be bound again by another module installed in the same component.
     */
    @Binds
    @IntoMap
    @ClassKey(TermsAndConditionsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TermsAndConditionsFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface TermsAndConditionsFragmentSubcomponent extends AndroidInjector<TermsAndConditionsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TermsAndConditionsFragment> {}
    }
}
