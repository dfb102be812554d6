package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindAddMediaFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditProfileFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindMultipleImageFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSearchByCategoryFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSettingsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindShareMediaFragment;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.addMedia.AddMediaFragment;
import com.quavevik.howApp.ui.addMedia.AddMediaFragment_MembersInjector;
import com.quavevik.howApp.ui.addMedia.multipleImage.MultipleImageFragment;
import com.quavevik.howApp.ui.addMedia.multipleImage.MultipleImageFragment_MembersInjector;
import com.quavevik.howApp.ui.editProfile.EditProfileFragment;
import com.quavevik.howApp.ui.editProfile.EditProfileFragment_MembersInjector;
import com.quavevik.howApp.ui.editProfile.EditProfileViewModel;
import com.quavevik.howApp.ui.explore.ExploreRepository;
import com.quavevik.howApp.ui.explore.ExploreViewModel;
import com.quavevik.howApp.ui.following.FollowingRepository;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.search.SearchByCategory;
import com.quavevik.howApp.ui.search.SearchByCategory_MembersInjector;
import com.quavevik.howApp.ui.search.SearchRepository;
import com.quavevik.howApp.ui.search.SearchViewModel;
import com.quavevik.howApp.ui.settings.SettingsFragment;
import com.quavevik.howApp.ui.settings.SettingsFragment_MembersInjector;
import com.quavevik.howApp.ui.share.ShareMediaFragment;
import com.quavevik.howApp.ui.share.ShareMediaFragment_MembersInjector;
import com.quavevik.howApp.ui.share.ShareMediaRepository;
import com.quavevik.howApp.ui.share.ShareMediaViewModel;
import com.quavevik.howApp.ui.welcome.WelcomeRepository;
import com.quavevik.howApp.ui.welcome.WelcomeViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Implements AppComponent by building each fragment's view models directly. Every fragment
 * subcomponent below reads application, rxModule and the two providers from this instance when it
 * builds view models.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each repository calls get() on this provider separately. Whether they all share one
   * SharedPreferences depends on how the provider was set up.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Called only by repositories that need the database: Profile, Routine and ShareMedia.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  private Application application;

  private RxModule rxModule;

  /**
   * Subcomponent for EditProfileFragment. It defines no local
   * getDispatchingAndroidInjectorOfFragment or getEditProfileRepository, so both calls resolve to
   * the enclosing component's methods.
   */
  private final class EditProfileFragmentSubcomponentImpl
      implements FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent {
    private EditProfileFragmentSubcomponentImpl(EditProfileFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(EditProfileFragment fragment) {
      injectEditProfileFragment(fragment);
    }

    /**
     * Sets the child-fragment injector and then a new EditProfileViewModel. Nothing is cached, so
     * each inject call produces a fresh view model.
     */
    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      EditProfileFragment_MembersInjector.injectEditProfileViewModel(instance, getEditProfileViewModel());
      return instance;
    }

    private EditProfileViewModel getEditProfileViewModel() {
      // Scheduler provider comes before CompositeDisposable here, the reverse of most other view
      // models. The argument order must match each constructor.
      return new EditProfileViewModel(application, getEditProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }
  }

  /**
   * Builder for the EditProfileFragment subcomponent. seedInstance must be called with a non-null
   * fragment before build().
   */
  private final class EditProfileFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder {
    private EditProfileFragment seedInstance;

    @Override
    public void seedInstance(EditProfileFragment instance) {
      // A null fragment fails here with NullPointerException, so build() can only reach its
      // IllegalStateException when seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new EditProfileFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for SettingsFragment. It injects a ProfileViewModel, which carries the widest
   * repository of any view model here.
   */
  private final class SettingsFragmentSubcomponentImpl
      implements FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SettingsFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }

    /**
     * Only the first map holds entries; the other three are passed empty. A child fragment can be
     * injected only if its class is a key in that first map.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ProfileViewModel getProfileViewModel() {
      // Like EditProfileViewModel, this takes the scheduler provider before the
      // CompositeDisposable.
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      // ProfileRepository takes six dependencies: preferences, database, and four service objects
      // obtained from the enclosing component.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }
  }

  private final class SettingsFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Builder {
    private SettingsFragment seedInstance;

    @Override
    public void seedInstance(SettingsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for MultipleImageFragment. It builds its own RoutineViewModel, separate from the
   * ones built for AddMediaFragment or SearchByCategory.
   */
  private final class MultipleImageFragmentSubcomponentImpl
      implements FragmentBindingModule_BindMultipleImageFragment.MultipleImageFragmentSubcomponent {
    private MultipleImageFragmentSubcomponentImpl(MultipleImageFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MultipleImageFragment fragment) {
      injectMultipleImageFragment(fragment);
    }

    private MultipleImageFragment injectMultipleImageFragment(MultipleImageFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      MultipleImageFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineViewModel getRoutineViewModel() {
      // RoutineViewModel takes the CompositeDisposable first and the repository last. This order
      // differs from ProfileViewModel.
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }
  }

  private final class MultipleImageFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindMultipleImageFragment.MultipleImageFragmentSubcomponent.Builder {
    private MultipleImageFragment seedInstance;

    @Override
    public void seedInstance(MultipleImageFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindMultipleImageFragment.MultipleImageFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MultipleImageFragment.class.getCanonicalName() + " must be set");
      }
      return new MultipleImageFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for ShareMediaFragment. Each injection creates a new ShareMediaRepository and
   * view model.
   */
  private final class ShareMediaFragmentSubcomponentImpl
      implements FragmentBindingModule_BindShareMediaFragment.ShareMediaFragmentSubcomponent {
    private ShareMediaFragmentSubcomponentImpl(ShareMediaFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ShareMediaFragment fragment) {
      injectShareMediaFragment(fragment);
    }

    private ShareMediaFragment injectShareMediaFragment(ShareMediaFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ShareMediaFragment_MembersInjector.injectShareMediaViewModel(instance, getShareMediaViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ShareMediaViewModel getShareMediaViewModel() {
      // Here the repository comes second, followed by the disposable and then the scheduler
      // provider.
      return new ShareMediaViewModel(application, getShareMediaRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ShareMediaRepository getShareMediaRepository() {
      return new ShareMediaRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }
  }

  private final class ShareMediaFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindShareMediaFragment.ShareMediaFragmentSubcomponent.Builder {
    private ShareMediaFragment seedInstance;

    @Override
    public void seedInstance(ShareMediaFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindShareMediaFragment.ShareMediaFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ShareMediaFragment.class.getCanonicalName() + " must be set");
      }
      return new ShareMediaFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for SearchByCategory. One inject call builds six view models, each on its own
   * newly built repository. That means six calls to provideSharedPreferencesProvider.get(), six
   * calls to getApiService(), and two calls to provideDatabaseProvider.get() (Routine and
   * Profile).
   */
  private final class SearchByCategorySubcomponentImpl
      implements FragmentBindingModule_BindSearchByCategoryFragment.SearchByCategorySubcomponent {
    private SearchByCategorySubcomponentImpl(SearchByCategorySubcomponentBuilder builder) {}

    @Override
    public void inject(SearchByCategory searchByCategory) {
      injectSearchByCategory(searchByCategory);
    }

    /**
     * Each view model is built right before its field is set. A failure in a later factory leaves
     * the earlier fields already assigned.
     */
    private SearchByCategory injectSearchByCategory(SearchByCategory instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SearchByCategory_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
      SearchByCategory_MembersInjector.injectSearchViewModel(instance, getSearchViewModel());
      SearchByCategory_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      SearchByCategory_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      SearchByCategory_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      SearchByCategory_MembersInjector.injectWelcomeViewModel(instance, getWelcomeViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ExploreViewModel getExploreViewModel() {
      // ExploreViewModel takes the repository before application, unlike Search and Routine, which
      // take application first.
      return new ExploreViewModel(getExploreRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ExploreRepository getExploreRepository() {
      // ExploreRepository gets no database, only preferences and the API service.
      return new ExploreRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private SearchViewModel getSearchViewModel() {
      return new SearchViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getSearchRepository());
    }

    private SearchRepository getSearchRepository() {
      // Takes the API service before preferences, the opposite order from ExploreRepository.
      return new SearchRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      // Like ExploreViewModel, this takes the repository first.
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FollowingRepository getFollowingRepository() {
      // Same parameter order as SearchRepository: service first, then preferences.
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      // Identical to SettingsFragment's ProfileRepository factory. This instance is still
      // distinct, so state held in the repository is not shared between the two fragments.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      // Repository first, then application, disposable and scheduler provider.
      return new WelcomeViewModel(getWelcomeRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private WelcomeRepository getWelcomeRepository() {
      return new WelcomeRepository(provideSharedPreferencesProvider.get(), getApiService());
    }
  }

  private final class SearchByCategorySubcomponentBuilder
      extends FragmentBindingModule_BindSearchByCategoryFragment.SearchByCategorySubcomponent.Builder {
    private SearchByCategory seedInstance;

    @Override
    public void seedInstance(SearchByCategory instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindSearchByCategoryFragment.SearchByCategorySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SearchByCategory.class.getCanonicalName() + " must be set");
      }
      return new SearchByCategorySubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for AddMediaFragment. Its wiring matches MultipleImageFragment: one
   * RoutineViewModel over a new RoutineRepository.
   */
  private final class AddMediaFragmentSubcomponentImpl
      implements FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent {
    private AddMediaFragmentSubcomponentImpl(AddMediaFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AddMediaFragment fragment) {
      injectAddMediaFragment(fragment);
    }

    /**
     * Child-fragment injector first, then the view model. Each inject call replaces both fields
     * with new objects.
     */
    private AddMediaFragment injectAddMediaFragment(AddMediaFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AddMediaFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private RoutineRepository getRoutineRepository() {
      // Takes preferences, the API service and the database in that order, the same as the other
      // RoutineRepository factories.
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }
  }

  /**
   * Builder for the AddMediaFragment subcomponent. build() throws IllegalStateException if
   * seedInstance was never called.
   */
  private final class AddMediaFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent.Builder {
    private AddMediaFragment seedInstance;

    @Override
    public void seedInstance(AddMediaFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddMediaFragment.class.getCanonicalName() + " must be set");
      }
      return new AddMediaFragmentSubcomponentImpl(this);
    }
  }
}
