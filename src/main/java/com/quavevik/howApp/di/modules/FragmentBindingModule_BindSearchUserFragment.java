/*
 * Makes SearchUserFragment injectable through dagger.android: a subcomponent for that fragment is
 * declared, and its builder is bound into the map from fragment class to injector factory.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.searchUser.SearchUserFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_BindSearchUserFragment.SearchUserFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSearchUserFragment {
    private FragmentBindingModule_BindSearchUserFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SearchUserFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchUserFragmentSubcomponent.Builder builder);

    /**
     * A FragmentScoped binding inside this subcomponent lives as long as one subcomponent
     * instance, which is built for one injected SearchUserFragment.
     */
    @FragmentScoped
    @Subcomponent
    public interface SearchUserFragmentSubcomponent extends AndroidInjector<SearchUserFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchUserFragment> {}
    }
}
