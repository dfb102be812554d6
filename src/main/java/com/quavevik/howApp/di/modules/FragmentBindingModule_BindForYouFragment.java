/*
 * Makes ForYouFragment injectable by class: the module registers its fragment-scoped subcomponent,
 * and the subcomponent builder becomes the AndroidInjector factory stored under
 * ForYouFragment.class in the multibound map.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.forYou.ForYouFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindForYouFragment.ForYouFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindForYouFragment {

    /**
     * Private so the holder is never instantiated; only its annotations and its abstract binding
     * method matter.
     */
    private FragmentBindingModule_BindForYouFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface ForYouFragmentSubcomponent extends AndroidInjector<ForYouFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ForYouFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(ForYouFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ForYouFragmentSubcomponent.Builder builder);

}
