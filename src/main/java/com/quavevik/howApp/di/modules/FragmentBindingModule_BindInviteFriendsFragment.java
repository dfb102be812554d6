/*
 * Sets up dagger.android injection for InviteFriendsFragment. The module declares its
 * fragment-scoped subcomponent and adds the subcomponent's builder to the class-keyed factory map.
 * The dispatching injector uses the fragment's runtime class as the lookup key, so the entry
 * applies to InviteFriendsFragment itself and not to its subclasses.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.inviteFriends.InviteFriendsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to InviteFriendsFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindInviteFriendsFragment.InviteFriendsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindInviteFriendsFragment {
    /**
     * Kept uninstantiable and closed to subclasses; Dagger uses only the abstract binding.
     */
    private FragmentBindingModule_BindInviteFriendsFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(InviteFriendsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InviteFriendsFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface InviteFriendsFragmentSubcomponent
            extends AndroidInjector<InviteFriendsFragment> {
        /**
         * An empty builder is enough; Dagger fills it in. Each create seeds one fragment and
         * builds a new subcomponent for it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InviteFriendsFragment> {
        }
    }
}
