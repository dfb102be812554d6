/*
 * Registers WelcomeFragment for dagger.android injection through a subcomponent scoped to the
 * fragment, whose builder is bound as the factory for the WelcomeFragment.class key.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.welcome.WelcomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindWelcomeFragment {
    private FragmentBindingModule_BindWelcomeFragment() {}

    /**
     * When a WelcomeFragment is injected, the dispatching injector finds this entry, obtains a
     * builder, seeds it with the fragment and builds the subcomponent that fills its fields.
     */
    @Binds
    @IntoMap
    @ClassKey(WelcomeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WelcomeFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WelcomeFragment> {}
    }
}
