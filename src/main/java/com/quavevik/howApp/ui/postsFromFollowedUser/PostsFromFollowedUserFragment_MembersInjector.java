/*
 * Fills a PostsFromFollowedUserFragment with its child-fragment injector, a ProfileViewModel and a
 * BookMarkViewModel. The three providers are fixed when the injector is built. Each injectMembers
 * call takes one value from each provider and writes it straight into the fragment's fields, so
 * those fields cannot be private to the fragment. The static inject methods each do a single
 * assignment and can be called alone to set one view model.
 */
package com.quavevik.howApp.ui.postsFromFollowedUser;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PostsFromFollowedUserFragment_MembersInjector
    implements MembersInjector<PostsFromFollowedUserFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<BookMarkViewModel> bookMarkViewModelProvider;

  public PostsFromFollowedUserFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider) {
    // No null checks are made here; a null provider only shows up as a NullPointerException when
    // injectMembers later calls get on it.
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.bookMarkViewModelProvider = bookMarkViewModelProvider;
  }

  public static MembersInjector<PostsFromFollowedUserFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider) {
    return new PostsFromFollowedUserFragment_MembersInjector(childFragmentInjectorProvider, profileViewModelProvider, bookMarkViewModelProvider);
  }

  @Override
  public void injectMembers(PostsFromFollowedUserFragment instance) {
    // Each provider is asked again on every call, so injecting the same fragment twice replaces
    // its view models with whatever the providers return at that time.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
    injectBookMarkViewModel(instance, bookMarkViewModelProvider.get());
  }

  public static void injectProfileViewModel(PostsFromFollowedUserFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  public static void injectBookMarkViewModel(PostsFromFollowedUserFragment instance,
      BookMarkViewModel bookMarkViewModel) {
    instance.bookMarkViewModel = bookMarkViewModel;
  }
}
