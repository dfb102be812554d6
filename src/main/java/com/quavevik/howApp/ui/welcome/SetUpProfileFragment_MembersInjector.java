/*
 * Gives a SetUpProfileFragment its child fragment injector and a ProfileViewModel. The constructor
 * keeps both providers, and injectMembers takes one value from each. The first value goes to the
 * DaggerFragment base routine, and the second is written into the fragment's profileViewModel
 * field.
 */
package com.quavevik.howApp.ui.welcome;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SetUpProfileFragment_MembersInjector implements MembersInjector<SetUpProfileFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  public SetUpProfileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  public static MembersInjector<SetUpProfileFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new SetUpProfileFragment_MembersInjector(childFragmentInjectorProvider, profileViewModelProvider);
  }

  /**
   * The base field is set first, then profileViewModel, and both providers are queried afresh on
   * every call.
   */
  @Override
  public void injectMembers(SetUpProfileFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  /**
   * This assigns the field directly, so it must be reachable from this package. Being static, it
   * can set this field without a full injection.
   */
  public static void injectProfileViewModel(SetUpProfileFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
