package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindChangeAgeGroupFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindConnectToFriendsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindContentDetailsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPostsFromFollowedUser;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSyncContactFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindWelcomeFragment;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.bookMark.BookMarkRepository;
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.coin.PurchaseContentRepository;
import com.quavevik.howApp.ui.coin.PurchaseContentViewModel;
import com.quavevik.howApp.ui.editProfile.EditAgeGroupFragment;
import com.quavevik.howApp.ui.editProfile.EditAgeGroupFragment_MembersInjector;
import com.quavevik.howApp.ui.editProfile.EditProfileRepository;
import com.quavevik.howApp.ui.editProfile.EditProfileViewModel;
import com.quavevik.howApp.ui.findFriends.FindFriendsRepository;
import com.quavevik.howApp.ui.findFriends.FindFriendsViewModel;
import com.quavevik.howApp.ui.following.FollowingRepository;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.postDetails.PostDetailsRepository;
import com.quavevik.howApp.ui.postDetails.PostDetailsViewModel;
import com.quavevik.howApp.ui.postsFromFollowedUser.PostsFromFollowedUserFragment;
import com.quavevik.howApp.ui.postsFromFollowedUser.PostsFromFollowedUserFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.welcome.ConnectToFriendsFragment;
import com.quavevik.howApp.ui.welcome.ConnectToFriendsFragment_MembersInjector;
import com.quavevik.howApp.ui.welcome.SyncContactFragment;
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
 * Hands each fragment type its own subcomponent. Every subcomponent reads the shared fields below
 * through DaggerAppComponent.this, so those fields must be set before any fragment is injected.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<AppDatabase> provideDatabaseProvider;

  /**
   * Passed directly to the RxModule proxy calls in every view model getter. A null here fails on
   * the first view model that is built, not when the component is built.
   */
  private RxModule rxModule;
  private Application application;

  private final class WelcomeFragmentSubcomponentImpl
      implements FragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent {

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class WelcomeFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Builder {
    private WelcomeFragment seedInstance;

    @Override
    public FragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent build() {
      // build() throws IllegalStateException if seedInstance() was never called. The message names
      // the fragment class through its canonical name.
      if (seedInstance == null) {
        throw new IllegalStateException(WelcomeFragment.class.getCanonicalName() + " must be set");
      }
      return new WelcomeFragmentSubcomponentImpl(this);
    }

    /**
     * Null is rejected with a NullPointerException at seeding time, so build() can only fail for a
     * missing seed, never for a null one.
     */
    @Override
    public void seedInstance(WelcomeFragment arg0) {
      seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class ConnectToFriendsFragmentSubcomponentImpl
      implements FragmentBindingModule_BindConnectToFriendsFragment.ConnectToFriendsFragmentSubcomponent {
    /**
     * The builder is accepted but not kept. The seeded fragment reaches this class again only
     * through inject().
     */
    private ConnectToFriendsFragmentSubcomponentImpl(
        ConnectToFriendsFragmentSubcomponentBuilder connectToFriendsFragmentSubcomponentBuilder) {}

    /**
     * Builds a new injector on each call. Only the first, class-keyed map has entries; the other
     * three maps are empty. Child fragments of this fragment resolve against the same
     * component-wide map, not against anything bound in this subcomponent.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Preferences are read from the provider each time a repository is made. Whether the instance
     * is shared depends on how the provider is bound.
     */
    private WelcomeRepository getWelcomeRepository() {
      return new WelcomeRepository(
          provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      return new WelcomeViewModel(
          getWelcomeRepository(),
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule));
    }

    /**
     * The API service comes before preferences, the reverse of WelcomeRepository.
     */
    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(
          DaggerAppComponent.this.getApiService(), provideSharedPreferencesProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(
          getFollowingRepository(),
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule));
    }

    private FindFriendsRepository getFindFriendsRepository() {
      return new FindFriendsRepository(
          provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService());
    }

    /**
     * The repository is the last argument here, while in WelcomeViewModel it is the first.
     */
    private FindFriendsViewModel getFindFriendsViewModel() {
      return new FindFriendsViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          getFindFriendsRepository());
    }

    /**
     * The entry point for this subcomponent. It delegates so that the injection steps live in one
     * method.
     */
    @Override
    public void inject(ConnectToFriendsFragment arg0) {
      injectConnectToFriendsFragment(arg0);
    }

    /**
     * Returns the same instance it was given. inject() ignores the return value.
     */
    private ConnectToFriendsFragment injectConnectToFriendsFragment(
        ConnectToFriendsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Child-fragment injector first, then the three view models. Each getter builds a new view
      // model and repository on every call, so two injections of the same fragment never share
      // them.
      ConnectToFriendsFragment_MembersInjector.injectViewModel(instance, getWelcomeViewModel());
      ConnectToFriendsFragment_MembersInjector.injectFollowingViewModel(
          instance, getFollowingViewModel());
      ConnectToFriendsFragment_MembersInjector.injectFindFriendsViewModel(
          instance, getFindFriendsViewModel());
      return instance;
    }
  }

  private final class ConnectToFriendsFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindConnectToFriendsFragment.ConnectToFriendsFragmentSubcomponent.Builder {
    private ConnectToFriendsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindConnectToFriendsFragment.ConnectToFriendsFragmentSubcomponent build() {
      // Same rule as the other builders: no seed, no subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(
            ConnectToFriendsFragment.class.getCanonicalName() + " must be set");
      }
      return new ConnectToFriendsFragmentSubcomponentImpl(this);
    }

    /**
     * A second call replaces the earlier fragment. Only the last non-null value is checked by
     * build().
     */
    @Override
    public void seedInstance(ConnectToFriendsFragment arg0) {
      seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class SyncContactFragmentSubcomponentImpl
      implements FragmentBindingModule_BindSyncContactFragment.SyncContactFragmentSubcomponent {
    private SyncContactFragmentSubcomponentImpl(
        SyncContactFragmentSubcomponentBuilder syncContactFragmentSubcomponentBuilder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(SyncContactFragment arg0) {
      injectSyncContactFragment(arg0);
    }

    /**
     * This fragment gets only the child-fragment injector and no view models.
     */
    private SyncContactFragment injectSyncContactFragment(SyncContactFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class SyncContactFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindSyncContactFragment.SyncContactFragmentSubcomponent.Builder {
    private SyncContactFragment seedInstance;

    @Override
    public FragmentBindingModule_BindSyncContactFragment.SyncContactFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SyncContactFragment.class.getCanonicalName() + " must be set");
      }
      return new SyncContactFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SyncContactFragment arg0) {
      seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class EditAgeGroupFragmentSubcomponentImpl
      implements FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent {
    private EditAgeGroupFragmentSubcomponentImpl(
        EditAgeGroupFragmentSubcomponentBuilder editAgeGroupFragmentSubcomponentBuilder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Needs the database as well as preferences. The provider is consulted on every call, so a
     * repository is never built without touching provideDatabaseProvider.
     */
    private EditProfileRepository getEditProfileRepository() {
      return new EditProfileRepository(
          DaggerAppComponent.this.getApiService(),
          provideSharedPreferencesProvider.get(),
          provideDatabaseProvider.get());
    }

    /**
     * This constructor takes the scheduler provider before the composite disposable, unlike
     * RoutineViewModel. Argument order must follow each constructor, and the distinct types make a
     * swap fail to compile rather than misbind.
     */
    private EditProfileViewModel getEditProfileViewModel() {
      return new EditProfileViewModel(
          DaggerAppComponent.this.application,
          getEditProfileRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule));
    }

    /**
     * Preferences, API service, database: this order matches the routine repository in the
     * content-details subcomponent.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(
          provideSharedPreferencesProvider.get(),
          DaggerAppComponent.this.getApiService(),
          provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          getRoutineRepository());
    }

    @Override
    public void inject(EditAgeGroupFragment arg0) {
      injectEditAgeGroupFragment(arg0);
    }

    /**
     * Injects the edit-profile view model before the routine view model. Each is built from a
     * fresh repository that shares the same preferences and database providers.
     */
    private EditAgeGroupFragment injectEditAgeGroupFragment(EditAgeGroupFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      EditAgeGroupFragment_MembersInjector.injectEditProfileViewModel(
          instance, getEditProfileViewModel());
      EditAgeGroupFragment_MembersInjector.injectRoutineViewModel(
          instance, getRoutineViewModel());
      return instance;
    }
  }

  private final class EditAgeGroupFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent.Builder {
    private EditAgeGroupFragment seedInstance;

    @Override
    public FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            EditAgeGroupFragment.class.getCanonicalName() + " must be set");
      }
      return new EditAgeGroupFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditAgeGroupFragment arg0) {
      seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class PostsFromFollowedUserFragmentSubcomponentImpl
      implements FragmentBindingModule_BindPostsFromFollowedUser.PostsFromFollowedUserFragmentSubcomponent {
    private PostsFromFollowedUserFragmentSubcomponentImpl(
        PostsFromFollowedUserFragmentSubcomponentBuilder
            postsFromFollowedUserFragmentSubcomponentBuilder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Needs six collaborators, in this order. Both this subcomponent and the content-details one
     * build their own copy, so a change to the ProfileRepository constructor must be made in both
     * places.
     */
    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(
          provideSharedPreferencesProvider.get(),
          DaggerAppComponent.this.getApiService(),
          provideDatabaseProvider.get(),
          DaggerAppComponent.this.getApiServiceInterface(),
          DaggerAppComponent.this.getInstaApiServiceGetUser(),
          DaggerAppComponent.this.getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(
          DaggerAppComponent.this.application,
          getProfileRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule));
    }

    /**
     * Only the API service and preferences are needed. There is no database here.
     */
    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(
          DaggerAppComponent.this.getApiService(), provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      return new BookMarkViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          getBookMarkRepository());
    }

    @Override
    public void inject(PostsFromFollowedUserFragment arg0) {
      injectPostsFromFollowedUserFragment(arg0);
    }

    /**
     * The profile view model is injected before the bookmark view model. Both receive the same
     * Application instance held by the outer component.
     */
    private PostsFromFollowedUserFragment injectPostsFromFollowedUserFragment(
        PostsFromFollowedUserFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      PostsFromFollowedUserFragment_MembersInjector.injectProfileViewModel(
          instance, getProfileViewModel());
      PostsFromFollowedUserFragment_MembersInjector.injectBookMarkViewModel(
          instance, getBookMarkViewModel());
      return instance;
    }
  }

  private final class PostsFromFollowedUserFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindPostsFromFollowedUser.PostsFromFollowedUserFragmentSubcomponent.Builder {
    private PostsFromFollowedUserFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPostsFromFollowedUser.PostsFromFollowedUserFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PostsFromFollowedUserFragment.class.getCanonicalName() + " must be set");
      }
      return new PostsFromFollowedUserFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PostsFromFollowedUserFragment arg0) {
      seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Builds five view-model dependency chains, but inject() and the constructor here are the only
   * points where the seeded fragment could arrive.
   */
  private final class ContentDetailsFragmentSubcomponentImpl
      implements FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent {
    private ContentDetailsFragmentSubcomponentImpl(
        ContentDetailsFragmentSubcomponentBuilder contentDetailsFragmentSubcomponentBuilder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private PostDetailsRepository getPostDetailsRepository() {
      return new PostDetailsRepository(
          DaggerAppComponent.this.getApiService(),
          provideSharedPreferencesProvider.get(),
          DaggerAppComponent.this.getApiServiceInterface());
    }

    /**
     * The repository comes first here, and the Application is third. This order differs from every
     * other view model in this file.
     */
    private PostDetailsViewModel getPostDetailsViewModel() {
      return new PostDetailsViewModel(
          getPostDetailsRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          DaggerAppComponent.this.application,
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule));
    }

    /**
     * Database before preferences, the reverse of RoutineRepository.
     */
    private PurchaseContentRepository getPurchaseContentRepository() {
      return new PurchaseContentRepository(
          DaggerAppComponent.this.getApiService(),
          provideDatabaseProvider.get(),
          provideSharedPreferencesProvider.get());
    }

    /**
     * The repository sits third, between the disposable and the scheduler provider.
     */
    private PurchaseContentViewModel getPurchaseContentViewModel() {
      return new PurchaseContentViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          getPurchaseContentRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule));
    }

    /**
     * Duplicates the bookmark getters of the posts-from-followed-user subcomponent. Each
     * subcomponent keeps its own private copy.
     */
    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(
          DaggerAppComponent.this.getApiService(), provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      return new BookMarkViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          getBookMarkRepository());
    }

    /**
     * Duplicates the routine getters of the edit-age-group subcomponent, with the same argument
     * order.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(
          provideSharedPreferencesProvider.get(),
          DaggerAppComponent.this.getApiService(),
          provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          getRoutineRepository());
    }

    /**
     * Same construction as the copy in the posts-from-followed-user subcomponent. Keep the two in
     * step.
     */
    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(
          provideSharedPreferencesProvider.get(),
          DaggerAppComponent.this.getApiService(),
          provideDatabaseProvider.get(),
          DaggerAppComponent.this.getApiServiceInterface(),
          DaggerAppComponent.this.getInstaApiServiceGetUser(),
          DaggerAppComponent.this.getInstaApiServiceGetToken());
    }
  }
}
