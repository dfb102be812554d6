/*
 * Adds ShareMediaFragment to the fragments dagger.android can inject, pairing a fragment-scoped
 * subcomponent with a map entry keyed by the fragment class that points to that subcomponent's
 * builder.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.share.ShareMediaFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_BindShareMediaFragment.ShareMediaFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindShareMediaFragment {
    private FragmentBindingModule_BindShareMediaFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ShareMediaFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShareMediaFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface ShareMediaFragmentSubcomponent extends AndroidInjector<ShareMediaFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ShareMediaFragment> {}
    }
}
