package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentClapsDetails;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentCommentReplies;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentOnBoardingFollow;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentPurchaseContent;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentRecommendation;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentSetUpProfile;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.addChild.FragmentRecommendation;
import com.quavevik.howApp.ui.addChild.FragmentRecommendation_MembersInjector;
import com.quavevik.howApp.ui.addChild.TodayRecommendationRepository;
import com.quavevik.howApp.ui.addChild.TodayRecommendationViewModel;
import com.quavevik.howApp.ui.bookMark.BookMarkRepository;
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.coin.PurchaseContentFragment;
import com.quavevik.howApp.ui.coin.PurchaseContentFragment_MembersInjector;
import com.quavevik.howApp.ui.comments.CommentRepliesFragment;
import com.quavevik.howApp.ui.comments.CommentRepliesFragment_MembersInjector;
import com.quavevik.howApp.ui.comments.CommentsRepository;
import com.quavevik.howApp.ui.comments.CommentsViewModel;
import com.quavevik.howApp.ui.dashboard.ClapsDetailsFragment;
import com.quavevik.howApp.ui.dashboard.ClapsDetailsFragment_MembersInjector;
import com.quavevik.howApp.ui.editProfile.EditProfileRepository;
import com.quavevik.howApp.ui.editProfile.EditProfileViewModel;
import com.quavevik.howApp.ui.following.FollowingRepository;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.postDetails.PostDetailsRepository;
import com.quavevik.howApp.ui.postDetails.PostDetailsViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.share.ShareMediaRepository;
import com.quavevik.howApp.ui.share.ShareMediaViewModel;
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment;
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment_MembersInjector;
import com.quavevik.howApp.ui.welcome.WelcomeRepository;
import com.quavevik.howApp.ui.welcome.WelcomeViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Dagger component for the app. Each fragment type gets a private subcomponent and builder that
 * wire the fragment's fields from the module instance and the shared providers held here.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by the inner subcomponents every time a fragment is injected, so this and the three
   * fields below must be assigned before any subcomponent is built.
   */
  private RxModule rxModule;

  private Application application;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<AppDatabase> provideDatabaseProvider;

  private final class PurchaseContentFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentPurchaseContent.PurchaseContentFragmentSubcomponent {
    /**
     * The builder is taken only to match the Dagger subcomponent shape. Nothing is copied from it,
     * so the seeded fragment is not kept here.
     */
    private PurchaseContentFragmentSubcomponentImpl(PurchaseContentFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(PurchaseContentFragment purchaseContentFragment) {
      injectPurchaseContentFragment(purchaseContentFragment);
    }

    /**
     * The inherited child fragment injector from DaggerFragment is set first, then the fragment's
     * own view model. The same order is followed in every inject method below.
     */
    private PurchaseContentFragment injectPurchaseContentFragment(
        PurchaseContentFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PurchaseContentFragment_MembersInjector.injectPurchaseContentViewModel(instance, getPurchaseContentViewModel());
      return instance;
    }
  }

  /**
   * Builder used by Dagger's Android injector. seedInstance must be called with the fragment
   * before build().
   */
  private final class PurchaseContentFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentPurchaseContent.PurchaseContentFragmentSubcomponent.Builder {
    private PurchaseContentFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentPurchaseContent.PurchaseContentFragmentSubcomponent build() {
      // If seedInstance was never called, build() fails here with IllegalStateException. Every
      // builder below repeats this check.
      if (seedInstance == null) {
        throw new IllegalStateException(PurchaseContentFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseContentFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PurchaseContentFragment instance) {
      // A null fragment is rejected here by Preconditions, so a stored seedInstance is never null.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FragmentRecommendationSubcomponentImpl implements FragmentBindingModule_BindFragmentRecommendation.FragmentRecommendationSubcomponent {
    private FragmentRecommendationSubcomponentImpl(FragmentRecommendationSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FragmentRecommendation fragmentRecommendation) {
      injectFragmentRecommendation(fragmentRecommendation);
    }

    /**
     * A new repository is built on every call. Two view models in one fragment therefore never
     * share a repository instance.
     */
    private EditProfileRepository getEditProfileRepository() {
      return new EditProfileRepository(getApiService(), provideSharedPreferencesProvider.get(), provideDatabaseProvider.get());
    }

    private EditProfileViewModel getEditProfileViewModel() {
      // The argument order differs between view models. EditProfileViewModel takes the scheduler
      // provider before the composite disposable, while TodayRecommendationViewModel below takes
      // them the other way round. Match each constructor's own order when editing.
      return new EditProfileViewModel(application, getEditProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private TodayRecommendationRepository getTodayRecommendationRepository() {
      return new TodayRecommendationRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private TodayRecommendationViewModel getTodayRecommendationViewModel() {
      return new TodayRecommendationViewModel(getTodayRecommendationRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private PostDetailsRepository getPostDetailsRepository() {
      return new PostDetailsRepository(getApiService(), provideSharedPreferencesProvider.get(), getApiServiceInterface());
    }

    private PostDetailsViewModel getPostDetailsViewModel() {
      return new PostDetailsViewModel(getPostDetailsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), application, RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    /**
     * This fragment receives three independent view models. Each has its own newly built
     * repository, so state held in one is not seen by the others.
     */
    private FragmentRecommendation injectFragmentRecommendation(
        FragmentRecommendation instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentRecommendation_MembersInjector.injectEditProfileViewModel(instance, getEditProfileViewModel());
      FragmentRecommendation_MembersInjector.injectTodayRecommendationViewModel(instance, getTodayRecommendationViewModel());
      FragmentRecommendation_MembersInjector.injectPostDetailsViewModel(instance, getPostDetailsViewModel());
      return instance;
    }

    /**
     * A new injector is built per injected fragment. Child fragments resolve through the same
     * class-keyed factory map as top-level fragments. The three empty maps mean no string-keyed or
     * other bindings are available to children.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }
  }

  private final class FragmentRecommendationSubcomponentBuilder extends FragmentBindingModule_BindFragmentRecommendation.FragmentRecommendationSubcomponent.Builder {
    private FragmentRecommendation seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentRecommendation.FragmentRecommendationSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentRecommendation.class.getCanonicalName() + " must be set");
      }
      return new FragmentRecommendationSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentRecommendation instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class CommentRepliesFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent {
    private CommentRepliesFragmentSubcomponentImpl(CommentRepliesFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CommentRepliesFragment commentRepliesFragment) {
      injectCommentRepliesFragment(commentRepliesFragment);
    }

    /**
     * This repository and view model wiring is repeated in the ClapsDetails subcomponent. A change
     * to the CommentsRepository or CommentsViewModel constructors has to be made in both places.
     */
    private CommentsRepository getCommentsRepository() {
      return new CommentsRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private CommentsViewModel getCommentsViewModel() {
      // Application comes first here and the composite disposable comes before the scheduler
      // provider. This differs from the ProfileViewModel wiring below.
      return new CommentsViewModel(application, getCommentsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ShareMediaRepository getShareMediaRepository() {
      return new ShareMediaRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private ShareMediaViewModel getShareMediaViewModel() {
      return new ShareMediaViewModel(application, getShareMediaRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    /**
     * BookMarkRepository gets only the API service and preferences, with no database.
     */
    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      // The repository is the last argument for BookMarkViewModel, unlike the other view models in
      // this file.
      return new BookMarkViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getBookMarkRepository());
    }

    /**
     * CommentRepliesFragment gets three view models. Each is built fresh for this injection and
     * shares nothing but the provider-backed preferences and database.
     */
    private CommentRepliesFragment injectCommentRepliesFragment(
        CommentRepliesFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CommentRepliesFragment_MembersInjector.injectCommentsViewModel(instance, getCommentsViewModel());
      CommentRepliesFragment_MembersInjector.injectShareMediaViewModel(instance, getShareMediaViewModel());
      CommentRepliesFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }
  }

  private final class CommentRepliesFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent.Builder {
    private CommentRepliesFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CommentRepliesFragment.class.getCanonicalName() + " must be set");
      }
      return new CommentRepliesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CommentRepliesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ClapsDetailsFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent {
    private ClapsDetailsFragmentSubcomponentImpl(ClapsDetailsFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ClapsDetailsFragment clapsDetailsFragment) {
      injectClapsDetailsFragment(clapsDetailsFragment);
    }

    /**
     * WelcomeRepository takes preferences before the API service. That is the reverse of
     * FollowingRepository below.
     */
    private WelcomeRepository getWelcomeRepository() {
      return new WelcomeRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      return new WelcomeViewModel(getWelcomeRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      // ProfileRepository has six dependencies, including two that come from
      // getInstaApiServiceGetUser and getInstaApiServiceGetToken. The same wiring appears in the
      // SetUpProfile subcomponent and must be kept in step with it.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      // The scheduler provider precedes the composite disposable for ProfileViewModel.
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private CommentsRepository getCommentsRepository() {
      return new CommentsRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private CommentsViewModel getCommentsViewModel() {
      return new CommentsViewModel(application, getCommentsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    /**
     * Four view models are created, each on its own call chain. Injecting this fragment twice
     * gives a second, separate set.
     */
    private ClapsDetailsFragment injectClapsDetailsFragment(ClapsDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ClapsDetailsFragment_MembersInjector.injectWelcomeViewModel(instance, getWelcomeViewModel());
      ClapsDetailsFragment_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      ClapsDetailsFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      ClapsDetailsFragment_MembersInjector.injectCommentsViewModel(instance, getCommentsViewModel());
      return instance;
    }

    /**
     * Same construction as in the other subcomponents. Each injected fragment gets its own child
     * injector instance.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }
  }

  private final class ClapsDetailsFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent.Builder {
    private ClapsDetailsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ClapsDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new ClapsDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ClapsDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SetUpProfileFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentSetUpProfile.SetUpProfileFragmentSubcomponent {
    private SetUpProfileFragmentSubcomponentImpl(SetUpProfileFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SetUpProfileFragment setUpProfileFragment) {
      injectSetUpProfileFragment(setUpProfileFragment);
    }

    private ProfileRepository getProfileRepository() {
      // Duplicates the ProfileRepository wiring in the ClapsDetails subcomponent. Both copies must
      // list the same arguments in the same order.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    /**
     * Only ProfileViewModel is injected into this fragment, after the inherited child fragment
     * injector.
     */
    private SetUpProfileFragment injectSetUpProfileFragment(SetUpProfileFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SetUpProfileFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }
  }

  private final class SetUpProfileFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentSetUpProfile.SetUpProfileFragmentSubcomponent.Builder {
    private SetUpProfileFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentSetUpProfile.SetUpProfileFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SetUpProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new SetUpProfileFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SetUpProfileFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The builder is accepted by the constructor but not read.
   */
  private final class FragmentOnBoardingFollowSubcomponentImpl implements FragmentBindingModule_BindFragmentOnBoardingFollow.FragmentOnBoardingFollowSubcomponent {
    private FragmentOnBoardingFollowSubcomponentImpl(FragmentOnBoardingFollowSubcomponentBuilder builder) {
    }
  }
}
