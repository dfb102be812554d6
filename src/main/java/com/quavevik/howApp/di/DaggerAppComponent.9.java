package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentImagePicker;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFriendsInviteFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPlanActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindQuickShareFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindRoutineActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSeeAllSuggestedUserFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindWelcomeFragment;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.createActivity.CreateActivityRepository;
import com.quavevik.howApp.ui.createActivity.CreateActivityViewModel;
import com.quavevik.howApp.ui.findFriends.FindFriendsRepository;
import com.quavevik.howApp.ui.findFriends.FindFriendsViewModel;
import com.quavevik.howApp.ui.findFriends.FragmentInviteFriends;
import com.quavevik.howApp.ui.findFriends.FragmentInviteFriends_MembersInjector;
import com.quavevik.howApp.ui.following.FollowingRepository;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.primer.PlanActivityFragment;
import com.quavevik.howApp.ui.primer.PlanActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineActivityFragment;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.quickShare.FragmentImagePicker;
import com.quavevik.howApp.ui.quickShare.FragmentQuickShare;
import com.quavevik.howApp.ui.quickShare.FragmentQuickShare_MembersInjector;
import com.quavevik.howApp.ui.search.SearchRepository;
import com.quavevik.howApp.ui.search.SearchViewModel;
import com.quavevik.howApp.ui.seeAllSuggestedUsers.FragmentSeeAllSuggestedUser;
import com.quavevik.howApp.ui.seeAllSuggestedUsers.FragmentSeeAllSuggestedUser_MembersInjector;
import com.quavevik.howApp.ui.seeAllSuggestedUsers.SeeAllSuggestedUserRepository;
import com.quavevik.howApp.ui.seeAllSuggestedUsers.SeeAllSuggestedUserViewModel;
import com.quavevik.howApp.ui.welcome.WelcomeFragment;
import com.quavevik.howApp.ui.welcome.WelcomeRepository;
import com.quavevik.howApp.ui.welcome.WelcomeViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Each fragment subcomponent below reads these four fields directly, so they must be assigned
 * before any of those subcomponents injects a fragment.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<AppDatabase> provideDatabaseProvider;

  private RxModule rxModule;

  private Application application;

  /**
   * Only the seeded fragment is kept here. seedInstance rejects null with a NullPointerException,
   * so the field is never reset to null once set.
   */
  private final class RoutineActivityFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindRoutineActivityFragment.RoutineActivityFragmentSubcomponent.Builder {
    private RoutineActivityFragment seedInstance;

    @Override
    public void seedInstance(RoutineActivityFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class WelcomeFragmentSubcomponentImpl
      implements FragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent {
    /**
     * A new dispatcher is built on every call. Only the first map carries entries and the other
     * three are empty, so child fragments can be injected only if their class is a key in that
     * first map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    private WelcomeFragmentSubcomponentImpl(WelcomeFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

  }

  private final class PlanActivityFragmentSubcomponentImpl
      implements FragmentBindingModule_BindPlanActivityFragment.PlanActivityFragmentSubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Every call builds a new repository. Whether the preferences and database objects are shared
     * is decided by their providers, not here.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      // The scheduler and disposable arguments swap places between view model constructors in this
      // file. Keep each call in the order its own constructor expects, since swapping two
      // differently typed arguments would not compile, but swapping them in a constructor that
      // changed its signature could.
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private ProfileRepository getProfileRepository() {
      // This repository takes six dependencies, the most in this file. It gets a fresh set from
      // the outer getters on each call.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    /**
     * The builder is only passed in, never read, so nothing built here depends on the seeded
     * fragment.
     */
    private PlanActivityFragmentSubcomponentImpl(PlanActivityFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(PlanActivityFragment fragment) {
      injectPlanActivityFragment(fragment);
    }

    /**
     * Fields are set on the fragment passed in, and that same instance is returned. Each view
     * model is built new for this injection and is not shared with any other fragment.
     */
    private PlanActivityFragment injectPlanActivityFragment(PlanActivityFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PlanActivityFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      PlanActivityFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  private final class PlanActivityFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindPlanActivityFragment.PlanActivityFragmentSubcomponent.Builder {
    private PlanActivityFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPlanActivityFragment.PlanActivityFragmentSubcomponent build() {
      // Build requires a prior seedInstance call. Without one, this throws IllegalStateException
      // naming the fragment class, rather than creating a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(PlanActivityFragment.class.getCanonicalName() + " must be set");
      }
      return new PlanActivityFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PlanActivityFragment fragment) {
      // A null fragment fails here with NullPointerException, so a null never reaches the check in
      // build.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class FragmentImagePickerSubcomponentImpl
      implements FragmentBindingModule_BindFragmentImagePicker.FragmentImagePickerSubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    private FragmentImagePickerSubcomponentImpl(FragmentImagePickerSubcomponentBuilder builder) {}

    @Override
    public void inject(FragmentImagePicker picker) {
      injectFragmentImagePicker(picker);
    }

    /**
     * This fragment only receives the child fragment injector. No view model is built for it.
     */
    private FragmentImagePicker injectFragmentImagePicker(FragmentImagePicker instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class FragmentImagePickerSubcomponentBuilder
      extends FragmentBindingModule_BindFragmentImagePicker.FragmentImagePickerSubcomponent.Builder {
    private FragmentImagePicker seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentImagePicker.FragmentImagePickerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentImagePicker.class.getCanonicalName() + " must be set");
      }
      return new FragmentImagePickerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentImagePicker picker) {
      this.seedInstance = Preconditions.checkNotNull(picker);
    }
  }

  private final class FragmentQuickShareSubcomponentImpl
      implements FragmentBindingModule_BindQuickShareFragment.FragmentQuickShareSubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * This repository is separate from the routine repository even though both take the same three
     * dependencies. Nothing is shared between them here.
     */
    private CreateActivityRepository getCreateActivityRepository() {
      return new CreateActivityRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private CreateActivityViewModel getCreateActivityViewModel() {
      return new CreateActivityViewModel(application, RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), getCreateActivityRepository());
    }

    private FragmentQuickShareSubcomponentImpl(FragmentQuickShareSubcomponentBuilder builder) {}

    @Override
    public void inject(FragmentQuickShare share) {
      injectFragmentQuickShare(share);
    }

    /**
     * The child injector is set first, then the view model. Both are created fresh for this
     * instance.
     */
    private FragmentQuickShare injectFragmentQuickShare(FragmentQuickShare instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentQuickShare_MembersInjector.injectCreateActivityViewModel(instance, getCreateActivityViewModel());
      return instance;
    }
  }

  private final class FragmentQuickShareSubcomponentBuilder
      extends FragmentBindingModule_BindQuickShareFragment.FragmentQuickShareSubcomponent.Builder {
    private FragmentQuickShare seedInstance;

    @Override
    public FragmentBindingModule_BindQuickShareFragment.FragmentQuickShareSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentQuickShare.class.getCanonicalName() + " must be set");
      }
      return new FragmentQuickShareSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentQuickShare share) {
      this.seedInstance = Preconditions.checkNotNull(share);
    }
  }

  private final class FragmentSeeAllSuggestedUserSubcomponentImpl
      implements FragmentBindingModule_BindSeeAllSuggestedUserFragment.FragmentSeeAllSuggestedUserSubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    private SeeAllSuggestedUserRepository getSeeAllSuggestedUserRepository() {
      return new SeeAllSuggestedUserRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private SeeAllSuggestedUserViewModel getSeeAllSuggestedUserViewModel() {
      return new SeeAllSuggestedUserViewModel(getSeeAllSuggestedUserRepository(), application, RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    /**
     * This duplicates the following repository and view model getters used for invite friends.
     * Each subcomponent keeps its own copy, so instances are never shared across the two
     * fragments.
     */
    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FragmentSeeAllSuggestedUserSubcomponentImpl(FragmentSeeAllSuggestedUserSubcomponentBuilder builder) {}

    @Override
    public void inject(FragmentSeeAllSuggestedUser user) {
      injectFragmentSeeAllSuggestedUser(user);
    }

    /**
     * Two separate view models are injected, and each builds its own repository and gets its own
     * disposable and scheduler from rxModule.
     */
    private FragmentSeeAllSuggestedUser injectFragmentSeeAllSuggestedUser(
        FragmentSeeAllSuggestedUser instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentSeeAllSuggestedUser_MembersInjector.injectViewModel(instance, getSeeAllSuggestedUserViewModel());
      FragmentSeeAllSuggestedUser_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      return instance;
    }
  }

  private final class FragmentSeeAllSuggestedUserSubcomponentBuilder
      extends FragmentBindingModule_BindSeeAllSuggestedUserFragment.FragmentSeeAllSuggestedUserSubcomponent.Builder {
    private FragmentSeeAllSuggestedUser seedInstance;

    @Override
    public FragmentBindingModule_BindSeeAllSuggestedUserFragment.FragmentSeeAllSuggestedUserSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentSeeAllSuggestedUser.class.getCanonicalName() + " must be set");
      }
      return new FragmentSeeAllSuggestedUserSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentSeeAllSuggestedUser user) {
      this.seedInstance = Preconditions.checkNotNull(user);
    }
  }

  private final class FragmentInviteFriendsSubcomponentImpl
      implements FragmentBindingModule_BindFriendsInviteFragment.FragmentInviteFriendsSubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * All five view models below use the same outer preferences and database providers. Each one
     * still gets its own repository object.
     */
    private FindFriendsRepository getFindFriendsRepository() {
      return new FindFriendsRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private FindFriendsViewModel getFindFriendsViewModel() {
      return new FindFriendsViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getFindFriendsRepository());
    }

    private SearchRepository getSearchRepository() {
      return new SearchRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private SearchViewModel getSearchViewModel() {
      return new SearchViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getSearchRepository());
    }

    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    /**
     * This matches the plan activity getter, argument order included. Changing the constructor of
     * the routine view model means updating both.
     */
    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private WelcomeRepository getWelcomeRepository() {
      return new WelcomeRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      return new WelcomeViewModel(getWelcomeRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FragmentInviteFriendsSubcomponentImpl(FragmentInviteFriendsSubcomponentBuilder builder) {}

    @Override
    public void inject(FragmentInviteFriends friends) {
      injectFragmentInviteFriends(friends);
    }

    /**
     * Five view models are created on each injection, each with its own repository. Injecting the
     * same fragment again replaces all five with new instances rather than reusing the earlier
     * ones.
     */
    private FragmentInviteFriends injectFragmentInviteFriends(FragmentInviteFriends instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentInviteFriends_MembersInjector.injectViewModel(instance, getFindFriendsViewModel());
      FragmentInviteFriends_MembersInjector.injectSearchViewModel(instance, getSearchViewModel());
      FragmentInviteFriends_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      FragmentInviteFriends_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      FragmentInviteFriends_MembersInjector.injectWelcomeViewModel(instance, getWelcomeViewModel());
      return instance;
    }
  }

  private final class FragmentInviteFriendsSubcomponentBuilder
      extends FragmentBindingModule_BindFriendsInviteFragment.FragmentInviteFriendsSubcomponent.Builder {
    private FragmentInviteFriends seedInstance;

    @Override
    public FragmentBindingModule_BindFriendsInviteFragment.FragmentInviteFriendsSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentInviteFriends.class.getCanonicalName() + " must be set");
      }
      // The builder is handed over only to satisfy the constructor. Its seeded fragment is checked
      // for null and then not used further.
      return new FragmentInviteFriendsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentInviteFriends friends) {
      this.seedInstance = Preconditions.checkNotNull(friends);
    }
  }
}
