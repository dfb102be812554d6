package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindAlbumsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindChangeLanguageFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditProfileFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindHostExperienceFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPostDetailsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSeeAllPostFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSubscriptionFragment;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.addMedia.albums.AlbumsFragment;
import com.quavevik.howApp.ui.bookMark.BookMarkRepository;
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.changeLanguage.ChangeLanguageFragment;
import com.quavevik.howApp.ui.changeLanguage.ChangeLanguageFragment_MembersInjector;
import com.quavevik.howApp.ui.editProfile.EditProfileRepository;
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment;
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment_MembersInjector;
import com.quavevik.howApp.ui.hostExperience.HostExperienceRepository;
import com.quavevik.howApp.ui.hostExperience.HostExperienceViewModel;
import com.quavevik.howApp.ui.postDetails.PostDetailsFragment;
import com.quavevik.howApp.ui.postDetails.PostDetailsFragment_MembersInjector;
import com.quavevik.howApp.ui.postDetails.PostDetailsRepository;
import com.quavevik.howApp.ui.postDetails.PostDetailsViewModel;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaFragment;
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaFragment_MembersInjector;
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaRepository;
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaViewModel;
import com.quavevik.howApp.ui.subscription.SubscriptionFragment;
import com.quavevik.howApp.ui.subscription.SubscriptionFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root component. Every fragment subcomponent below is an inner class and reads its dependencies
 * from these fields through DaggerAppComponent.this, so they must be set before any subcomponent
 * is built.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each view model getter asks this module again for a CompositeDisposable and a scheduler
   * provider. Nothing in this class caches them.
   */
  private RxModule rxModule;

  private Application application;

  /**
   * Read with get() each time a repository is built, not once per subcomponent.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Read with get() each time a Profile, Routine or EditProfile repository is built.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  /**
   * Injects HostExperienceFragment with a child fragment injector, a HostExperienceViewModel and a
   * BookMarkViewModel.
   */
  private final class HostExperienceFragmentSubcomponentImpl implements FragmentBindingModule_BindHostExperienceFragment.HostExperienceFragmentSubcomponent {

    /**
     * The builder is not read here. Its seed instance only serves the null check in build().
     */
    private HostExperienceFragmentSubcomponentImpl(HostExperienceFragmentSubcomponentBuilder hostExperienceFragmentSubcomponentBuilder) {

    }

    /**
     * Builds a new BookMarkViewModel on every call, so each injected fragment gets its own
     * instance.
     */
    private BookMarkViewModel getBookMarkViewModel() {
      return new BookMarkViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getBookMarkRepository());
    }

    @Override
    public void inject(HostExperienceFragment fragment) {
      injectHostExperienceFragment(fragment);
    }

    /**
     * The child injector is set first, then the view models. The return value is not used by
     * inject().
     */
    private HostExperienceFragment injectHostExperienceFragment(HostExperienceFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      HostExperienceFragment_MembersInjector.injectHostExperienceViewModel(instance, getHostExperienceViewModel());
      HostExperienceFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
      return instance;
    }
  }

  /**
   * seedInstance must be called with a non-null fragment before build(). Otherwise build() throws
   * IllegalStateException naming the fragment class.
   */
  private final class HostExperienceFragmentSubcomponentBuilder extends FragmentBindingModule_BindHostExperienceFragment.HostExperienceFragmentSubcomponent.Builder {
    private HostExperienceFragment seedInstance;

    @Override
    public FragmentBindingModule_BindHostExperienceFragment.HostExperienceFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HostExperienceFragment.class.getCanonicalName() + " must be set");
      }
      return new HostExperienceFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HostExperienceFragment instance) {
      // Preconditions.checkNotNull rejects null here, before build() is reached.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * AlbumsFragment gets only the child fragment injector. It has no view model fields to fill.
   */
  private final class AlbumsFragmentSubcomponentImpl implements FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent {

    private AlbumsFragmentSubcomponentImpl(AlbumsFragmentSubcomponentBuilder albumsFragmentSubcomponentBuilder) {

    }

    /**
     * A new injector is built on every call. Factories come only from the outer component's
     * class-keyed map, and the other three maps are empty. A child fragment can be injected only
     * if its class is in that map.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(AlbumsFragment fragment) {
      injectAlbumsFragment(fragment);
    }

    private AlbumsFragment injectAlbumsFragment(AlbumsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Same contract as the other builders: set a non-null seed, then build().
   */
  private final class AlbumsFragmentSubcomponentBuilder extends FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent.Builder {
    private AlbumsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AlbumsFragment.class.getCanonicalName() + " must be set");
      }
      return new AlbumsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AlbumsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects PostDetailsFragment with its own PostDetailsViewModel and BookMarkViewModel.
   */
  private final class PostDetailsFragmentSubcomponentImpl implements FragmentBindingModule_BindPostDetailsFragment.PostDetailsFragmentSubcomponent {

    private PostDetailsFragmentSubcomponentImpl(PostDetailsFragmentSubcomponentBuilder postDetailsFragmentSubcomponentBuilder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Needs both getApiService() and getApiServiceInterface(), plus the preferences read at
     * construction time.
     */
    private PostDetailsRepository getPostDetailsRepository() {
      return new PostDetailsRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiServiceInterface());
    }

    /**
     * Argument order follows the PostDetailsViewModel constructor: repository, disposable,
     * application, schedulers. It differs from the BookMarkViewModel order below.
     */
    private PostDetailsViewModel getPostDetailsViewModel() {
      return new PostDetailsViewModel(getPostDetailsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), DaggerAppComponent.this.application, RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule));
    }

    /**
     * A new repository on each call. The BookMarkViewModel below therefore never shares a
     * repository with another view model.
     */
    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      return new BookMarkViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getBookMarkRepository());
    }

    @Override
    public void inject(PostDetailsFragment fragment) {
      injectPostDetailsFragment(fragment);
    }

    /**
     * Three separate injections. Each view model gets its own repository and its own disposable
     * request to rxModule.
     */
    private PostDetailsFragment injectPostDetailsFragment(PostDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PostDetailsFragment_MembersInjector.injectPostDetailsViewModel(instance, getPostDetailsViewModel());
      PostDetailsFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
      return instance;
    }
  }

  /**
   * The seed must be non-null and set before build().
   */
  private final class PostDetailsFragmentSubcomponentBuilder extends FragmentBindingModule_BindPostDetailsFragment.PostDetailsFragmentSubcomponent.Builder {
    private PostDetailsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPostDetailsFragment.PostDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PostDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new PostDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PostDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * SeeAllMediaFragment receives three view models: see-all media, bookmark and host experience.
   * Each is built with its own repository.
   */
  private final class SeeAllMediaFragmentSubcomponentImpl implements FragmentBindingModule_BindSeeAllPostFragment.SeeAllMediaFragmentSubcomponent {

    private SeeAllMediaFragmentSubcomponentImpl(SeeAllMediaFragmentSubcomponentBuilder seeAllMediaFragmentSubcomponentBuilder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private SeeAllMediaRepository getSeeAllMediaRepository() {
      return new SeeAllMediaRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get());
    }

    private SeeAllMediaViewModel getSeeAllMediaViewModel() {
      // Order here is repository, application, disposable, schedulers.
      return new SeeAllMediaViewModel(getSeeAllMediaRepository(), DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule));
    }

    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      return new BookMarkViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getBookMarkRepository());
    }

    private HostExperienceRepository getHostExperienceRepository() {
      return new HostExperienceRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get());
    }

    private HostExperienceViewModel getHostExperienceViewModel() {
      // HostExperienceViewModel takes schedulers before application and the disposable last.
      // Swapping these arguments would not match its constructor.
      return new HostExperienceViewModel(getHostExperienceRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule));
    }

    @Override
    public void inject(SeeAllMediaFragment fragment) {
      injectSeeAllMediaFragment(fragment);
    }

    /**
     * Each getter call builds a full new object graph, so the three view models share no
     * repository instance.
     */
    private SeeAllMediaFragment injectSeeAllMediaFragment(SeeAllMediaFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SeeAllMediaFragment_MembersInjector.injectSeeAllMediaViewModel(instance, getSeeAllMediaViewModel());
      SeeAllMediaFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
      SeeAllMediaFragment_MembersInjector.injectHostExperienceViewModel(instance, getHostExperienceViewModel());
      return instance;
    }
  }

  /**
   * The seed must be non-null and set before build().
   */
  private final class SeeAllMediaFragmentSubcomponentBuilder extends FragmentBindingModule_BindSeeAllPostFragment.SeeAllMediaFragmentSubcomponent.Builder {
    private SeeAllMediaFragment seedInstance;

    @Override
    public FragmentBindingModule_BindSeeAllPostFragment.SeeAllMediaFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SeeAllMediaFragment.class.getCanonicalName() + " must be set");
      }
      return new SeeAllMediaFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SeeAllMediaFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * SubscriptionFragment is injected with a ProfileViewModel and a RoutineViewModel, which are
   * unrelated graphs built side by side.
   */
  private final class SubscriptionFragmentSubcomponentImpl implements FragmentBindingModule_BindSubscriptionFragment.SubscriptionFragmentSubcomponent {

    private SubscriptionFragmentSubcomponentImpl(SubscriptionFragmentSubcomponentBuilder subscriptionFragmentSubcomponentBuilder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * ProfileRepository depends on preferences, both API services, the database and the two Insta
     * API services. It is the widest dependency set in this component.
     */
    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideDatabaseProvider.get(), DaggerAppComponent.this.getApiServiceInterface(), DaggerAppComponent.this.getInstaApiServiceGetUser(), DaggerAppComponent.this.getInstaApiServiceGetToken());
    }

    /**
     * Argument order is application, repository, schedulers, disposable.
     */
    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(DaggerAppComponent.this.application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule));
    }

    /**
     * RoutineRepository takes preferences first and the database last. The same construction is
     * repeated in the language subcomponent.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      // Order is application, disposable, schedulers, repository. It matches BookMarkViewModel,
      // not ProfileViewModel.
      return new RoutineViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getRoutineRepository());
    }

    @Override
    public void inject(SubscriptionFragment fragment) {
      injectSubscriptionFragment(fragment);
    }

    /**
     * Two view models are set after the child injector. They hold separate repositories and
     * separate disposable requests.
     */
    private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SubscriptionFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      SubscriptionFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * The seed must be non-null and set before build().
   */
  private final class SubscriptionFragmentSubcomponentBuilder extends FragmentBindingModule_BindSubscriptionFragment.SubscriptionFragmentSubcomponent.Builder {
    private SubscriptionFragment seedInstance;

    @Override
    public FragmentBindingModule_BindSubscriptionFragment.SubscriptionFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SubscriptionFragment.class.getCanonicalName() + " must be set");
      }
      return new SubscriptionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubscriptionFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ChangeLanguageFragment only needs a RoutineViewModel. It is built from its own
   * RoutineRepository, separate from the one in the subscription subcomponent.
   */
  private final class ChangeLanguageFragmentSubcomponentImpl implements FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent {

    private ChangeLanguageFragmentSubcomponentImpl(ChangeLanguageFragmentSubcomponentBuilder changeLanguageFragmentSubcomponentBuilder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getRoutineRepository());
    }

    @Override
    public void inject(ChangeLanguageFragment fragment) {
      injectChangeLanguageFragment(fragment);
    }

    /**
     * The child injector is set before the routine view model, as in every other subcomponent
     * here.
     */
    private ChangeLanguageFragment injectChangeLanguageFragment(ChangeLanguageFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ChangeLanguageFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * The seed must be non-null and set before build().
   */
  private final class ChangeLanguageFragmentSubcomponentBuilder extends FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent.Builder {
    private ChangeLanguageFragment seedInstance;

    @Override
    public FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChangeLanguageFragment.class.getCanonicalName() + " must be set");
      }
      return new ChangeLanguageFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangeLanguageFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds the edit-profile wiring. The repository is built from the API service, the preferences
   * and the database.
   */
  private final class EditProfileFragmentSubcomponentImpl implements FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent {

    private EditProfileFragmentSubcomponentImpl(EditProfileFragmentSubcomponentBuilder editProfileFragmentSubcomponentBuilder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private EditProfileRepository getEditProfileRepository() {
      // Preferences and database are each read through their provider at the moment this
      // repository is built.
      return new EditProfileRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.provideDatabaseProvider.get());
    }

  }
}
