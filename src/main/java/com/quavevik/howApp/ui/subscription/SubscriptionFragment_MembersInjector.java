/*
 * Fills a SubscriptionFragment's injected fields from three providers kept by the constructor or
 * create. injectMembers takes one value from each provider. It passes the child fragment injector
 * to the DaggerFragment base routine and writes the profile and routine view models into the
 * fragment directly. The same final providers are reused for every fragment passed in.
 */
package com.quavevik.howApp.ui.subscription;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public SubscriptionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<SubscriptionFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new SubscriptionFragment_MembersInjector(
        childFragmentInjectorProvider,
        profileViewModelProvider,
        routineViewModelProvider);
  }

  /**
   * The base-class field is set first, then the fragment's own fields. Each provider's get() runs
   * once per call.
   */
  @Override
  public void injectMembers(SubscriptionFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  /**
   * This writes the field directly, so profileViewModel in SubscriptionFragment cannot be private
   * and must be reachable from this package. Being public and static, it lets other code set just
   * this one field without a full injectMembers pass.
   */
  public static void injectProfileViewModel(SubscriptionFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  public static void injectRoutineViewModel(SubscriptionFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
