package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindConversationFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFollowingFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindHostExperienceCreateFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindHostExperienceFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindMessageFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindNotificationFragment;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.bookMark.BookMarkRepository;
import com.quavevik.howApp.ui.conversation.ConversationFragment;
import com.quavevik.howApp.ui.conversation.ConversationFragment_MembersInjector;
import com.quavevik.howApp.ui.conversation.ConversationRepository;
import com.quavevik.howApp.ui.conversation.ConversationViewModel;
import com.quavevik.howApp.ui.conversation.message.MessageFragment;
import com.quavevik.howApp.ui.conversation.message.MessageFragment_MembersInjector;
import com.quavevik.howApp.ui.following.FollowingFragment;
import com.quavevik.howApp.ui.following.FollowingFragment_MembersInjector;
import com.quavevik.howApp.ui.following.FollowingRepository;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.hostExperience.HostExperienceCreateFragment;
import com.quavevik.howApp.ui.hostExperience.HostExperienceCreateFragment_MembersInjector;
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment;
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment_MembersInjector;
import com.quavevik.howApp.ui.hostExperience.HostExperienceRepository;
import com.quavevik.howApp.ui.hostExperience.HostExperienceViewModel;
import com.quavevik.howApp.ui.notification.NotiFicationViewModel;
import com.quavevik.howApp.ui.notification.NotificationFragment;
import com.quavevik.howApp.ui.notification.NotificationFragment_MembersInjector;
import com.quavevik.howApp.ui.notification.NotificationRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.searchUser.SearchUserRepository;
import com.quavevik.howApp.ui.searchUser.SearchUserViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root component. Each nested Impl/Builder pair serves one fragment type; the Impl classes hold no
 * fields, so every view model and repository they inject is constructed fresh during that inject
 * call.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read through the outer field each time a view model is built, not captured when a subcomponent
   * is created, so it must be set before the first fragment is injected.
   */
  private RxModule rxModule;

  private Application application;

  /**
   * Each repository that needs the database calls get() once while it is being built. Whether two
   * repositories share one database object depends on this provider.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Injects a MessageFragment with the child fragment injector and one ConversationViewModel.
   */
  private final class MessageFragmentSubcomponentImpl implements FragmentBindingModule_BindMessageFragment.MessageFragmentSubcomponent {
    private MessageFragmentSubcomponentImpl(MessageFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(MessageFragment messageFragment) {
      injectMessageFragment(messageFragment);
    }

    // Uses the component-wide child fragment injector
    private MessageFragment injectMessageFragment(MessageFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // A new ConversationViewModel is made for every injection, so it is never shared with
      // another MessageFragment or with a ConversationFragment.
      MessageFragment_MembersInjector.injectConversationViewModel(instance, getConversationViewModel());
      return instance;
    }

    private ConversationViewModel getConversationViewModel() {
      // Argument order is application, repository, disposable, scheduler. Other view models take
      // the Rx pair in a different order, so check each constructor when reordering.
      return new ConversationViewModel(application, getConversationRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ConversationRepository getConversationRepository() {
      return new ConversationRepository(getApiService(), provideSharedPreferencesProvider.get(), getApiServiceInterface());
    }
  }

  /**
   * A seed must be given before build(); the same pattern applies to every builder below.
   */
  private final class MessageFragmentSubcomponentBuilder extends FragmentBindingModule_BindMessageFragment.MessageFragmentSubcomponent.Builder {
    private MessageFragment seedInstance;

    @Override
    public FragmentBindingModule_BindMessageFragment.MessageFragmentSubcomponent build() {
      // Calling build() without a seed fails here with IllegalStateException naming the fragment
      // class.
      if(seedInstance == null) {
        throw new IllegalStateException(MessageFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessageFragment instance) {
      // A null fragment is rejected at this call, before build() is ever reached.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a ConversationFragment with both a conversation and a routine view model, each backed
   * by its own new repository.
   */
  private final class ConversationFragmentSubcomponentImpl implements FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent {
    private ConversationFragmentSubcomponentImpl(ConversationFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(ConversationFragment conversationFragment) {
      injectConversationFragment(conversationFragment);
    }

    private ConversationFragment injectConversationFragment(ConversationFragment instance) {
      // The child injector is rebuilt on every injection, so nested fragments resolve against the
      // component's fragment map as it is at that moment.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ConversationFragment_MembersInjector.injectConversationViewModel(instance, getConversationViewModel());
      ConversationFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }

    /**
     * Only the first map carries bindings; the other three are empty. A child fragment whose class
     * is not a key in the component's map cannot be injected through this injector.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ConversationViewModel getConversationViewModel() {
      return new ConversationViewModel(application, getConversationRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ConversationRepository getConversationRepository() {
      return new ConversationRepository(getApiService(), provideSharedPreferencesProvider.get(), getApiServiceInterface());
    }

    private RoutineViewModel getRoutineViewModel() {
      // Order here is application, disposable, scheduler, repository, with the repository last,
      // unlike ConversationViewModel.
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private RoutineRepository getRoutineRepository() {
      // RoutineRepository is the one conversation-side dependency that also takes the database.
      return new RoutineRepository((SharedPreferences) provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }
  }

  private final class ConversationFragmentSubcomponentBuilder extends FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent.Builder {
    private ConversationFragment seedInstance;

    @Override
    public FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent build() {
      if(seedInstance == null) {
        throw new IllegalStateException(ConversationFragment.class.getCanonicalName() + " must be set");
      }
      return new ConversationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConversationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects five view models. Each one builds its own repository, so a single injection creates
   * five repositories and requests the API service several times.
   */
  private final class NotificationFragmentSubcomponentImpl implements FragmentBindingModule_BindNotificationFragment.NotificationFragmentSubcomponent {
    private NotificationFragmentSubcomponentImpl(NotificationFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(NotificationFragment notificationFragment) {
      injectNotificationFragment(notificationFragment);
    }

    private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // Fields are assigned one after another. If a later constructor throws, the earlier fields
      // stay set and the fragment is left partly injected.
      NotificationFragment_MembersInjector.injectNotificationViewModel(instance, getNotiFicationViewModel());
      NotificationFragment_MembersInjector.injectConversationViewModel(instance, getConversationViewModel());
      NotificationFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      NotificationFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      NotificationFragment_MembersInjector.injectSearchUserViewModel(instance, getSearchUserViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private NotiFicationViewModel getNotiFicationViewModel() {
      // This view model takes no disposable or scheduler, only the application and its repository.
      return new NotiFicationViewModel(application, getNotificationRepository());
    }

    private NotificationRepository getNotificationRepository() {
      return new NotificationRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private ConversationViewModel getConversationViewModel() {
      return new ConversationViewModel(application, getConversationRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ConversationRepository getConversationRepository() {
      return new ConversationRepository(getApiService(), provideSharedPreferencesProvider.get(), getApiServiceInterface());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository((SharedPreferences) provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private ProfileViewModel getProfileViewModel() {
      // Profile and search view models take the scheduler before the disposable, the reverse of
      // ConversationViewModel.
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      // ProfileRepository has six dependencies: preferences, both API services, the database and
      // the two Insta services.
      return new ProfileRepository((SharedPreferences) provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private SearchUserViewModel getSearchUserViewModel() {
      return new SearchUserViewModel(application, getSearchUserRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private SearchUserRepository getSearchUserRepository() {
      return new SearchUserRepository(getApiService(), provideSharedPreferencesProvider.get(), getApiServiceInterface());
    }
  }

  /**
   * Same seed rule as the other builders: a non-null NotificationFragment must be given before
   * build().
   */
  private final class NotificationFragmentSubcomponentBuilder extends FragmentBindingModule_BindNotificationFragment.NotificationFragmentSubcomponent.Builder {
    private NotificationFragment seedInstance;

    @Override
    public FragmentBindingModule_BindNotificationFragment.NotificationFragmentSubcomponent build() {
      if(seedInstance == null) {
        throw new IllegalStateException(NotificationFragment.class.getCanonicalName() + " must be set");
      }
      return new NotificationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a FollowingFragment with a following view model and a separate profile view model.
   */
  private final class FollowingFragmentSubcomponentImpl implements FragmentBindingModule_BindFollowingFragment.FollowingFragmentSubcomponent {
    private FollowingFragmentSubcomponentImpl(FollowingFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(FollowingFragment followingFragment) {
      injectFollowingFragment(followingFragment);
    }

    private FollowingFragment injectFollowingFragment(FollowingFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FollowingFragment_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      FollowingFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private FollowingViewModel getFollowingViewModel() {
      // The repository comes first here, then application, disposable and scheduler.
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      // Built anew for each FollowingFragment, so profile state is not shared with the
      // ProfileViewModel given to a NotificationFragment.
      return new ProfileRepository((SharedPreferences) provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }
  }

  /**
   * Same seed rule: a non-null FollowingFragment is required before build().
   */
  private final class FollowingFragmentSubcomponentBuilder extends FragmentBindingModule_BindFollowingFragment.FollowingFragmentSubcomponent.Builder {
    private FollowingFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFollowingFragment.FollowingFragmentSubcomponent build() {
      if(seedInstance == null) {
        throw new IllegalStateException(FollowingFragment.class.getCanonicalName() + " must be set");
      }
      return new FollowingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FollowingFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a HostExperienceCreateFragment with one HostExperienceViewModel.
   */
  private final class HostExperienceCreateFragmentSubcomponentImpl implements FragmentBindingModule_BindHostExperienceCreateFragment.HostExperienceCreateFragmentSubcomponent {
    private HostExperienceCreateFragmentSubcomponentImpl(
        HostExperienceCreateFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(HostExperienceCreateFragment hostExperienceCreateFragment) {
      injectHostExperienceCreateFragment(hostExperienceCreateFragment);
    }

    private HostExperienceCreateFragment injectHostExperienceCreateFragment(
        HostExperienceCreateFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      HostExperienceCreateFragment_MembersInjector.injectHostExperienceViewModel(instance, getHostExperienceViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private HostExperienceViewModel getHostExperienceViewModel() {
      // Order is repository, scheduler, application, disposable, unlike every other view model
      // here.
      return new HostExperienceViewModel(getHostExperienceRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private HostExperienceRepository getHostExperienceRepository() {
      return new HostExperienceRepository(getApiService(), provideSharedPreferencesProvider.get());
    }
  }

  /**
   * Same seed rule: a non-null HostExperienceCreateFragment is required before build().
   */
  private final class HostExperienceCreateFragmentSubcomponentBuilder extends FragmentBindingModule_BindHostExperienceCreateFragment.HostExperienceCreateFragmentSubcomponent.Builder {
    private HostExperienceCreateFragment seedInstance;

    @Override
    public FragmentBindingModule_BindHostExperienceCreateFragment.HostExperienceCreateFragmentSubcomponent build() {
      if(seedInstance == null) {
        throw new IllegalStateException(HostExperienceCreateFragment.class.getCanonicalName() + " must be set");
      }
      return new HostExperienceCreateFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HostExperienceCreateFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a HostExperienceFragment with a view model and a bookmark repository handed over
   * directly.
   */
  private final class HostExperienceFragmentSubcomponentImpl implements FragmentBindingModule_BindHostExperienceFragment.HostExperienceFragmentSubcomponent {
    private HostExperienceFragmentSubcomponentImpl(HostExperienceFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(HostExperienceFragment hostExperienceFragment) {
      injectHostExperienceFragment(hostExperienceFragment);
    }

    private HostExperienceFragment injectHostExperienceFragment(HostExperienceFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      HostExperienceFragment_MembersInjector.injectHostExperienceViewModel(instance, getHostExperienceViewModel());
      // This repository goes into the fragment itself, not into a view model. It is built from the
      // same two inputs as HostExperienceRepository but is a separate instance.
      HostExperienceFragment_MembersInjector.injectBookMarkRepository(instance, getBookMarkRepository());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private HostExperienceViewModel getHostExperienceViewModel() {
      return new HostExperienceViewModel(getHostExperienceRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private HostExperienceRepository getHostExperienceRepository() {
      return new HostExperienceRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(getApiService(), provideSharedPreferencesProvider.get());
    }
  }

}
