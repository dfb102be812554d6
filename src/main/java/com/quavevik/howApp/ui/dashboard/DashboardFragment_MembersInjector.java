/*
 * Supplies a DashboardFragment with a child-fragment injector and seven view models once the
 * fragment exists. The constructor and create store eight providers and call none of them.
 * injectMembers fetches from each with get() in field order and writes the results: the child
 * injector through the DaggerFragment helper, the view models through static setters that assign
 * the fragment's fields directly. Every injectMembers call fetches all eight again. Whether these
 * view models are the same objects other fragments receive is decided by how each provider is
 * bound.
 */
package com.quavevik.howApp.ui.dashboard;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.comments.CommentsViewModel;
import com.quavevik.howApp.ui.explore.ExploreViewModel;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.welcome.WelcomeViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  /**
   * Used only by injectMembers, to set the base class's injector for this fragment's child
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<FollowingViewModel> followingViewModelProvider;

  private final Provider<CommentsViewModel> commentsViewModelProvider;

  private final Provider<ExploreViewModel> exploreViewModelProvider;

  private final Provider<BookMarkViewModel> bookMarkViewModelProvider;

  private final Provider<WelcomeViewModel> welcomeViewModelProvider;

  /**
   * Takes eight providers whose type arguments all differ, so a swap between two positions is
   * caught by the compiler; create forwards them in the same order.
   */
  public DashboardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<CommentsViewModel> commentsViewModelProvider,
      Provider<ExploreViewModel> exploreViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider,
      Provider<WelcomeViewModel> welcomeViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.followingViewModelProvider = followingViewModelProvider;
    this.commentsViewModelProvider = commentsViewModelProvider;
    this.exploreViewModelProvider = exploreViewModelProvider;
    this.bookMarkViewModelProvider = bookMarkViewModelProvider;
    this.welcomeViewModelProvider = welcomeViewModelProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<CommentsViewModel> commentsViewModelProvider,
      Provider<ExploreViewModel> exploreViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider,
      Provider<WelcomeViewModel> welcomeViewModelProvider) {
    return new DashboardFragment_MembersInjector(
        childFragmentInjectorProvider, routineViewModelProvider, profileViewModelProvider, followingViewModelProvider, commentsViewModelProvider, exploreViewModelProvider, bookMarkViewModelProvider, welcomeViewModelProvider);  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // Runs before every view-model write. If a get() throws at any step, the remaining fields are
    // left unset by this call, because nothing is rolled back.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // RoutineViewModel is also injected into CreateActivityFragment and PreviewActivityFragment;
    // this fragment gets whatever instance the provider returns now.
    injectRoutineViewModel(instance, routineViewModelProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
    injectFollowingViewModel(instance, followingViewModelProvider.get());
    injectCommentsViewModel(instance, commentsViewModelProvider.get());
    injectExploreViewModel(instance, exploreViewModelProvider.get());
    // BookMarkViewModel and ExploreViewModel are, among the fragments shown, injected only here.
    injectBookMarkViewModel(instance, bookMarkViewModelProvider.get());
    // The welcome view model is written last. If an earlier provider fails, this field stays as it
    // was before the call.
    injectWelcomeViewModel(instance, welcomeViewModelProvider.get());
  }

  /**
   * Each static setter performs one plain field write, so the fragment field has to stay
   * non-private and non-final for this same-package access to compile.
   */
  public static void injectRoutineViewModel(DashboardFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  public static void injectProfileViewModel(DashboardFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  public static void injectFollowingViewModel(DashboardFragment instance,
      FollowingViewModel followingViewModel) {
    instance.followingViewModel = followingViewModel;
  }

  public static void injectCommentsViewModel(DashboardFragment instance,
      CommentsViewModel commentsViewModel) {
    instance.commentsViewModel = commentsViewModel;
  }

  public static void injectExploreViewModel(DashboardFragment instance,
      ExploreViewModel exploreViewModel) {
    instance.exploreViewModel = exploreViewModel;
  }

  /**
   * Like the other setters, it writes whatever it is given, null included, and does no check of
   * its own.
   */
  public static void injectBookMarkViewModel(DashboardFragment instance,
      BookMarkViewModel bookMarkViewModel) {
    instance.bookMarkViewModel = bookMarkViewModel;
  }

  public static void injectWelcomeViewModel(DashboardFragment instance,
      WelcomeViewModel welcomeViewModel) {
    instance.welcomeViewModel = welcomeViewModel;
  }
}
