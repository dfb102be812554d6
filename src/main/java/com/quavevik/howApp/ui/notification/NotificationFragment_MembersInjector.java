/*
 * Fills a NotificationFragment's child-fragment injector and five view-model fields. injectMembers
 * resolves each stored provider at that moment and assigns it in a fixed order: the DaggerFragment
 * setter first, then the public static setters below for each view model. Those setters write the
 * fragment's fields directly, so the fields must stay reachable from this package; making one
 * private would stop this class compiling.
 */
package com.quavevik.howApp.ui.notification;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.conversation.ConversationViewModel;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.searchUser.SearchUserViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<NotiFicationViewModel> notificationViewModelProvider;

  private final Provider<ConversationViewModel> conversationViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<SearchUserViewModel> searchUserViewModelProvider;

  /**
   * Each provider is stored as given with no null check; a null one surfaces as a
   * NullPointerException only when injectMembers calls get on it.
   */
  public NotificationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<NotiFicationViewModel> notificationViewModelProvider,
      Provider<ConversationViewModel> conversationViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<SearchUserViewModel> searchUserViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
    this.conversationViewModelProvider = conversationViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.searchUserViewModelProvider = searchUserViewModelProvider;
  }

  /**
   * Forwards the six providers in the constructor's order and returns the injector behind the
   * MembersInjector interface, so callers only see injectMembers.
   */
  public static MembersInjector<NotificationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<NotiFicationViewModel> notificationViewModelProvider,
      Provider<ConversationViewModel> conversationViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<SearchUserViewModel> searchUserViewModelProvider) {
    return new NotificationFragment_MembersInjector(childFragmentInjectorProvider, notificationViewModelProvider, conversationViewModelProvider, routineViewModelProvider, profileViewModelProvider, searchUserViewModelProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    // Order matters on failure: if a later provider's get throws, the fields set above it stay
    // assigned and those below keep whatever values they held before.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectNotificationViewModel(instance, notificationViewModelProvider.get());
    injectConversationViewModel(instance, conversationViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
    injectSearchUserViewModel(instance, searchUserViewModelProvider.get());
  }

  /**
   * Static so a caller holding a ready view model can set this one field without building the
   * injector; it overwrites any earlier value, null included.
   */
  public static void injectNotificationViewModel(NotificationFragment instance,
      NotiFicationViewModel notificationViewModel) {
    instance.notificationViewModel = notificationViewModel;
  }

  public static void injectConversationViewModel(NotificationFragment instance,
      ConversationViewModel conversationViewModel) {
    instance.conversationViewModel = conversationViewModel;
  }

  public static void injectRoutineViewModel(NotificationFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  public static void injectProfileViewModel(NotificationFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  public static void injectSearchUserViewModel(NotificationFragment instance,
      SearchUserViewModel searchUserViewModel) {
    // Last field written by injectMembers, so it is set only if every provider before it resolved.
    instance.searchUserViewModel = searchUserViewModel;
  }
}
