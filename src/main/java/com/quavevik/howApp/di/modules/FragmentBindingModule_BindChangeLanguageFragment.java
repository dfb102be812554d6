/*
 * Registers a child Dagger subcomponent for ChangeLanguageFragment and adds its builder to the
 * multibound map of injector factories keyed by fragment class, so a dispatching injector can look
 * up this class and inject the fragment's members.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.changeLanguage.ChangeLanguageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindChangeLanguageFragment {

    private FragmentBindingModule_BindChangeLanguageFragment() {
    }

    /**
     * Bindings marked FragmentScoped inside this subcomponent are shared within one subcomponent
     * instance, which is built anew for each fragment injected.
     */
    @FragmentScoped
    @Subcomponent
    public interface ChangeLanguageFragmentSubcomponent extends AndroidInjector<ChangeLanguageFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangeLanguageFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(ChangeLanguageFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChangeLanguageFragmentSubcomponent.Builder builder);

}
