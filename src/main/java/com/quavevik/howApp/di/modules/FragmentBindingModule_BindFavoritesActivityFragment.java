/*
 * Supplies the AndroidInjector factory for FavoritesActivityFragment: the module attaches a
 * fragment-scoped subcomponent to whichever component installs it, and the @Binds method stores
 * that subcomponent's builder in the factory map under the fragment's class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindFavoritesActivityFragment.FavoritesActivityFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFavoritesActivityFragment {

    private FragmentBindingModule_BindFavoritesActivityFragment() {
    }

    /**
     * Each subcomponent instance holds its own FragmentScoped bindings, so separate fragments do
     * not share them.
     */
    @FragmentScoped
    @Subcomponent
    public interface FavoritesActivityFragmentSubcomponent extends AndroidInjector<FavoritesActivityFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FavoritesActivityFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(FavoritesActivityFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoritesActivityFragmentSubcomponent.Builder builder);

}
