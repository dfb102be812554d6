/*
 * Registers SearchFragment for dagger.android injection by declaring a fragment-scoped
 * subcomponent and adding its builder to the class-keyed map of injector factories, which is
 * looked up when a SearchFragment is injected.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.search.SearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_BindSearchFramgent.SearchFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSearchFramgent {
    private FragmentBindingModule_BindSearchFramgent() {}

    /**
     * AndroidInjector.Builder implements AndroidInjector.Factory, so this builder can serve as the
     * map value for the SearchFragment.class key.
     */
    @Binds
    @IntoMap
    @ClassKey(SearchFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchFragment> {}
    }
}
