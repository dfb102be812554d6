/*
 * Fills a ProfileFragment with its child-fragment injector and three view models: profile,
 * bookmark and routine. The constructor or create stores four providers, and injectMembers reads
 * them, the injector first through the DaggerFragment helper and then each view-model field in
 * turn; the three static helpers each set one field from a value the caller already has.
 */
package com.quavevik.howApp.ui.profile;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Takes RoutineViewModel from the routineActivity package, so this screen uses the same view-model
 * type as the routine fragments; whether it is the same object depends on the provider's binding.
 */
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<BookMarkViewModel> bookMarkViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  public ProfileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.bookMarkViewModelProvider = bookMarkViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider) {
    return new ProfileFragment_MembersInjector(
        childFragmentInjectorProvider,
        profileViewModelProvider,
        bookMarkViewModelProvider,
        routineViewModelProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // Each get happens here in field order; if one provider throws, the fragment keeps the earlier
    // fields set and the later ones unchanged.
    instance.profileViewModel = profileViewModelProvider.get();
    instance.bookMarkViewModel = bookMarkViewModelProvider.get();
    instance.routineViewModel = routineViewModelProvider.get();
  }

  public static void injectProfileViewModel(
      ProfileFragment instance, ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  public static void injectBookMarkViewModel(
      ProfileFragment instance, BookMarkViewModel bookMarkViewModel) {
    instance.bookMarkViewModel = bookMarkViewModel;
  }

  /**
   * Lets a caller replace one view model without touching the other two or the child injector.
   */
  public static void injectRoutineViewModel(
      ProfileFragment instance, RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }
}
