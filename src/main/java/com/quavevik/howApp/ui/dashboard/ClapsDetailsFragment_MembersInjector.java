/*
 * Injects a ClapsDetailsFragment with a child-fragment injector and four view models: welcome,
 * following, profile and comments. The constructor and create only keep the providers.
 * injectMembers walks them in field order, fetching each value with get() and passing it either to
 * the DaggerFragment helper or to a static setter that assigns the matching fragment field.
 * Calling injectMembers twice fetches every value again and replaces the earlier ones.
 */
package com.quavevik.howApp.ui.dashboard;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.comments.CommentsViewModel;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.welcome.WelcomeViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ClapsDetailsFragment_MembersInjector implements MembersInjector<ClapsDetailsFragment> {
  /**
   * Feeds the DaggerFragment base class, whose injector is the one dagger.android uses to inject
   * this fragment's child fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<WelcomeViewModel> welcomeViewModelProvider;

  private final Provider<FollowingViewModel> followingViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<CommentsViewModel> commentsViewModelProvider;

  /**
   * Each parameter has a distinct type argument, so passing two providers in swapped positions
   * fails to compile instead of injecting the wrong view model.
   */
  public ClapsDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<WelcomeViewModel> welcomeViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<CommentsViewModel> commentsViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.welcomeViewModelProvider = welcomeViewModelProvider;
    this.followingViewModelProvider = followingViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.commentsViewModelProvider = commentsViewModelProvider;
  }

  public static MembersInjector<ClapsDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<WelcomeViewModel> welcomeViewModelProvider,
      Provider<FollowingViewModel> followingViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<CommentsViewModel> commentsViewModelProvider) {
    return new ClapsDetailsFragment_MembersInjector(
        childFragmentInjectorProvider, welcomeViewModelProvider, followingViewModelProvider, profileViewModelProvider, commentsViewModelProvider);  }

  @Override
  public void injectMembers(ClapsDetailsFragment instance) {
    // If any get() throws, the view-model fields after that point are not written by this call.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectWelcomeViewModel(instance, welcomeViewModelProvider.get());
    injectFollowingViewModel(instance, followingViewModelProvider.get());
    // DashboardFragment is injected with ProfileViewModel, FollowingViewModel, CommentsViewModel
    // and WelcomeViewModel as well; any sharing between the two fragments comes from the
    // providers' bindings.
    injectProfileViewModel(instance, profileViewModelProvider.get());
    injectCommentsViewModel(instance, commentsViewModelProvider.get());
  }

  /**
   * Static setters assign the field directly, so each targeted ClapsDetailsFragment field must
   * remain non-private and non-final for this same-package access.
   */
  public static void injectWelcomeViewModel(ClapsDetailsFragment instance,
      WelcomeViewModel welcomeViewModel) {
    instance.welcomeViewModel = welcomeViewModel;
  }

  public static void injectFollowingViewModel(ClapsDetailsFragment instance,
      FollowingViewModel followingViewModel) {
    instance.followingViewModel = followingViewModel;
  }

  public static void injectProfileViewModel(ClapsDetailsFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  public static void injectCommentsViewModel(ClapsDetailsFragment instance,
      CommentsViewModel commentsViewModel) {
    instance.commentsViewModel = commentsViewModel;
  }
}
