/*
 * Fills six members of a FragmentInviteFriends: the child-fragment injector inherited from
 * DaggerFragment, and five view models from the find-friends, search, following, routine and
 * welcome packages. The providers are captured by the constructor or by create, and injectMembers
 * resolves each one and hands the result to a static per-field setter. The base-class injector is
 * applied first, then the view-model fields in the order shown. The static setters can also be
 * called on their own, to place a specific view model on a fragment without going through the
 * providers.
 */
package com.quavevik.howApp.ui.findFriends;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.search.SearchViewModel;
import com.quavevik.howApp.ui.welcome.WelcomeViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FragmentInviteFriends_MembersInjector implements MembersInjector<FragmentInviteFriends> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Supplies the field named viewModel, which holds the FindFriendsViewModel.
   */
  private final Provider<FindFriendsViewModel> viewModelProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<FollowingViewModel> followingViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<WelcomeViewModel> welcomeViewModelProvider;

  /**
   * Argument order matters, but each provider has a distinct generic type, so a mismatch fails to
   * compile rather than silently swapping fields.
   */
  public FragmentInviteFriends_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FindFriendsViewModel> viewModelProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<WelcomeViewModel> welcomeViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelProvider = viewModelProvider;
    this.searchViewModelProvider = searchViewModelProvider;
    this.followingViewModelProvider = followingViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.welcomeViewModelProvider = welcomeViewModelProvider;
  }

  public static MembersInjector<FragmentInviteFriends> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FindFriendsViewModel> viewModelProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<WelcomeViewModel> welcomeViewModelProvider) {
    return new FragmentInviteFriends_MembersInjector(childFragmentInjectorProvider, viewModelProvider, searchViewModelProvider, followingViewModelProvider, routineViewModelProvider, welcomeViewModelProvider);
  }

  @Override
  public void injectMembers(FragmentInviteFriends instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Every injectMembers call makes five view-model provider lookups in addition to the
    // child-injector lookup.
    injectViewModel(instance, viewModelProvider.get());
    injectSearchViewModel(instance, searchViewModelProvider.get());
    injectFollowingViewModel(instance, followingViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
    injectWelcomeViewModel(instance, welcomeViewModelProvider.get());
  }

  /**
   * Each setter writes a field directly, so the target fields must be visible within this package;
   * a null view model is stored unchanged.
   */
  public static void injectViewModel(FragmentInviteFriends instance,
      FindFriendsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectSearchViewModel(FragmentInviteFriends instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }

  public static void injectFollowingViewModel(FragmentInviteFriends instance,
      FollowingViewModel followingViewModel) {
    instance.followingViewModel = followingViewModel;
  }

  public static void injectRoutineViewModel(FragmentInviteFriends instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  public static void injectWelcomeViewModel(FragmentInviteFriends instance,
      WelcomeViewModel welcomeViewModel) {
    // This is the last field set, so once it returns all six members have been assigned.
    instance.welcomeViewModel = welcomeViewModel;
  }
}
