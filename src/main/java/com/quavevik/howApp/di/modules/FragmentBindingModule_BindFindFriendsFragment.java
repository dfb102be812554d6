/*
 * Wires FindFriendsFragment into dispatched injection by registering its subcomponent on the
 * module and binding the subcomponent builder, as an AndroidInjector factory, into the map keyed
 * by FindFriendsFragment.class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.findFriends.FindFriendsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindFindFriendsFragment.FindFriendsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFindFriendsFragment {

    private FragmentBindingModule_BindFindFriendsFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface FindFriendsFragmentSubcomponent extends AndroidInjector<FindFriendsFragment> {
        /**
         * The builder's create(fragment) seeds the fragment instance and builds a new
         * subcomponent, which then injects its members.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FindFriendsFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(FindFriendsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FindFriendsFragmentSubcomponent.Builder builder);

}
