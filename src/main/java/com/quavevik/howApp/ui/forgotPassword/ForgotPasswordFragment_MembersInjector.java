/*
 * Fills the two dependency fields of a ForgotPasswordFragment: the child-fragment injector and the
 * ForgotPasswordViewModel. The providers are captured at construction or through create, and each
 * injectMembers call reads both and writes the results into the fragment. Injecting the same
 * fragment twice therefore replaces its view model with whatever the provider returns the second
 * time.
 */
package com.quavevik.howApp.ui.forgotPassword;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector
    implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.forgotPasswordViewModelProvider = forgotPasswordViewModelProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider) {
    return new ForgotPasswordFragment_MembersInjector(childFragmentInjectorProvider, forgotPasswordViewModelProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // The child-fragment injector goes through the shared base-fragment helper, while the view
    // model is assigned by this class's own static method.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectForgotPasswordViewModel(instance, forgotPasswordViewModelProvider.get());
  }

  public static void injectForgotPasswordViewModel(ForgotPasswordFragment instance,
      ForgotPasswordViewModel forgotPasswordViewModel) {
    instance.forgotPasswordViewModel = forgotPasswordViewModel;
  }
}
