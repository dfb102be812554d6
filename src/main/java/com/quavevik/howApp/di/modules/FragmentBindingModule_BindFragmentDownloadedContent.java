/*
 * Connects DownloadedContentFragment to dagger.android injection. The fragment's subcomponent
 * builder is added to the multibound factory map under DownloadedContentFragment.class. This
 * binding takes effect only in a component graph that includes this module. The lookup matches the
 * exact runtime class, so a subclass of the fragment would not be found under this key.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.download.DownloadedContentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to DownloadedContentFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentDownloadedContent.DownloadedContentFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentDownloadedContent {
    /**
     * The module holds one abstract binding and no state, so nothing ever needs an instance of it.
     */
    private FragmentBindingModule_BindFragmentDownloadedContent() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(DownloadedContentFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DownloadedContentFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface DownloadedContentFragmentSubcomponent
            extends AndroidInjector<DownloadedContentFragment> {
        /**
         * Dagger implements this builder. Each create call seeds one fragment, so fragment-scoped
         * objects are shared only within that one injection.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DownloadedContentFragment> {
        }
    }
}
