/*
 * Fills a SearchByCategory fragment with the child-fragment injector and six view models drawn
 * from several screens: explore, search, routine, following, profile and welcome. The constructor
 * and create only store the seven providers. injectMembers resolves them one by one in a fixed
 * order, first the DaggerFragment base field through its helper, then each view model field by
 * direct assignment. The static inject methods each replace a single view model field, so a caller
 * that already has an instance can set it without resolving the others.
 */
package com.quavevik.howApp.ui.search;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.explore.ExploreViewModel;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.welcome.WelcomeViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SearchByCategory_MembersInjector
    implements MembersInjector<SearchByCategory> {
  /**
   * Feeds the DaggerFragment base so fragments nested inside SearchByCategory can also be
   * injected.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ExploreViewModel> exploreViewModelProvider;

  /**
   * SearchViewModel lives in this package; the other five view model types come from other ui
   * packages, so this fragment depends on classes from each of them.
   */
  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<FollowingViewModel> followingViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<WelcomeViewModel> welcomeViewModelProvider;

  public SearchByCategory_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ExploreViewModel> exploreViewModelProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<WelcomeViewModel> welcomeViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.exploreViewModelProvider = exploreViewModelProvider;
    this.searchViewModelProvider = searchViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.followingViewModelProvider = followingViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.welcomeViewModelProvider = welcomeViewModelProvider;
  }

  public static MembersInjector<SearchByCategory> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ExploreViewModel> exploreViewModelProvider,
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<WelcomeViewModel> welcomeViewModelProvider) {
    return new SearchByCategory_MembersInjector(
        childFragmentInjectorProvider,
        exploreViewModelProvider,
        searchViewModelProvider,
        routineViewModelProvider,
        followingViewModelProvider,
        profileViewModelProvider,
        welcomeViewModelProvider);
  }

  @Override
  public void injectMembers(SearchByCategory instance) {
    // The base-class injector is set first, then each provider's get runs in turn; if one throws,
    // the fields after it stay unassigned.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // These are six separate get calls. Whether a view model is shared with other screens, such as
    // RoutineViewModel, which RegisterActivity also receives, depends only on how each provider is
    // scoped, not on anything in this class.
    instance.exploreViewModel = exploreViewModelProvider.get();
    instance.searchViewModel = searchViewModelProvider.get();
    instance.routineViewModel = routineViewModelProvider.get();
    instance.followingViewModel = followingViewModelProvider.get();
    instance.profileViewModel = profileViewModelProvider.get();
    instance.welcomeViewModel = welcomeViewModelProvider.get();
  }

  /**
   * Like the five setters that follow, this writes one field and performs no lookups; a later
   * injectMembers call would overwrite the value.
   */
  public static void injectExploreViewModel(
      SearchByCategory instance, ExploreViewModel exploreViewModel) {
    instance.exploreViewModel = exploreViewModel;
  }

  public static void injectSearchViewModel(
      SearchByCategory instance, SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }

  public static void injectRoutineViewModel(
      SearchByCategory instance, RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  public static void injectFollowingViewModel(
      SearchByCategory instance, FollowingViewModel followingViewModel) {
    instance.followingViewModel = followingViewModel;
  }

  public static void injectProfileViewModel(
      SearchByCategory instance, ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  /**
   * Last of the single-field setters. The fields written here must be reachable from this package
   * for the direct assignment to compile.
   */
  public static void injectWelcomeViewModel(
      SearchByCategory instance, WelcomeViewModel welcomeViewModel) {
    instance.welcomeViewModel = welcomeViewModel;
  }
}
