/*
 * Wires ConnectToFriendsFragment into member injection: the module names its subcomponent as a
 * child of whatever component installs the module, and the @Binds method exposes that
 * subcomponent's builder as the map entry for the fragment's class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.welcome.ConnectToFriendsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindConnectToFriendsFragment.ConnectToFriendsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindConnectToFriendsFragment {

    private FragmentBindingModule_BindConnectToFriendsFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface ConnectToFriendsFragmentSubcomponent extends AndroidInjector<ConnectToFriendsFragment> {
        /**
         * The inherited create(fragment) seeds the fragment instance and then builds a fresh
         * subcomponent that performs the injection.
         */
        @Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<ConnectToFriendsFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(ConnectToFriendsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConnectToFriendsFragmentSubcomponent.Builder builder);

}
