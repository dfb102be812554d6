package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.addMedia.albums.AlbumsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to AlbumsFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindAlbumsFragment {
    private FragmentBindingModule_BindAlbumsFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(AlbumsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AlbumsFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface AlbumsFragmentSubcomponent
            extends AndroidInjector<AlbumsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AlbumsFragment> {
        }
    }
}
