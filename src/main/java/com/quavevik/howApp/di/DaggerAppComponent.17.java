package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindFullMediaActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindFullScreenMediaActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindMainContainerActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindMediaInWebViewActivity;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindDashboardFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindForgotPasswordFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPrivacyPolicyFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindTermsAndConsitions;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.bookMark.BookMarkRepository;
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.dashboard.DashboardFragment;
import com.quavevik.howApp.ui.dashboard.DashboardFragment_MembersInjector;
import com.quavevik.howApp.ui.following.FollowingRepository;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordFragment;
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordFragment_MembersInjector;
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordRepository;
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordViewModel;
import com.quavevik.howApp.ui.fullScreen.FullScreenActivity;
import com.quavevik.howApp.ui.fullScreen.FullScreenMediaActivity;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel;
import com.quavevik.howApp.ui.mediaInWebView.MediaWebViewActivity;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.privacyPolicy.PrivacyPolicyFragment;
import com.quavevik.howApp.ui.splash.SplashRepository;
import com.quavevik.howApp.ui.splash.SplashViewModel;
import com.quavevik.howApp.ui.termsAndConditions.TermsAndConditionsFragment;
import com.quavevik.howApp.ui.welcome.WelcomeRepository;
import com.quavevik.howApp.ui.welcome.WelcomeViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Holds the app-wide objects that every activity and fragment subcomponent reads. Each
 * subcomponent is an inner class, so it reaches these fields directly instead of copying them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read on every view model construction below, so it must be assigned before any subcomponent
   * injects.
   */
  private Application application;

  /**
   * Passed to the Rx factory proxies on each call. Each view model therefore gets its own
   * CompositeDisposable and scheduler provider, not a shared one.
   */
  private RxModule rxModule;

  /**
   * Repositories call get() each time they are built, so whether they share one database depends
   * on how this provider is scoped.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Injects a DashboardFragment. It keeps no state, so every inject call builds a new set of view
   * models and repositories.
   */
  private final class DashboardFragmentSubcomponentImpl
      implements FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent {
    private DashboardFragmentSubcomponentImpl(
        DashboardFragmentSubcomponentBuilder builder) {}

    /**
     * A new repository is built per view model. Nothing here shares repository state between
     * injections.
     */
    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      // The argument order differs between view models: the repository comes last here but first
      // for WelcomeViewModel. Keep each call matching its own constructor.
      return new BookMarkViewModel(
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getBookMarkRepository());
    }

    private WelcomeRepository getWelcomeRepository() {
      return new WelcomeRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      return new WelcomeViewModel(
          getWelcomeRepository(),
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(DashboardFragment fragment) {
      injectDashboardFragment(fragment);
    }

    /**
     * The child fragment injector is set first, then one view model per field. Each getter returns
     * a freshly built instance, and the method returns the same fragment it was given.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      // Lets fragments nested inside the dashboard be injected through this dispatcher.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DashboardFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      DashboardFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      DashboardFragment_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      DashboardFragment_MembersInjector.injectCommentsViewModel(instance, getCommentsViewModel());
      DashboardFragment_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
      DashboardFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
      DashboardFragment_MembersInjector.injectWelcomeViewModel(instance, getWelcomeViewModel());
      return instance;
    }
  }

  /**
   * Collects the fragment before the subcomponent is built. The same seed-then-build contract
   * applies to every builder in this class.
   */
  private final class DashboardFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder {
    private DashboardFragment seedInstance;

    @Override
    public FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent build() {
      // Calling build() without seedInstance() fails fast here with an IllegalStateException
      // naming the missing type.
      if(seedInstance == null)  {
        throw new IllegalStateException(DashboardFragment.class.getCanonicalName() + " must be set");
      }
      return new DashboardFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DashboardFragment fragment) {
      // A null fragment is rejected at seeding time, so build() never sees a null seed that was
      // passed in explicitly.
      seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects the forgot-password fragment with its child fragment injector and a new
   * ForgotPasswordViewModel per call.
   */
  private final class ForgotPasswordFragmentSubcomponentImpl
      implements FragmentBindingModule_BindForgotPasswordFragment.ForgotPasswordFragmentSubcomponent {
    private ForgotPasswordFragmentSubcomponentImpl(
        ForgotPasswordFragmentSubcomponentBuilder builder) {}

    /**
     * Only the first map supplies injector factories; the other three are passed empty. A new
     * dispatcher is built on every call, not cached.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    private ForgotPasswordRepository getForgotPasswordRepository() {
      return new ForgotPasswordRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    /**
     * The view model gets its own repository and its own Rx disposable container, so clearing one
     * fragment's subscriptions does not touch another's.
     */
    private ForgotPasswordViewModel getForgotPasswordViewModel() {
      return new ForgotPasswordViewModel(
          application,
          getForgotPasswordRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    /**
     * The child injector is set before the view model, matching the order used for the other
     * fragments.
     */
    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ForgotPasswordFragment_MembersInjector.injectForgotPasswordViewModel(
          instance, getForgotPasswordViewModel());
      return instance;
    }
  }

  private final class ForgotPasswordFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder {
    private ForgotPasswordFragment seedInstance;

    @Override
    public FragmentBindingModule_BindForgotPasswordFragment.ForgotPasswordFragmentSubcomponent build(
        ) {
      if(seedInstance == null)  {
        throw new IllegalStateException(ForgotPasswordFragment.class.getCanonicalName() + " must be set");
      }
      return new ForgotPasswordFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ForgotPasswordFragment fragment) {
      seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * This fragment only needs its child fragment injector. No view model or repository is created
   * for it.
   */
  private final class TermsAndConditionsFragmentSubcomponentImpl
      implements FragmentBindingModule_BindTermsAndConsitions.TermsAndConditionsFragmentSubcomponent {
    private TermsAndConditionsFragmentSubcomponentImpl(
        TermsAndConditionsFragmentSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(TermsAndConditionsFragment fragment) {
      injectTermsAndConditionsFragment(fragment);
    }

    /**
     * Returns the same instance so the call can be chained.
     */
    private TermsAndConditionsFragment injectTermsAndConditionsFragment(
        TermsAndConditionsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class TermsAndConditionsFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindTermsAndConsitions.TermsAndConditionsFragmentSubcomponent.Builder {
    private TermsAndConditionsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindTermsAndConsitions.TermsAndConditionsFragmentSubcomponent build(
        ) {
      if(seedInstance == null)  {
        throw new IllegalStateException(TermsAndConditionsFragment.class.getCanonicalName() + " must be set");
      }
      return new TermsAndConditionsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TermsAndConditionsFragment fragment) {
      seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * This fragment, like the terms fragment, only gets a child fragment injector.
   */
  private final class PrivacyPolicyFragmentSubcomponentImpl
      implements FragmentBindingModule_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent {
    private PrivacyPolicyFragmentSubcomponentImpl(
        PrivacyPolicyFragmentSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(PrivacyPolicyFragment fragment) {
      injectPrivacyPolicyFragment(fragment);
    }

    private PrivacyPolicyFragment injectPrivacyPolicyFragment(PrivacyPolicyFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class PrivacyPolicyFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Builder {
    private PrivacyPolicyFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent build(
        ) {
      if(seedInstance == null)  {
        throw new IllegalStateException(PrivacyPolicyFragment.class.getCanonicalName() + " must be set");
      }
      return new PrivacyPolicyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PrivacyPolicyFragment fragment) {
      seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects MediaWebViewActivity. Its support-library fragment injector comes from this
   * subcomponent, and its framework fragment injector comes from the enclosing component.
   */
  private final class MediaWebViewActivitySubcomponentImpl
      implements ActivityBindingModule_BindMediaInWebViewActivity.MediaWebViewActivitySubcomponent {
    private MediaWebViewActivitySubcomponentImpl(MediaWebViewActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(MediaWebViewActivity activity) {
      injectMediaWebViewActivity(activity);
    }

    /**
     * The support and framework fragment injectors are separate objects. Support fragments hosted
     * by this activity dispatch through the first one.
     */
    private MediaWebViewActivity injectMediaWebViewActivity(MediaWebViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // The framework fragment injector comes from the component itself
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class MediaWebViewActivitySubcomponentBuilder
      extends ActivityBindingModule_BindMediaInWebViewActivity.MediaWebViewActivitySubcomponent.Builder {
    private MediaWebViewActivity seedInstance;

    @Override
    public ActivityBindingModule_BindMediaInWebViewActivity.MediaWebViewActivitySubcomponent build(
        ) {
      if(seedInstance == null)  {
        throw new IllegalStateException(MediaWebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new MediaWebViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MediaWebViewActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects FullScreenActivity the same way as the web view activity, with the support injector
   * from here and the framework injector from the enclosing component.
   */
  private final class FullScreenActivitySubcomponentImpl
      implements ActivityBindingModule_BindFullMediaActivity.FullScreenActivitySubcomponent {
    private FullScreenActivitySubcomponentImpl(FullScreenActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(FullScreenActivity activity) {
      injectFullScreenActivity(activity);
    }

    private FullScreenActivity injectFullScreenActivity(FullScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class FullScreenActivitySubcomponentBuilder
      extends ActivityBindingModule_BindFullMediaActivity.FullScreenActivitySubcomponent.Builder {
    private FullScreenActivity seedInstance;

    @Override
    public ActivityBindingModule_BindFullMediaActivity.FullScreenActivitySubcomponent build() {
      if(seedInstance == null)  {
        throw new IllegalStateException(FullScreenActivity.class.getCanonicalName() + " must be set");
      }
      return new FullScreenActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FullScreenActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects FullScreenMediaActivity with the same two-injector wiring as the other activities.
   */
  private final class FullScreenMediaActivitySubcomponentImpl
      implements ActivityBindingModule_BindFullScreenMediaActivity.FullScreenMediaActivitySubcomponent {
    private FullScreenMediaActivitySubcomponentImpl(
        FullScreenMediaActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(FullScreenMediaActivity activity) {
      injectFullScreenMediaActivity(activity);
    }

    private FullScreenMediaActivity injectFullScreenMediaActivity(FullScreenMediaActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class FullScreenMediaActivitySubcomponentBuilder
      extends ActivityBindingModule_BindFullScreenMediaActivity.FullScreenMediaActivitySubcomponent.Builder {
    private FullScreenMediaActivity seedInstance;

    @Override
    public ActivityBindingModule_BindFullScreenMediaActivity.FullScreenMediaActivitySubcomponent build(
        ) {
      if(seedInstance == null)  {
        throw new IllegalStateException(FullScreenMediaActivity.class.getCanonicalName() + " must be set");
      }
      return new FullScreenMediaActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FullScreenMediaActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The main container subcomponent only injects its fragment injectors, but it also defines
   * builders for the splash, routine, lesson plan and following view models. Each of those
   * builders creates fresh instances on every call.
   */
  private final class MainContainerActivitySubcomponentImpl
      implements ActivityBindingModule_BindMainContainerActivity.MainContainerActivitySubcomponent {
    private MainContainerActivitySubcomponentImpl(MainContainerActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Preferences come first and the API service second here; other repositories take them in the
     * opposite order.
     */
    private SplashRepository getSplashRepository() {
      return new SplashRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private SplashViewModel getSplashViewModel() {
      return new SplashViewModel(
          application,
          getSplashRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    /**
     * Unlike the network-only repositories, this one also receives the database, so it can read or
     * write local data.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getRoutineRepository());
    }

    /**
     * Takes the same three dependencies as RoutineRepository in a different order: API service,
     * preferences, then database.
     */
    private LessonPlanRepository getLessonPlanRepository() {
      return new LessonPlanRepository(
          getApiService(), provideSharedPreferencesProvider.get(), provideDatabaseProvider.get());
    }

    private LessonPlanViewModel getLessonPlanViewModel() {
      return new LessonPlanViewModel(
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getLessonPlanRepository());
    }

    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    /**
     * The repository is the first argument here, unlike the routine and lesson plan view models,
     * which take it last.
     */
    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(
          getFollowingRepository(),
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }
  }
}
