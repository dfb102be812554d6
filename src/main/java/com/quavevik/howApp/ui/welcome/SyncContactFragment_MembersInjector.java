/*
 * Injects only the child fragment injector into a SyncContactFragment. The single provider is
 * stored at construction and read each time injectMembers runs, and its value is passed to the
 * DaggerFragment base routine.
 */
package com.quavevik.howApp.ui.welcome;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SyncContactFragment_MembersInjector implements MembersInjector<SyncContactFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public SyncContactFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<SyncContactFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new SyncContactFragment_MembersInjector(childFragmentInjectorProvider);
  }

  /**
   * No fields declared by the fragment itself are touched by this method.
   */
  @Override
  public void injectMembers(SyncContactFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
