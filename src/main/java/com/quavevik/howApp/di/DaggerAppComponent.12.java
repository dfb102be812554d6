package com.quavevik.howApp.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindCommentsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditLessonFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFindFriendsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindInviteFriendsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindLessonPlanFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindMessageFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSavePostInLessonFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSearchUserFragment;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.bookMark.BookMarkRepository;
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.comments.CommentsFragment;
import com.quavevik.howApp.ui.comments.CommentsFragment_MembersInjector;
import com.quavevik.howApp.ui.comments.CommentsRepository;
import com.quavevik.howApp.ui.comments.CommentsViewModel;
import com.quavevik.howApp.ui.findFriends.FindFriendsFragment;
import com.quavevik.howApp.ui.inviteFriends.InviteFriendsFragment;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment_MembersInjector;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel;
import com.quavevik.howApp.ui.lessonPlan.editLessonPlan.EditLessonPlanFragment;
import com.quavevik.howApp.ui.lessonPlan.editLessonPlan.EditLessonPlanFragment_MembersInjector;
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.SavePostToLessonFragment;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.searchUser.SearchUserFragment;
import com.quavevik.howApp.ui.searchUser.SearchUserFragment_MembersInjector;
import com.quavevik.howApp.ui.searchUser.SearchUserRepository;
import com.quavevik.howApp.ui.searchUser.SearchUserViewModel;
import com.quavevik.howApp.ui.share.ShareMediaRepository;
import com.quavevik.howApp.ui.share.ShareMediaViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Component that wires fragment subcomponents to shared application state. Inner classes read
 * application, the two providers and rxModule through DaggerAppComponent.this, so these must be
 * assigned before any subcomponent injects a fragment.
 */
public final class DaggerAppComponent implements AppComponent {
    private Application application;
    /**
     * Read with get() at every repository construction. Whether the same database instance is
     * returned each time depends on how this provider is set up.
     */
    private Provider<AppDatabase> provideDatabaseProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    /**
     * Used only through the RxModule proxy calls, which invoke the module's provider methods
     * directly on every view model construction instead of going through a Provider.
     */
    private RxModule rxModule;

    /**
     * Its child-fragment injector is assembled from the same component-wide class map as the other
     * subcomponents.
     */
    private final class MessageFragmentSubcomponentImpl implements FragmentBindingModule_BindMessageFragment.MessageFragmentSubcomponent {
        private MessageFragmentSubcomponentImpl(MessageFragmentSubcomponentBuilder builder) {

        }

        /**
         * Builds a new injector on every call, keyed only by fragment class; the three empty maps
         * mean no string-keyed or multibound factories exist. A child fragment can be injected
         * only if its class is a key in the component-wide map.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }
    }

    /**
     * Injects FindFriendsFragment with its child-fragment injector only; no view models are
     * supplied to this screen.
     */
    private final class FindFriendsFragmentSubcomponentImpl implements FragmentBindingModule_BindFindFriendsFragment.FindFriendsFragmentSubcomponent {
        private FindFriendsFragmentSubcomponentImpl(FindFriendsFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(FindFriendsFragment fragment) {
            injectFindFriendsFragment(fragment);
        }

        /**
         * Returns the same instance it receives, so callers may chain on it.
         */
        private FindFriendsFragment injectFindFriendsFragment(FindFriendsFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            return instance;
        }
    }

    /**
     * Builder contract: seedInstance must be called with a non-null fragment before build(),
     * otherwise build() throws.
     */
    private final class FindFriendsFragmentSubcomponentBuilder extends FragmentBindingModule_BindFindFriendsFragment.FindFriendsFragmentSubcomponent.Builder {
        private FindFriendsFragment seedInstance;

        @Override
        public FragmentBindingModule_BindFindFriendsFragment.FindFriendsFragmentSubcomponent build() {
            // Building without a seed fails fast with IllegalStateException naming the fragment
            // class. The seed is only checked here; the subcomponent constructor ignores the
            // builder, so nothing about the seeded fragment reaches the injected objects.
            if (seedInstance == null) {
                throw new IllegalStateException(FindFriendsFragment.class.getCanonicalName() + " must be set");
            }
            return new FindFriendsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FindFriendsFragment instance) {
            // Null is rejected at seeding time, so a null fragment surfaces here as an exception
            // rather than later in build().
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects InviteFriendsFragment with its child-fragment injector only, like the find friends
     * screen.
     */
    private final class InviteFriendsFragmentSubcomponentImpl implements FragmentBindingModule_BindInviteFriendsFragment.InviteFriendsFragmentSubcomponent {
        private InviteFriendsFragmentSubcomponentImpl(InviteFriendsFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(InviteFriendsFragment fragment) {
            injectInviteFriendsFragment(fragment);
        }

        private InviteFriendsFragment injectInviteFriendsFragment(InviteFriendsFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            return instance;
        }
    }

    private final class InviteFriendsFragmentSubcomponentBuilder extends FragmentBindingModule_BindInviteFriendsFragment.InviteFriendsFragmentSubcomponent.Builder {
        private InviteFriendsFragment seedInstance;

        @Override
        public FragmentBindingModule_BindInviteFriendsFragment.InviteFriendsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(InviteFriendsFragment.class.getCanonicalName() + " must be set");
            }
            return new InviteFriendsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(InviteFriendsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects SearchUserFragment with two view models: search user and routine. Their repositories
     * draw on overlapping outer dependencies but are built separately.
     */
    private final class SearchUserFragmentSubcomponentImpl implements FragmentBindingModule_BindSearchUserFragment.SearchUserFragmentSubcomponent {
        private SearchUserFragmentSubcomponentImpl(SearchUserFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * Nothing is cached: every call builds a new repository, so each injected fragment gets
         * its own repository and view model. Only the SharedPreferences and database instances
         * come through the component's providers and follow whatever scoping those providers have.
         */
        private com.quavevik.howApp.ui.searchUser.SearchUserRepository getSearchUserRepository() {
            return new com.quavevik.howApp.ui.searchUser.SearchUserRepository(DaggerAppComponent.this.getApiService(), (SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiServiceInterface());
        }

        private com.quavevik.howApp.ui.searchUser.SearchUserViewModel getSearchUserViewModel() {
            // Argument order differs between view models and must follow each constructor: here
            // the scheduler provider comes before the composite disposable, while RoutineViewModel
            // below takes the disposable first. Both come from the same RxModule, so swapping them
            // only fails to compile if the types differ.
            return new com.quavevik.howApp.ui.searchUser.SearchUserViewModel(DaggerAppComponent.this.application, getSearchUserRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule));
        }

        private com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository getRoutineRepository() {
            return new com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository((SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get());
        }

        private com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel getRoutineViewModel() {
            // The composite disposable is passed before the scheduler provider, the reverse of
            // SearchUserViewModel above. The two view models share a fragment but each asks the
            // module for its own disposable and scheduler provider through a separate call.
            return new com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getRoutineRepository());
        }

        @Override
        public void inject(SearchUserFragment fragment) {
            injectSearchUserFragment(fragment);
        }

        /**
         * Each view model here is created fresh for this injection. Two SearchUserFragment
         * instances therefore never share a view model through this path.
         */
        private SearchUserFragment injectSearchUserFragment(SearchUserFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            SearchUserFragment_MembersInjector.injectSearchUserViewModel(instance, getSearchUserViewModel());
            SearchUserFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
            return instance;
        }
    }

    private final class SearchUserFragmentSubcomponentBuilder extends FragmentBindingModule_BindSearchUserFragment.SearchUserFragmentSubcomponent.Builder {
        private SearchUserFragment seedInstance;

        @Override
        public FragmentBindingModule_BindSearchUserFragment.SearchUserFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SearchUserFragment.class.getCanonicalName() + " must be set");
            }
            return new SearchUserFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SearchUserFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Gives CommentsFragment four view models: comments, profile, bookmark and share media. Each
     * one is backed by a repository built solely for this injection.
     */
    private final class CommentsFragmentSubcomponentImpl implements FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent {
        private CommentsFragmentSubcomponentImpl(CommentsFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * New repository per call, built from the API service, the database and shared
         * preferences, in the order CommentsRepository's constructor declares them.
         */
        private com.quavevik.howApp.ui.comments.CommentsRepository getCommentsRepository() {
            return new com.quavevik.howApp.ui.comments.CommentsRepository(DaggerAppComponent.this.getApiService(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get(), (SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get());
        }

        private com.quavevik.howApp.ui.comments.CommentsViewModel getCommentsViewModel() {
            return new com.quavevik.howApp.ui.comments.CommentsViewModel(DaggerAppComponent.this.application, getCommentsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule));
        }

        private com.quavevik.howApp.ui.profile.ProfileRepository getProfileRepository() {
            // This repository takes six dependencies, including two Insta service getters from the
            // outer component. Adding a constructor parameter to ProfileRepository means extending
            // this call in the same position.
            return new com.quavevik.howApp.ui.profile.ProfileRepository((SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get(), DaggerAppComponent.this.getApiServiceInterface(), DaggerAppComponent.this.getInstaApiServiceGetUser(), DaggerAppComponent.this.getInstaApiServiceGetToken());
        }

        private com.quavevik.howApp.ui.profile.ProfileViewModel getProfileViewModel() {
            return new com.quavevik.howApp.ui.profile.ProfileViewModel(DaggerAppComponent.this.application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule));
        }

        private com.quavevik.howApp.ui.bookMark.BookMarkRepository getBookMarkRepository() {
            // BookMarkRepository needs only the API service and shared preferences; it has no
            // database access through this wiring.
            return new com.quavevik.howApp.ui.bookMark.BookMarkRepository(DaggerAppComponent.this.getApiService(), (SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get());
        }

        private com.quavevik.howApp.ui.bookMark.BookMarkViewModel getBookMarkViewModel() {
            return new com.quavevik.howApp.ui.bookMark.BookMarkViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getBookMarkRepository());
        }

        private com.quavevik.howApp.ui.share.ShareMediaRepository getShareMediaRepository() {
            return new com.quavevik.howApp.ui.share.ShareMediaRepository((SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get());
        }

        private com.quavevik.howApp.ui.share.ShareMediaViewModel getShareMediaViewModel() {
            return new com.quavevik.howApp.ui.share.ShareMediaViewModel(DaggerAppComponent.this.application, getShareMediaRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule));
        }

        @Override
        public void inject(CommentsFragment fragment) {
            injectCommentsFragment(fragment);
        }

        /**
         * The child-fragment injector is set first, then four view models, each built with its own
         * repository. No value flows from one step to the next, so their relative order carries no
         * data between them.
         */
        private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            CommentsFragment_MembersInjector.injectCommentsViewModel(instance, getCommentsViewModel());
            CommentsFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
            CommentsFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
            CommentsFragment_MembersInjector.injectShareMediaViewModel(instance, getShareMediaViewModel());
            return instance;
        }
    }

    private final class CommentsFragmentSubcomponentBuilder extends FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent.Builder {
        private CommentsFragment seedInstance;

        @Override
        public FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
            }
            return new CommentsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CommentsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects LessonPlanFragment with a lesson plan view model whose repository uses the API
     * service, shared preferences and database.
     */
    private final class LessonPlanFragmentSubcomponentImpl implements FragmentBindingModule_BindLessonPlanFragment.LessonPlanFragmentSubcomponent {
        private LessonPlanFragmentSubcomponentImpl(LessonPlanFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository getLessonPlanRepository() {
            return new com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository(DaggerAppComponent.this.getApiService(), (SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get());
        }

        private com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel getLessonPlanViewModel() {
            return new com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getLessonPlanRepository());
        }

        @Override
        public void inject(LessonPlanFragment fragment) {
            injectLessonPlanFragment(fragment);
        }

        private LessonPlanFragment injectLessonPlanFragment(LessonPlanFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            LessonPlanFragment_MembersInjector.injectLessonPlanViewModel(instance, getLessonPlanViewModel());
            return instance;
        }
    }

    private final class LessonPlanFragmentSubcomponentBuilder extends FragmentBindingModule_BindLessonPlanFragment.LessonPlanFragmentSubcomponent.Builder {
        private LessonPlanFragment seedInstance;

        @Override
        public FragmentBindingModule_BindLessonPlanFragment.LessonPlanFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(LessonPlanFragment.class.getCanonicalName() + " must be set");
            }
            return new LessonPlanFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LessonPlanFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects EditLessonPlanFragment the same way as LessonPlanFragment, through a separate copy
     * of the repository and view model factories.
     */
    private final class EditLessonPlanFragmentSubcomponentImpl implements FragmentBindingModule_BindEditLessonFragment.EditLessonPlanFragmentSubcomponent {
        private EditLessonPlanFragmentSubcomponentImpl(EditLessonPlanFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * This repeats the lesson plan wiring of LessonPlanFragmentSubcomponentImpl. The edit
         * screen receives its own LessonPlanViewModel and repository, not the instance held by a
         * LessonPlanFragment.
         */
        private com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository getLessonPlanRepository() {
            return new com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository(DaggerAppComponent.this.getApiService(), (SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get());
        }

        private com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel getLessonPlanViewModel() {
            return new com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getLessonPlanRepository());
        }

        @Override
        public void inject(EditLessonPlanFragment fragment) {
            injectEditLessonPlanFragment(fragment);
        }

        private EditLessonPlanFragment injectEditLessonPlanFragment(EditLessonPlanFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            EditLessonPlanFragment_MembersInjector.injectLessonPlanViewModel(instance, getLessonPlanViewModel());
            return instance;
        }
    }

    private final class EditLessonPlanFragmentSubcomponentBuilder extends FragmentBindingModule_BindEditLessonFragment.EditLessonPlanFragmentSubcomponent.Builder {
        private EditLessonPlanFragment seedInstance;

        @Override
        public FragmentBindingModule_BindEditLessonFragment.EditLessonPlanFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(EditLessonPlanFragment.class.getCanonicalName() + " must be set");
            }
            return new EditLessonPlanFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(EditLessonPlanFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Stores the save-post fragment after a null check, following the same seeding rule as the
     * other builders.
     */
    private final class SavePostToLessonFragmentSubcomponentBuilder extends FragmentBindingModule_BindSavePostInLessonFragment.SavePostToLessonFragmentSubcomponent.Builder {
        private SavePostToLessonFragment seedInstance;

        @Override
        public void seedInstance(SavePostToLessonFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }
}
