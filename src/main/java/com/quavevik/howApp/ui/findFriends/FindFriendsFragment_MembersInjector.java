/*
 * Injects a FindFriendsFragment with the child-fragment injector its DaggerFragment base needs,
 * and this injector sets no other field. The constructor and create keep the provider, and each
 * injectMembers call fetches a value from it.
 */
package com.quavevik.howApp.ui.findFriends;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FindFriendsFragment_MembersInjector implements MembersInjector<FindFriendsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public FindFriendsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<FindFriendsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new FindFriendsFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(FindFriendsFragment instance) {
    // Delegates to the base-class injector, which assigns the value to the fragment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
  }
}
