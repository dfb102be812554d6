/*
 * Registers injection for FragmentInviteFriends. Its subcomponent builder is contributed as an
 * AndroidInjector.Factory keyed by FragmentInviteFriends.class. A separate module binds
 * InviteFriendsFragment under its own key; each class keeps one entry, and two entries for the
 * same key would be rejected when the graph is built.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.findFriends.FragmentInviteFriends;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to FragmentInviteFriends class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFriendsInviteFragment.FragmentInviteFriendsSubcomponent.class)
public abstract class FragmentBindingModule_BindFriendsInviteFragment {
    /**
     * No instances and no subclasses are possible; the module exists only for its abstract
     * binding.
     */
    private FragmentBindingModule_BindFriendsInviteFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(FragmentInviteFriends.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentInviteFriendsSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface FragmentInviteFriendsSubcomponent
            extends AndroidInjector<FragmentInviteFriends> {
        /**
         * Dagger implements this builder. create(fragment) seeds and builds, giving each
         * FragmentInviteFriends its own subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FragmentInviteFriends> {
        }
    }
}
