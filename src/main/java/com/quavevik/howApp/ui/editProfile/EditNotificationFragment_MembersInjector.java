/*
 * Injects an EditNotificationFragment with only the child-fragment injector that DaggerFragment
 * holds; this injector sets no fragment-specific fields.
 */
package com.quavevik.howApp.ui.editProfile;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EditNotificationFragment_MembersInjector implements MembersInjector<EditNotificationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public EditNotificationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<EditNotificationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new EditNotificationFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(EditNotificationFragment instance) {
    // Delegating to DaggerFragment_MembersInjector fills the base class's field the same way as
    // every other fragment injector here, which lets the fragment inject its own nested fragments.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
