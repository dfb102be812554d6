/*
 * Fills a BillingFragment's injected members from three providers: the child-fragment injector
 * used by its dagger.android fragment base, the profile view model and the routine view model. The
 * constructor or create stores the providers. Each injectMembers call then reads every provider
 * once and writes the results straight into the fragment: the child injector first, then the
 * profile view model, then the routine view model.
 */
package com.quavevik.howApp.ui.billing;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BillingFragment_MembersInjector implements MembersInjector<BillingFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public BillingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<BillingFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new BillingFragment_MembersInjector(childFragmentInjectorProvider, profileViewModelProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(BillingFragment instance) {
    // The child injector goes in before the view models. If any provider's get throws, the fields
    // after it stay unset.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  /**
   * This assigns the field directly, so BillingFragment must keep profileViewModel non-private
   * within this package. The static form lets callers set the field without a provider.
   */
  public static void injectProfileViewModel(BillingFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  public static void injectRoutineViewModel(BillingFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
