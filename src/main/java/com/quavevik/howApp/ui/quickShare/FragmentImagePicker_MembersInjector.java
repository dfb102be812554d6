/*
 * Fills in a FragmentImagePicker's dependencies once the fragment exists. The Dagger framework
 * calls injectMembers with the instance, and the only value supplied is the child-fragment
 * injector, which is passed to the shared DaggerFragment helper.
 */
package com.quavevik.howApp.ui.quickShare;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FragmentImagePicker_MembersInjector
    implements MembersInjector<FragmentImagePicker> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public FragmentImagePicker_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<FragmentImagePicker> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new FragmentImagePicker_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(FragmentImagePicker instance) {
    // The provider is read here, not in the constructor, so each injected fragment gets whatever
    // the provider returns at that moment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
  }
}
