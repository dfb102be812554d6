package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindLoginActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindMainContainerActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindRegisterActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindSplashActivity;
import com.quavevik.howApp.di.modules.ApiModule;
import com.quavevik.howApp.di.modules.AppModule;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesBaseSchedulerProviderFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.login.LoginActivity;
import com.quavevik.howApp.ui.login.LoginActivity_MembersInjector;
import com.quavevik.howApp.ui.login.LoginRepository;
import com.quavevik.howApp.ui.login.LoginViewModel;
import com.quavevik.howApp.ui.main.MainContainerActivity;
import com.quavevik.howApp.ui.main.MainContainerActivity_MembersInjector;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.register.RegisterActivity;
import com.quavevik.howApp.ui.register.RegisterActivity_MembersInjector;
import com.quavevik.howApp.ui.register.RegisterRepository;
import com.quavevik.howApp.ui.register.RegisterViewModel;
import com.quavevik.howApp.ui.splash.SplashActivity;
import com.quavevik.howApp.ui.splash.SplashActivity_MembersInjector;
import com.quavevik.howApp.ui.splash.SplashRepository;
import com.quavevik.howApp.ui.splash.SplashViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Component implementation holding the application-wide bindings that every activity subcomponent
 * below reads through the enclosing instance. Nothing here caches a view model or repository, so
 * each getter call builds a new object graph.
 */
public final class DaggerAppComponent implements AppComponent {
  private Application application;

  /**
   * SharedPreferences and the database are reached only through these providers. Whether repeated
   * get() calls share one instance is decided by the provider, not by the getters in this class.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<AppDatabase> provideDatabaseProvider;

  private ApiModule apiModule;

  private RxModule rxModule;

  /**
   * Subcomponent for one LoginActivity injection. The builder is accepted but none of its state is
   * kept; all dependencies come from the outer component's fields.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    /**
     * Support-library fragment injector. Only the class map from the outer component is populated;
     * the other three maps are empty, so fragments not keyed there cannot be injected through it.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * A new repository on every call. The login, register, routine and profile view models built
     * for one activity therefore never share a repository instance through this class.
     */
    private LoginRepository getLoginRepository() {
      return new LoginRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    /**
     * The Rx helpers are obtained by calling the RxModule methods directly on each use, with no
     * memoisation here. Any per-view-model isolation of disposables depends on what RxModule
     * returns per call.
     */
    private LoginViewModel getLoginViewModel() {
      return new LoginViewModel(
          application,
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getLoginRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private RegisterRepository getRegisterRepository() {
      return new RegisterRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RegisterViewModel getRegisterViewModel() {
      return new RegisterViewModel(
          application,
          getRegisterRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesBaseSchedulerProviderFactory.proxyProvidesBaseSchedulerProvider(rxModule));
    }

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
     * ProfileRepository is the only repository here that also takes the extra service objects.
     * Adding a dependency to its constructor means updating every subcomponent that builds one.
     */
    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(
          provideSharedPreferencesProvider.get(),
          getApiService(),
          provideDatabaseProvider.get(),
          getApiServiceInterface(),
          getInstaApiServiceGetUser(),
          getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(
          application,
          getProfileRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * The support fragment injector is built per activity. The framework fragment injector is
     * taken from the outer component instead, so each field is served by a different source.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // LoginActivity receives four independent view models. Each has its own repository,
      // Application reference and Rx helpers from separate calls.
      LoginActivity_MembersInjector.injectLoginViewModel(instance, getLoginViewModel());
      LoginActivity_MembersInjector.injectRegisterViewModel(instance, getRegisterViewModel());
      LoginActivity_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      LoginActivity_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  /**
   * Collects the LoginActivity before build(). build() fails when seedInstance was never called,
   * even though the instance is not passed on to the subcomponent.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity activity) {
      // A null activity is rejected immediately here rather than later in build(). So build() only
      // ever sees null when seedInstance was not called at all.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same structure as the login subcomponent, minus the login view model. Changes to the shared
   * getters must be repeated in each subcomponent class.
   */
  private final class RegisterActivitySubcomponentImpl
      implements ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent {
    private RegisterActivitySubcomponentImpl(RegisterActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    private RegisterRepository getRegisterRepository() {
      return new RegisterRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RegisterViewModel getRegisterViewModel() {
      return new RegisterViewModel(
          application,
          getRegisterRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesBaseSchedulerProviderFactory.proxyProvidesBaseSchedulerProvider(rxModule));
    }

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

    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(
          provideSharedPreferencesProvider.get(),
          getApiService(),
          provideDatabaseProvider.get(),
          getApiServiceInterface(),
          getInstaApiServiceGetUser(),
          getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(
          application,
          getProfileRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      RegisterActivity_MembersInjector.injectRegisterViewModel(instance, getRegisterViewModel());
      RegisterActivity_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      RegisterActivity_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  private final class RegisterActivitySubcomponentBuilder
      extends ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent.Builder {
    private RegisterActivity seedInstance;

    @Override
    public ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RegisterActivity.class.getCanonicalName() + " must be set");
      }
      return new RegisterActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Splash subcomponent. It builds its own register and routine view models but no profile view
   * model.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Unlike the other repositories, SplashRepository takes no database, only preferences and the
     * API service.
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

    private RegisterRepository getRegisterRepository() {
      return new RegisterRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RegisterViewModel getRegisterViewModel() {
      return new RegisterViewModel(
          application,
          getRegisterRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesBaseSchedulerProviderFactory.proxyProvidesBaseSchedulerProvider(rxModule));
    }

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

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * The splash view model goes into the field injected by injectViewModel. The register and
     * routine view models are fresh objects, separate from any built for other activities.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      SplashActivity_MembersInjector.injectViewModel(instance, getSplashViewModel());
      SplashActivity_MembersInjector.injectRegisterViewModel(instance, getRegisterViewModel());
      SplashActivity_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  private final class SplashActivitySubcomponentBuilder
      extends ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Main container subcomponent. Only the profile graph is defined inside this class; the other
   * view model getters it uses resolve outside it.
   */
  private final class MainContainerActivitySubcomponentImpl
      implements ActivityBindingModule_BindMainContainerActivity
          .MainContainerActivitySubcomponent {
    private MainContainerActivitySubcomponentImpl(MainContainerActivitySubcomponentBuilder builder) {
    }

    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(
          provideSharedPreferencesProvider.get(),
          getApiService(),
          provideDatabaseProvider.get(),
          getApiServiceInterface(),
          getInstaApiServiceGetUser(),
          getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(
          application,
          getProfileRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(MainContainerActivity activity) {
      injectMainContainerActivity(activity);
    }

    /**
     * Each of the five view models is created anew for this activity instance.
     */
    private MainContainerActivity injectMainContainerActivity(MainContainerActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      MainContainerActivity_MembersInjector.injectSplashViewModel(instance, getSplashViewModel());
      MainContainerActivity_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      MainContainerActivity_MembersInjector.injectLessonPlanViewModel(
          instance, getLessonPlanViewModel());
      MainContainerActivity_MembersInjector.injectFollowingViewModel(
          instance, getFollowingViewModel());
      MainContainerActivity_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  /**
   * Builder for the main container subcomponent, with the same rule: build() throws unless a
   * non-null activity was seeded first.
   */
  private final class MainContainerActivitySubcomponentBuilder
      extends ActivityBindingModule_BindMainContainerActivity.MainContainerActivitySubcomponent
          .Builder {
    private MainContainerActivity seedInstance;

    @Override
    public ActivityBindingModule_BindMainContainerActivity.MainContainerActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MainContainerActivity.class.getCanonicalName() + " must be set");
      }
      return new MainContainerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainContainerActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Entry builder for the whole component. Every module has a default, so callers only need to
   * supply the Application.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private AppModule appModule;

    private ApiModule apiModule;

    private RxModule rxModule;

    /**
     * The defaults are assigned before the application check runs. A build() that throws still
     * leaves the builder holding default modules, and a later successful build reuses them.
     */
    @Override
    public AppComponent build() {
      // Modules fall back to defaults; only the application has to be supplied
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (rxModule == null) {
        this.rxModule = new RxModule();
      }
      // Checked last, so a missing application is reported only after the module defaults are in
      // place.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Fails at the call site on null, keeping the IllegalStateException in build() for the case
      // where application() was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
