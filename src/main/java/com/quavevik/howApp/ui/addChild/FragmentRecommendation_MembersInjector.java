/*
 * Sets up a FragmentRecommendation's dependencies once the fragment exists. Four providers are
 * held, and injectMembers asks each one for a value and writes it into the fragment. The
 * child-fragment injector goes in first, then the edit-profile, today-recommendation and
 * post-details view models. The static inject methods assign plain fields directly, so those
 * fields on FragmentRecommendation cannot be private and must keep these names and types.
 */
package com.quavevik.howApp.ui.addChild;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.editProfile.EditProfileViewModel;
import com.quavevik.howApp.ui.postDetails.PostDetailsViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FragmentRecommendation_MembersInjector implements MembersInjector<FragmentRecommendation> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<EditProfileViewModel> editProfileViewModelProvider;

  private final Provider<TodayRecommendationViewModel> todayRecommendationViewModelProvider;

  private final Provider<PostDetailsViewModel> postDetailsViewModelProvider;

  /**
   * The providers are only stored here, and no dependency is created until injectMembers runs.
   */
  public FragmentRecommendation_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<EditProfileViewModel> editProfileViewModelProvider,
      Provider<TodayRecommendationViewModel> todayRecommendationViewModelProvider,
      Provider<PostDetailsViewModel> postDetailsViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.editProfileViewModelProvider = editProfileViewModelProvider;
    this.todayRecommendationViewModelProvider = todayRecommendationViewModelProvider;
    this.postDetailsViewModelProvider = postDetailsViewModelProvider;
  }

  public static MembersInjector<FragmentRecommendation> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<EditProfileViewModel> editProfileViewModelProvider,
      Provider<TodayRecommendationViewModel> todayRecommendationViewModelProvider,
      Provider<PostDetailsViewModel> postDetailsViewModelProvider) {
    return new FragmentRecommendation_MembersInjector(childFragmentInjectorProvider, editProfileViewModelProvider, todayRecommendationViewModelProvider, postDetailsViewModelProvider);
  }

  @Override
  public void injectMembers(FragmentRecommendation instance) {
    // The base DaggerFragment injection runs first, so the inherited child injector is set before
    // this class's own fields. Each provider gets exactly one get() per injectMembers call.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectEditProfileViewModel(instance, editProfileViewModelProvider.get());
    injectTodayRecommendationViewModel(instance, todayRecommendationViewModelProvider.get());
    injectPostDetailsViewModel(instance, postDetailsViewModelProvider.get());
  }

  /**
   * Public and static, so one field can be set without building the whole injector. It assigns
   * with no checks, so a null argument leaves the field null.
   */
  public static void injectEditProfileViewModel(FragmentRecommendation instance,
      EditProfileViewModel editProfileViewModel) {
    instance.editProfileViewModel = editProfileViewModel;
  }

  public static void injectTodayRecommendationViewModel(FragmentRecommendation instance,
      TodayRecommendationViewModel todayRecommendationViewModel) {
    instance.todayRecommendationViewModel = todayRecommendationViewModel;
  }

  public static void injectPostDetailsViewModel(FragmentRecommendation instance,
      PostDetailsViewModel postDetailsViewModel) {
    instance.postDetailsViewModel = postDetailsViewModel;
  }
}
