/*
 * Wires SeeAllMediaFragment into dagger.android: the class holds only annotations, declaring a
 * subcomponent for that fragment and contributing its builder to the class-keyed injector factory
 * map.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_BindSeeAllPostFragment.SeeAllMediaFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSeeAllPostFragment {
    /**
     * The private constructor keeps the class from being instantiated; the abstract binding method
     * is read through its annotations and has no body to call.
     */
    private FragmentBindingModule_BindSeeAllPostFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SeeAllMediaFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SeeAllMediaFragmentSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface SeeAllMediaFragmentSubcomponent extends AndroidInjector<SeeAllMediaFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SeeAllMediaFragment> {}
    }
}
