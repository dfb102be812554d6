package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindContentDetailsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindCreateActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditPostInLessonFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPreviewActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSavePostInLessonFragment;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.comments.CommentsRepository;
import com.quavevik.howApp.ui.comments.CommentsViewModel;
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment;
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.createActivity.CreateActivityRepository;
import com.quavevik.howApp.ui.createActivity.CreateActivityViewModel;
import com.quavevik.howApp.ui.createActivity.PreviewActivityFragment;
import com.quavevik.howApp.ui.createActivity.PreviewActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.download.DownloadContentRepository;
import com.quavevik.howApp.ui.download.DownloadContentViewModel;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel;
import com.quavevik.howApp.ui.lessonPlan.editPostInLesson.EditPostInLessonFragment;
import com.quavevik.howApp.ui.lessonPlan.editPostInLesson.EditPostInLessonFragment_MembersInjector;
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.SavePostToLessonFragment;
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.SavePostToLessonFragment_MembersInjector;
import com.quavevik.howApp.ui.postDetails.ContentDetailsFragment;
import com.quavevik.howApp.ui.postDetails.ContentDetailsFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.share.ShareMediaRepository;
import com.quavevik.howApp.ui.share.ShareMediaViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root component. The fragment subcomponents below are inner classes, so they read these fields
 * directly instead of holding their own copies.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Every ViewModel built below takes this same Application as its first constructor argument.
     */
    private Application application;

    private Provider<AppDatabase> provideDatabaseProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * This is passed to the RxModule proxy methods on every ViewModel construction. Whatever those
     * methods return is what each ViewModel receives.
     */
    private RxModule rxModule;

    /**
     * Subcomponent for ContentDetailsFragment. Each getter builds a fresh object graph on every
     * call, and nothing is cached between calls.
     */
    private final class ContentDetailsFragmentSubcomponentImpl
            implements FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent {
        private ContentDetailsFragmentSubcomponentImpl(ContentDetailsFragmentSubcomponentBuilder builder) {}

        /**
         * The argument order differs between ViewModel types. ProfileViewModel takes the scheduler
         * provider before the composite disposable, while ShareMedia, Comments and Download take
         * the disposable first. Match each constructor rather than copying a neighbour.
         */
        private ProfileViewModel getProfileViewModel() {
            return new ProfileViewModel(
                    application,
                    getProfileRepository(),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
        }

        /**
         * ShareMediaRepository takes preferences, then API service, then database.
         * CommentsRepository and DownloadContentRepository below take API, database, preferences.
         * The types differ, so a swap of SharedPreferences and AppDatabase would not compile, but
         * keep the order when editing.
         */
        private ShareMediaRepository getShareMediaRepository() {
            return new ShareMediaRepository(
                    provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
        }

        private ShareMediaViewModel getShareMediaViewModel() {
            return new ShareMediaViewModel(
                    application,
                    getShareMediaRepository(),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        /**
         * A new repository is made per ViewModel. Two ViewModels injected into the same fragment
         * never share a repository instance through this code.
         */
        private CommentsRepository getCommentsRepository() {
            return new CommentsRepository(
                    getApiService(),
                    provideDatabaseProvider.get(),
                    provideSharedPreferencesProvider.get());
        }

        private CommentsViewModel getCommentsViewModel() {
            return new CommentsViewModel(
                    application,
                    getCommentsRepository(),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        private DownloadContentRepository getDownloadContentRepository() {
            return new DownloadContentRepository(
                    getApiService(),
                    provideDatabaseProvider.get(),
                    provideSharedPreferencesProvider.get());
        }

        private DownloadContentViewModel getDownloadContentViewModel() {
            return new DownloadContentViewModel(
                    application,
                    getDownloadContentRepository(),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        @Override
        public void inject(ContentDetailsFragment fragment) {
            injectContentDetailsFragment(fragment);
        }

        /**
         * Order of steps: the child-fragment injector is set first, then the eight ViewModels,
         * each from a fresh getter call. Injecting the same fragment twice replaces every field
         * with newly built instances.
         */
        private ContentDetailsFragment injectContentDetailsFragment(ContentDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            ContentDetailsFragment_MembersInjector.injectPostDetailsViewModel(
                    instance, getPostDetailsViewModel());
            ContentDetailsFragment_MembersInjector.injectPurchaseContentViewModel(
                    instance, getPurchaseContentViewModel());
            ContentDetailsFragment_MembersInjector.injectBookMarkViewModel(
                    instance, getBookMarkViewModel());
            ContentDetailsFragment_MembersInjector.injectRoutineViewModel(
                    instance, getRoutineViewModel());
            ContentDetailsFragment_MembersInjector.injectProfileViewModel(
                    instance, getProfileViewModel());
            ContentDetailsFragment_MembersInjector.injectShareMediaViewModel(
                    instance, getShareMediaViewModel());
            ContentDetailsFragment_MembersInjector.injectCommentsViewModel(
                    instance, getCommentsViewModel());
            ContentDetailsFragment_MembersInjector.injectDownloadContentViewModel(
                    instance, getDownloadContentViewModel());
            return instance;
        }
    }

    /**
     * The seed must be supplied before build(). The stored instance is not read by
     * ContentDetailsFragmentSubcomponentImpl's constructor.
     */
    private final class ContentDetailsFragmentSubcomponentBuilder
            extends FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent.Builder {
        private ContentDetailsFragment seedInstance;

        @Override
        public FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent build() {
            // If build() is called without seedInstance(), this throws IllegalStateException
            // naming the fragment class.
            if (seedInstance == null) {
                throw new IllegalStateException(ContentDetailsFragment.class.getCanonicalName() + " must be set");
            }
            return new ContentDetailsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ContentDetailsFragment instance) {
            // A null instance is rejected here with a NullPointerException from Dagger's
            // Preconditions. So the null check in build() only catches the case where
            // seedInstance() was never called.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Subcomponent for PreviewActivityFragment. It is wired with share-media, routine and
     * create-activity ViewModels only.
     */
    private final class PreviewActivityFragmentSubcomponentImpl
            implements FragmentBindingModule_BindPreviewActivityFragment.PreviewActivityFragmentSubcomponent {
        private PreviewActivityFragmentSubcomponentImpl(PreviewActivityFragmentSubcomponentBuilder builder) {}

        /**
         * Only the first map can contribute injector factories; the other three are always empty.
         * A child fragment of this fragment is injectable only if its class has an entry in that
         * first map, and otherwise the dispatching injector fails at injection time.
         */
        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                    getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }

        private ShareMediaRepository getShareMediaRepository() {
            return new ShareMediaRepository(
                    provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
        }

        private ShareMediaViewModel getShareMediaViewModel() {
            return new ShareMediaViewModel(
                    application,
                    getShareMediaRepository(),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        private RoutineRepository getRoutineRepository() {
            return new RoutineRepository(
                    provideSharedPreferencesProvider.get(),
                    getApiService(),
                    provideDatabaseProvider.get());
        }

        /**
         * RoutineViewModel takes the disposable, then the scheduler provider, with the repository
         * last. CreateActivityViewModel below takes the scheduler provider first.
         */
        private RoutineViewModel getRoutineViewModel() {
            return new RoutineViewModel(
                    application,
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    getRoutineRepository());
        }

        private CreateActivityRepository getCreateActivityRepository() {
            return new CreateActivityRepository(
                    provideSharedPreferencesProvider.get(),
                    getApiService(),
                    provideDatabaseProvider.get());
        }

        private CreateActivityViewModel getCreateActivityViewModel() {
            // The scheduler provider comes before the composite disposable here, the reverse of
            // RoutineViewModel's order.
            return new CreateActivityViewModel(
                    application,
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    getCreateActivityRepository());
        }

        @Override
        public void inject(PreviewActivityFragment fragment) {
            injectPreviewActivityFragment(fragment);
        }

        /**
         * The three ViewModels are independent instances, each with its own repository. State held
         * in one is not seen by the others through this wiring.
         */
        private PreviewActivityFragment injectPreviewActivityFragment(PreviewActivityFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            PreviewActivityFragment_MembersInjector.injectShareMediaViewModel(
                    instance, getShareMediaViewModel());
            PreviewActivityFragment_MembersInjector.injectRoutineViewModel(
                    instance, getRoutineViewModel());
            PreviewActivityFragment_MembersInjector.injectCreateActivityViewModel(
                    instance, getCreateActivityViewModel());
            return instance;
        }
    }

    /**
     * The same contract as the other builders applies: seedInstance() with a non-null fragment,
     * then build(), or build() throws.
     */
    private final class PreviewActivityFragmentSubcomponentBuilder
            extends FragmentBindingModule_BindPreviewActivityFragment.PreviewActivityFragmentSubcomponent.Builder {
        private PreviewActivityFragment seedInstance;

        @Override
        public FragmentBindingModule_BindPreviewActivityFragment.PreviewActivityFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(PreviewActivityFragment.class.getCanonicalName() + " must be set");
            }
            return new PreviewActivityFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PreviewActivityFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Subcomponent for CreateActivityFragment. Its getters duplicate those in
     * PreviewActivityFragmentSubcomponentImpl. A change to a repository or ViewModel constructor
     * must be made in every subcomponent that builds that type.
     */
    private final class CreateActivityFragmentSubcomponentImpl
            implements FragmentBindingModule_BindCreateActivityFragment.CreateActivityFragmentSubcomponent {
        private CreateActivityFragmentSubcomponentImpl(CreateActivityFragmentSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                    getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }

        private CreateActivityRepository getCreateActivityRepository() {
            return new CreateActivityRepository(
                    provideSharedPreferencesProvider.get(),
                    getApiService(),
                    provideDatabaseProvider.get());
        }

        private CreateActivityViewModel getCreateActivityViewModel() {
            return new CreateActivityViewModel(
                    application,
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    getCreateActivityRepository());
        }

        private RoutineRepository getRoutineRepository() {
            return new RoutineRepository(
                    provideSharedPreferencesProvider.get(),
                    getApiService(),
                    provideDatabaseProvider.get());
        }

        private RoutineViewModel getRoutineViewModel() {
            return new RoutineViewModel(
                    application,
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    getRoutineRepository());
        }

        @Override
        public void inject(CreateActivityFragment fragment) {
            injectCreateActivityFragment(fragment);
        }

        /**
         * The child-fragment injector is set before the ViewModels, the same order as the other
         * subcomponents. Each call builds two new ViewModels.
         */
        private CreateActivityFragment injectCreateActivityFragment(CreateActivityFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            CreateActivityFragment_MembersInjector.injectCreateActivityViewModel(
                    instance, getCreateActivityViewModel());
            CreateActivityFragment_MembersInjector.injectRoutineViewModel(
                    instance, getRoutineViewModel());
            return instance;
        }
    }

    /**
     * build() requires seedInstance() to have been called with a non-null CreateActivityFragment.
     */
    private final class CreateActivityFragmentSubcomponentBuilder
            extends FragmentBindingModule_BindCreateActivityFragment.CreateActivityFragmentSubcomponent.Builder {
        private CreateActivityFragment seedInstance;

        @Override
        public FragmentBindingModule_BindCreateActivityFragment.CreateActivityFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CreateActivityFragment.class.getCanonicalName() + " must be set");
            }
            return new CreateActivityFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CreateActivityFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Subcomponent for EditPostInLessonFragment. It injects only a LessonPlanViewModel besides the
     * child-fragment injector.
     */
    private final class EditPostInLessonFragmentSubcomponentImpl
            implements FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent {
        private EditPostInLessonFragmentSubcomponentImpl(EditPostInLessonFragmentSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                    getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }

        /**
         * LessonPlanRepository takes the API service, then preferences, then database, an order
         * unlike the routine and create-activity repositories.
         */
        private LessonPlanRepository getLessonPlanRepository() {
            return new LessonPlanRepository(
                    getApiService(),
                    provideSharedPreferencesProvider.get(),
                    provideDatabaseProvider.get());
        }

        /**
         * LessonPlanViewModel takes the disposable before the scheduler provider, with the
         * repository last.
         */
        private LessonPlanViewModel getLessonPlanViewModel() {
            return new LessonPlanViewModel(
                    application,
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    getLessonPlanRepository());
        }

        @Override
        public void inject(EditPostInLessonFragment fragment) {
            injectEditPostInLessonFragment(fragment);
        }

        private EditPostInLessonFragment injectEditPostInLessonFragment(EditPostInLessonFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            EditPostInLessonFragment_MembersInjector.injectLessonPlanViewModel(
                    instance, getLessonPlanViewModel());
            return instance;
        }
    }

    /**
     * build() throws IllegalStateException if no EditPostInLessonFragment was seeded.
     */
    private final class EditPostInLessonFragmentSubcomponentBuilder
            extends FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent.Builder {
        private EditPostInLessonFragment seedInstance;

        @Override
        public FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(EditPostInLessonFragment.class.getCanonicalName() + " must be set");
            }
            return new EditPostInLessonFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(EditPostInLessonFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * This subcomponent implements the interface nested in
     * FragmentBindingModule_BindSavePostInLessonFragment, and the names differ ("In" versus "To").
     * Search by both when renaming.
     */
    private final class SavePostToLessonFragmentSubcomponentImpl
            implements FragmentBindingModule_BindSavePostInLessonFragment.SavePostToLessonFragmentSubcomponent {
        private SavePostToLessonFragmentSubcomponentImpl(SavePostToLessonFragmentSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                    getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }

        private LessonPlanRepository getLessonPlanRepository() {
            return new LessonPlanRepository(
                    getApiService(),
                    provideSharedPreferencesProvider.get(),
                    provideDatabaseProvider.get());
        }

        private LessonPlanViewModel getLessonPlanViewModel() {
            return new LessonPlanViewModel(
                    application,
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    getLessonPlanRepository());
        }

        private RoutineRepository getRoutineRepository() {
            return new RoutineRepository(
                    provideSharedPreferencesProvider.get(),
                    getApiService(),
                    provideDatabaseProvider.get());
        }

        private RoutineViewModel getRoutineViewModel() {
            return new RoutineViewModel(
                    application,
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    getRoutineRepository());
        }

        @Override
        public void inject(SavePostToLessonFragment fragment) {
            injectSavePostToLessonFragment(fragment);
        }

        /**
         * The LessonPlanViewModel and RoutineViewModel here each get their own repository, even
         * though both repositories read the same preferences and database providers.
         */
        private SavePostToLessonFragment injectSavePostToLessonFragment(SavePostToLessonFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            SavePostToLessonFragment_MembersInjector.injectLessonPlanViewModel(
                    instance, getLessonPlanViewModel());
            SavePostToLessonFragment_MembersInjector.injectRoutineViewModel(
                    instance, getRoutineViewModel());
            return instance;
        }
    }

    /**
     * As with the other builders, seedInstance() must come before build(). A null seed fails
     * immediately in seedInstance().
     */
    private final class SavePostToLessonFragmentSubcomponentBuilder
            extends FragmentBindingModule_BindSavePostInLessonFragment.SavePostToLessonFragmentSubcomponent.Builder {
        private SavePostToLessonFragment seedInstance;

        @Override
        public FragmentBindingModule_BindSavePostInLessonFragment.SavePostToLessonFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SavePostToLessonFragment.class.getCanonicalName() + " must be set");
            }
            return new SavePostToLessonFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SavePostToLessonFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }
}
