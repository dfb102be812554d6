/*
 * Fills the dependency fields of a SeeAllMediaFragment from four providers captured at
 * construction. injectMembers reads each provider once per call. It first sets the inherited
 * child-fragment injector through the DaggerFragment base helper. It then assigns the fragment's
 * own SeeAllMediaViewModel, BookMarkViewModel and HostExperienceViewModel fields through static
 * setters. Those setters can also be called on their own to replace one field on an existing
 * fragment.
 */
package com.quavevik.howApp.ui.seeAllMedia;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.hostExperience.HostExperienceViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SeeAllMediaFragment_MembersInjector implements MembersInjector<SeeAllMediaFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SeeAllMediaViewModel> seeAllMediaViewModelProvider;

  private final Provider<BookMarkViewModel> bookMarkViewModelProvider;

  private final Provider<HostExperienceViewModel> hostExperienceViewModelProvider;

  public SeeAllMediaFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SeeAllMediaViewModel> seeAllMediaViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider,
      Provider<HostExperienceViewModel> hostExperienceViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.seeAllMediaViewModelProvider = seeAllMediaViewModelProvider;
    this.bookMarkViewModelProvider = bookMarkViewModelProvider;
    this.hostExperienceViewModelProvider = hostExperienceViewModelProvider;
  }

  public static MembersInjector<SeeAllMediaFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SeeAllMediaViewModel> seeAllMediaViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider,
      Provider<HostExperienceViewModel> hostExperienceViewModelProvider) {
    return new SeeAllMediaFragment_MembersInjector(childFragmentInjectorProvider, seeAllMediaViewModelProvider, bookMarkViewModelProvider, hostExperienceViewModelProvider);
  }

  @Override
  public void injectMembers(SeeAllMediaFragment instance) {
    // The inherited injector is set first so the base-class state is in place before the
    // fragment-specific fields. The three view-model assignments after it do not depend on each
    // other.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectSeeAllMediaViewModel(instance, seeAllMediaViewModelProvider.get());
    injectBookMarkViewModel(instance, bookMarkViewModelProvider.get());
    injectHostExperienceViewModel(instance, hostExperienceViewModelProvider.get());
  }

  public static void injectSeeAllMediaViewModel(SeeAllMediaFragment instance,
      SeeAllMediaViewModel seeAllMediaViewModel) {
    // Setting the field from another class works only while seeAllMediaViewModel is not private in
    // SeeAllMediaFragment. The same holds for the two setters below.
    instance.seeAllMediaViewModel = seeAllMediaViewModel;
  }

  public static void injectBookMarkViewModel(SeeAllMediaFragment instance,
      BookMarkViewModel bookMarkViewModel) {
    instance.bookMarkViewModel = bookMarkViewModel;
  }

  public static void injectHostExperienceViewModel(SeeAllMediaFragment instance,
      HostExperienceViewModel hostExperienceViewModel) {
    // No null check is made, so a null argument simply clears hostExperienceViewModel.
    instance.hostExperienceViewModel = hostExperienceViewModel;
  }
}
