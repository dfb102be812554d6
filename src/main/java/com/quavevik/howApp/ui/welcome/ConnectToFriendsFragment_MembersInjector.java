/*
 * Fills a ConnectToFriendsFragment's dependencies from four providers. The child fragment injector
 * goes through the DaggerFragment base routine. Three view models, from the welcome, following and
 * find-friends screens, are written into the fragment's fields by the static inject methods.
 * injectMembers is the only path that uses the stored providers; the static methods take values
 * directly.
 */
package com.quavevik.howApp.ui.welcome;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.findFriends.FindFriendsViewModel;
import com.quavevik.howApp.ui.following.FollowingViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ConnectToFriendsFragment_MembersInjector implements MembersInjector<ConnectToFriendsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * This supplies the fragment's field named viewModel, which holds a WelcomeViewModel.
   */
  private final Provider<WelcomeViewModel> viewModelProvider;

  private final Provider<FollowingViewModel> followingViewModelProvider;

  private final Provider<FindFriendsViewModel> findFriendsViewModelProvider;

  public ConnectToFriendsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<WelcomeViewModel> viewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<FindFriendsViewModel> findFriendsViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelProvider = viewModelProvider;
    this.followingViewModelProvider = followingViewModelProvider;
    this.findFriendsViewModelProvider = findFriendsViewModelProvider;
  }

  public static MembersInjector<ConnectToFriendsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<WelcomeViewModel> viewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<FindFriendsViewModel> findFriendsViewModelProvider) {
    return new ConnectToFriendsFragment_MembersInjector(
        childFragmentInjectorProvider,
        viewModelProvider,
        followingViewModelProvider,
        findFriendsViewModelProvider);
  }

  /**
   * The order is the base-class injector, then viewModel, followingViewModel and
   * findFriendsViewModel. Each provider is called once per fragment injected, so shared instances
   * can come only from how the providers are bound.
   */
  @Override
  public void injectMembers(ConnectToFriendsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectFollowingViewModel(instance, followingViewModelProvider.get());
    injectFindFriendsViewModel(instance, findFriendsViewModelProvider.get());
  }

  /**
   * These direct field writes need the target fields to be visible from this package; making any
   * of them private breaks these methods.
   */
  public static void injectViewModel(ConnectToFriendsFragment instance, WelcomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFollowingViewModel(ConnectToFriendsFragment instance,
      FollowingViewModel followingViewModel) {
    instance.followingViewModel = followingViewModel;
  }

  public static void injectFindFriendsViewModel(ConnectToFriendsFragment instance,
      FindFriendsViewModel findFriendsViewModel) {
    instance.findFriendsViewModel = findFriendsViewModel;
  }
}
