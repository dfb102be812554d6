/*
 * Gives an AlbumsFragment its child-fragment injector: injectMembers asks the held provider for a
 * DispatchingAndroidInjector and passes it to the dagger.android helper, and no other field is
 * touched.
 */
package com.quavevik.howApp.ui.addMedia.albums;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AlbumsFragment_MembersInjector implements MembersInjector<AlbumsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public AlbumsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  /**
   * Only stores the provider; nothing is resolved until injectMembers is called on a fragment.
   */
  public static MembersInjector<AlbumsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new AlbumsFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AlbumsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
