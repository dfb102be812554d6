/*
 * Declares the injector subcomponent for SettingsFragment and registers its builder in the
 * dagger.android factory map so the fragment can be injected under fragment scope.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.settings.SettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSettingsFragment {
    private FragmentBindingModule_BindSettingsFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SettingsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
        /**
         * The builder is left abstract for Dagger to implement; it receives the SettingsFragment
         * instance before build creates the subcomponent that performs the injection.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {}
    }
}
