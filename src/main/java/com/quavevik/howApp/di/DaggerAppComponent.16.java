package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindDashboardFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindExploreFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindForYouFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindLibraryFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindProfileFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSearchFramgent;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.bookMark.BookMarkRepository;
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.comments.CommentsRepository;
import com.quavevik.howApp.ui.comments.CommentsViewModel;
import com.quavevik.howApp.ui.dashboard.DashboardFragment;
import com.quavevik.howApp.ui.dashboard.DashboardFragment_MembersInjector;
import com.quavevik.howApp.ui.explore.ExploreFragment;
import com.quavevik.howApp.ui.explore.ExploreFragment_MembersInjector;
import com.quavevik.howApp.ui.explore.ExploreRepository;
import com.quavevik.howApp.ui.explore.ExploreViewModel;
import com.quavevik.howApp.ui.following.FollowingRepository;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.forYou.ForYouFragment;
import com.quavevik.howApp.ui.forYou.ForYouFragment_MembersInjector;
import com.quavevik.howApp.ui.library.LibraryFragment;
import com.quavevik.howApp.ui.library.LibraryFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileFragment;
import com.quavevik.howApp.ui.profile.ProfileFragment_MembersInjector;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.search.SearchFragment;
import com.quavevik.howApp.ui.search.SearchFragment_MembersInjector;
import com.quavevik.howApp.ui.search.SearchRepository;
import com.quavevik.howApp.ui.search.SearchViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Generated dependency graph for the app, including the fragment subcomponents
 * with their builders and injection logic.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Shared by every fragment subcomponent below, which reads these fields on each injection, so
     * they must be assigned before the first inject call.
     */
    private Application application;

    private Provider<AppDatabase> provideDatabaseProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private RxModule rxModule;

    /**
     * Builder for the LibraryFragment subcomponent. seedInstance must be called with a non-null
     * fragment before build().
     */
    private final class LibraryFragmentSubcomponentBuilder extends FragmentBindingModule_BindLibraryFragment.LibraryFragmentSubcomponent.Builder {
        private LibraryFragment seedInstance;

        @Override
        public FragmentBindingModule_BindLibraryFragment.LibraryFragmentSubcomponent build() {
            // A builder whose seed was never set fails here with IllegalStateException instead of
            // returning a subcomponent.
            if (seedInstance == null) {
                throw new IllegalStateException(LibraryFragment.class.getCanonicalName() + " must be set");
            }
            return new LibraryFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LibraryFragment instance) {
            // A null fragment is rejected at once, so the check in build() only catches a seed
            // that was never set.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects LibraryFragment, which receives an ExploreViewModel wired exactly as in the Explore
     * and Dashboard subcomponents. A change to that ViewModel's dependencies must be made in all
     * three places.
     */
    private final class LibraryFragmentSubcomponentImpl implements FragmentBindingModule_BindLibraryFragment.LibraryFragmentSubcomponent {
        private LibraryFragmentSubcomponentImpl(LibraryFragmentSubcomponentBuilder builder) {
        }

        /**
         * A new injector is built on every call, that is, once per injected fragment. Only the
         * factories from the enclosing component's class-keyed map can serve child fragments,
         * because the other three map arguments are always empty.
         */
        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private ExploreRepository getExploreRepository() {
            // Every call builds a new repository, so no two ViewModels share one.
            return new ExploreRepository(provideSharedPreferencesProvider.get(), getApiService());
        }

        private ExploreViewModel getExploreViewModel() {
            // Argument order follows ExploreViewModel's constructor, with the repository first. It
            // is not the order used by Search, BookMark or Routine.
            return new ExploreViewModel(getExploreRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        @Override
        public void inject(LibraryFragment fragment) {
            injectLibraryFragment(fragment);
        }

        /**
         * Sets the child injector first, then the ViewModel field. The returned instance is the
         * same fragment that was passed in.
         */
        private LibraryFragment injectLibraryFragment(LibraryFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            LibraryFragment_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
            return instance;
        }
    }

    private final class ProfileFragmentSubcomponentBuilder extends FragmentBindingModule_BindProfileFragment.ProfileFragmentSubcomponent.Builder {
        private ProfileFragment seedInstance;

        @Override
        public FragmentBindingModule_BindProfileFragment.ProfileFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
            }
            return new ProfileFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ProfileFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects ProfileFragment with three ViewModels. Each gets its own freshly built repository,
     * even where two repositories take the same preferences and API service.
     */
    private final class ProfileFragmentSubcomponentImpl implements FragmentBindingModule_BindProfileFragment.ProfileFragmentSubcomponent {
        private ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private ProfileRepository getProfileRepository() {
            // Takes six dependencies. The API service, both Insta services and the service
            // interface all come from the enclosing component.
            return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
        }

        private ProfileViewModel getProfileViewModel() {
            // ProfileViewModel takes the scheduler provider before the composite disposable. Most
            // other ViewModels here take the reverse, so the two RxModule calls must not be
            // swapped when copying.
            return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
        }

        private BookMarkRepository getBookMarkRepository() {
            return new BookMarkRepository(getApiService(), provideSharedPreferencesProvider.get());
        }

        private BookMarkViewModel getBookMarkViewModel() {
            // The RxModule methods are called once per ViewModel built, so each ViewModel gets the
            // result of its own call.
            return new BookMarkViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getBookMarkRepository());
        }

        private RoutineRepository getRoutineRepository() {
            // RoutineRepository is the only repository in this subcomponent that also receives the
            // database.
            return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
        }

        private RoutineViewModel getRoutineViewModel() {
            return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
        }

        @Override
        public void inject(ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }

        /**
         * Order: child injector, then profile, bookmark and routine ViewModels. Each ViewModel is
         * constructed during its own inject call.
         */
        private ProfileFragment injectProfileFragment(ProfileFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            ProfileFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
            ProfileFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
            ProfileFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
            return instance;
        }
    }

    private final class SearchFragmentSubcomponentBuilder extends FragmentBindingModule_BindSearchFramgent.SearchFragmentSubcomponent.Builder {
        private SearchFragment seedInstance;

        @Override
        public FragmentBindingModule_BindSearchFramgent.SearchFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
            }
            return new SearchFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SearchFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects SearchFragment with a single SearchViewModel backed by a new SearchRepository.
     */
    private final class SearchFragmentSubcomponentImpl implements FragmentBindingModule_BindSearchFramgent.SearchFragmentSubcomponent {
        private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private SearchRepository getSearchRepository() {
            // Parameter order here is API service first, then preferences, matching
            // SearchRepository rather than ExploreRepository.
            return new SearchRepository(getApiService(), provideSharedPreferencesProvider.get());
        }

        private SearchViewModel getSearchViewModel() {
            return new SearchViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getSearchRepository());
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        private SearchFragment injectSearchFragment(SearchFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            SearchFragment_MembersInjector.injectSearchViewModel(instance, getSearchViewModel());
            return instance;
        }
    }

    private final class ExploreFragmentSubcomponentBuilder extends FragmentBindingModule_BindExploreFragment.ExploreFragmentSubcomponent.Builder {
        private ExploreFragment seedInstance;

        @Override
        public FragmentBindingModule_BindExploreFragment.ExploreFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ExploreFragment.class.getCanonicalName() + " must be set");
            }
            return new ExploreFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ExploreFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects ExploreFragment. The Explore wiring is duplicated in the Library and Dashboard
     * subcomponents.
     */
    private final class ExploreFragmentSubcomponentImpl implements FragmentBindingModule_BindExploreFragment.ExploreFragmentSubcomponent {
        private ExploreFragmentSubcomponentImpl(ExploreFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private ExploreRepository getExploreRepository() {
            return new ExploreRepository(provideSharedPreferencesProvider.get(), getApiService());
        }

        private ExploreViewModel getExploreViewModel() {
            return new ExploreViewModel(getExploreRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        @Override
        public void inject(ExploreFragment fragment) {
            injectExploreFragment(fragment);
        }

        private ExploreFragment injectExploreFragment(ExploreFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            ExploreFragment_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
            return instance;
        }
    }

    private final class ForYouFragmentSubcomponentBuilder extends FragmentBindingModule_BindForYouFragment.ForYouFragmentSubcomponent.Builder {
        private ForYouFragment seedInstance;

        @Override
        public FragmentBindingModule_BindForYouFragment.ForYouFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ForYouFragment.class.getCanonicalName() + " must be set");
            }
            return new ForYouFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ForYouFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects ForYouFragment with three ViewModels. The ForYou ViewModel comes from the enclosing
     * component, the other two are built here.
     */
    private final class ForYouFragmentSubcomponentImpl implements FragmentBindingModule_BindForYouFragment.ForYouFragmentSubcomponent {
        private ForYouFragmentSubcomponentImpl(ForYouFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private BookMarkRepository getBookMarkRepository() {
            return new BookMarkRepository(getApiService(), provideSharedPreferencesProvider.get());
        }

        private BookMarkViewModel getBookMarkViewModel() {
            return new BookMarkViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getBookMarkRepository());
        }

        private FollowingRepository getFollowingRepository() {
            return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
        }

        private FollowingViewModel getFollowingViewModel() {
            return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        @Override
        public void inject(ForYouFragment fragment) {
            injectForYouFragment(fragment);
        }

        private ForYouFragment injectForYouFragment(ForYouFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            // getForYouViewModel is resolved on the enclosing component, not inside this
            // subcomponent.
            ForYouFragment_MembersInjector.injectForYouViewModel(instance, getForYouViewModel());
            ForYouFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
            ForYouFragment_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
            return instance;
        }
    }

    /**
     * Injects DashboardFragment with six ViewModels. Five are built here, each with its own
     * repository, so one injection creates five repositories. Its ViewModels are separate
     * instances from those held by Profile, ForYou or Explore fragments.
     */
    private final class DashboardFragmentSubcomponentImpl implements FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent {
        private DashboardFragmentSubcomponentImpl(DashboardFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private RoutineRepository getRoutineRepository() {
            return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
        }

        private RoutineViewModel getRoutineViewModel() {
            return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
        }

        private ProfileRepository getProfileRepository() {
            return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
        }

        private ProfileViewModel getProfileViewModel() {
            return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
        }

        private FollowingRepository getFollowingRepository() {
            return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
        }

        private FollowingViewModel getFollowingViewModel() {
            return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        private CommentsRepository getCommentsRepository() {
            // CommentsRepository takes the database before the preferences, unlike the other
            // repositories that take both.
            return new CommentsRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
        }

        private CommentsViewModel getCommentsViewModel() {
            return new CommentsViewModel(application, getCommentsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        private ExploreRepository getExploreRepository() {
            return new ExploreRepository(provideSharedPreferencesProvider.get(), getApiService());
        }

        private ExploreViewModel getExploreViewModel() {
            return new ExploreViewModel(getExploreRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        @Override
        public void inject(DashboardFragment fragment) {
            injectDashboardFragment(fragment);
        }

        /**
         * Order: child injector first, then the ViewModels in field order. Every call to this
         * method builds a fresh set.
         */
        private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            DashboardFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
            DashboardFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
            DashboardFragment_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
            // As in the ForYou subcomponent, this ViewModel is obtained from the enclosing
            // component.
            DashboardFragment_MembersInjector.injectForYouViewModel(instance, getForYouViewModel());
            DashboardFragment_MembersInjector.injectCommentsViewModel(instance, getCommentsViewModel());
            DashboardFragment_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
            return instance;
        }
    }
}
