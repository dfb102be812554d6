/*
 * Injects an InviteFriendsFragment, setting only the child-fragment injector that its
 * DaggerFragment base needs. A single provider is stored and resolved again on each injectMembers
 * call.
 */
package com.quavevik.howApp.ui.inviteFriends;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class InviteFriendsFragment_MembersInjector implements MembersInjector<InviteFriendsFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public InviteFriendsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    /**
     * Static equivalent of the constructor, returned as the interface type.
     */
    public static MembersInjector<InviteFriendsFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        return new InviteFriendsFragment_MembersInjector(childFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(InviteFriendsFragment instance) {
        // Hands the resolved injector to the base-class helper, so InviteFriendsFragment must be a
        // DaggerFragment subtype for this to compile.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    }
}
