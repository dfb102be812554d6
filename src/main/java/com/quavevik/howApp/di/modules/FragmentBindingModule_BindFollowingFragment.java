/*
 * Declares a scoped subcomponent for FollowingFragment under whichever component installs this
 * module and binds its builder into the class-keyed injector factory map, so injecting the
 * fragment goes through that subcomponent.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.following.FollowingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindFollowingFragment.FollowingFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFollowingFragment {

    private FragmentBindingModule_BindFollowingFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface FollowingFragmentSubcomponent extends AndroidInjector<FollowingFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FollowingFragment> {
        }
    }

    /**
     * No body is needed; Dagger uses the parameter, the subcomponent builder, as the
     * implementation of the Factory entry.
     */
    @Binds
    @IntoMap
    @ClassKey(FollowingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FollowingFragmentSubcomponent.Builder builder);

}
