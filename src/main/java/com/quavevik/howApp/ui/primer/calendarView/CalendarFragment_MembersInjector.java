/*
 * Fills a CalendarFragment with a child-fragment injector, a RoutineViewModel and a
 * ProfileViewModel. The providers are captured once when the injector is built. Every
 * injectMembers call then asks each provider for a value and writes the results into the
 * fragment's fields in a fixed order, with the child-fragment injector first. The static
 * injectRoutineViewModel and injectProfileViewModel let a caller set one view model directly,
 * without any provider.
 */
package com.quavevik.howApp.ui.primer.calendarView;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  public CalendarFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    // Stored without checks; a null here fails only at the matching get call inside injectMembers.
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new CalendarFragment_MembersInjector(childFragmentInjectorProvider, routineViewModelProvider, profileViewModelProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    // If a provider throws, the fields after it stay unset. For example, if the profile provider
    // fails, the fragment keeps its new routine view model but gets no new profile view model.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  public static void injectRoutineViewModel(CalendarFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  public static void injectProfileViewModel(CalendarFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
