/*
 * Fills a PurchaseFragment with the child-fragment injector of its dagger.android base, plus a
 * ProfileViewModel and a RoutineViewModel. The three providers are stored at construction. Each
 * injectMembers call reads each provider once, in field order, and writes every result directly
 * into the fragment.
 */
package com.quavevik.howApp.ui.billing;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PurchaseFragment_MembersInjector implements MembersInjector<PurchaseFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  /**
   * Providers are kept here unchecked and unread, so nothing is built until injection. A null
   * provider shows up as a NullPointerException in injectMembers.
   */
  public PurchaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<PurchaseFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new PurchaseFragment_MembersInjector(childFragmentInjectorProvider, profileViewModelProvider, routineViewModelProvider);
  }

  @Override
  public void injectMembers(PurchaseFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // This runs after the child injector, so a failure in that provider leaves both view models
    // unset.
    injectProfileViewModel(instance, profileViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
  }

  public static void injectProfileViewModel(PurchaseFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  /**
   * This is a direct field write, so routineViewModel on PurchaseFragment must stay visible to
   * this package. Passing null simply clears the field.
   */
  public static void injectRoutineViewModel(PurchaseFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
