package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindAssignOtherActivityToRoutineFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindBillingFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindCalendarFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditRoutineFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFavoritesActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindRoutineActivityDetailsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindRoutineActivityFragment;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.billing.BillingFragment;
import com.quavevik.howApp.ui.billing.BillingFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.AssignOtherActivityToRoutineFragment;
import com.quavevik.howApp.ui.primer.AssignOtherActivityToRoutineFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.activityDetails.RoutineActivityDetailsFragment;
import com.quavevik.howApp.ui.primer.activityDetails.RoutineActivityDetailsFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.calendarView.CalendarFragment;
import com.quavevik.howApp.ui.primer.calendarView.CalendarFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.editRoutine.EditRoutineFragment;
import com.quavevik.howApp.ui.primer.editRoutine.EditRoutineFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment;
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineActivityFragment;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root component that builds one subcomponent per fragment type. Each subcomponent creates a fresh
 * repository and view model on every inject call, pulling shared pieces from the fields below. Its
 * own builders refuse to build without a non-null fragment.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Passed straight to the RxModule proxy methods each time a view model is built, so every view
   * model gets its disposable and scheduler provider from a separate module call.
   */
  private RxModule rxModule;

  /**
   * Read through get() inside every repository constructor call. Whether the same
   * SharedPreferences comes back each time depends on the provider.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Handed to every RoutineViewModel and ProfileViewModel built by the fragment subcomponents.
   */
  private Application application;

  /**
   * Like the preferences provider, queried once per repository construction, not cached in the
   * subcomponents.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  /**
   * Subcomponent for BillingFragment. It declares no child-injector or profile view model method
   * of its own, so those calls resolve to the enclosing DaggerAppComponent.
   */
  private final class BillingFragmentSubcomponentImpl implements FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent {
    private BillingFragmentSubcomponentImpl(BillingFragmentSubcomponentBuilder builder) {
    }

    /**
     * Builds a new RoutineRepository on every call. Nothing here caches it, so two calls yield two
     * repositories.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    /**
     * Argument order is disposable, then scheduler provider. ProfileViewModel takes them the other
     * way round, so keep each order when editing either constructor call.
     */
    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(BillingFragment fragment) {
      injectBillingFragment(fragment);
    }

    /**
     * The child fragment injector is set first, then the two view models. Calling inject again on
     * the same fragment replaces all three with newly built objects.
     */
    private BillingFragment injectBillingFragment(BillingFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BillingFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      BillingFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Collects the BillingFragment this subcomponent is built for. build() fails unless seedInstance
   * was called with a non-null fragment first.
   */
  private final class BillingFragmentSubcomponentBuilder extends FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent.Builder {
    private BillingFragment seedInstance;

    @Override
    public FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent build() {
      // An unset seed means seedInstance was never called. Fail here with the fragment class name
      // rather than later during injection.
      if (seedInstance == null) {
        throw new IllegalStateException(BillingFragment.class.getCanonicalName() + " must be set");
      }
      return new BillingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BillingFragment instance) {
      // Null is rejected at once, so after this call build() can only fail if seedInstance was
      // skipped.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for AssignOtherActivityToRoutineFragment, which receives a child fragment
   * injector and a RoutineViewModel.
   */
  private final class AssignOtherActivityToRoutineFragmentSubcomponentImpl implements FragmentBindingModule_BindAssignOtherActivityToRoutineFragment.AssignOtherActivityToRoutineFragmentSubcomponent {
    private AssignOtherActivityToRoutineFragmentSubcomponentImpl(AssignOtherActivityToRoutineFragmentSubcomponentBuilder builder) {
    }

    /**
     * Only the class-keyed map from getMapOfClassOfAndProviderOfFactoryOf() supplies factories;
     * the other maps are passed empty. A child fragment can be injected only if its class is a key
     * in that map.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * A new repository per call, sharing whatever the preferences and database providers return.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(AssignOtherActivityToRoutineFragment fragment) {
      injectAssignOtherActivityToRoutineFragment(fragment);
    }

    /**
     * Each injection builds a fresh view model and repository, so this fragment never shares them
     * with other fragments through this path.
     */
    private AssignOtherActivityToRoutineFragment injectAssignOtherActivityToRoutineFragment(AssignOtherActivityToRoutineFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AssignOtherActivityToRoutineFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Same seed rule as the other builders: seedInstance must get a non-null fragment before
   * build().
   */
  private final class AssignOtherActivityToRoutineFragmentSubcomponentBuilder extends FragmentBindingModule_BindAssignOtherActivityToRoutineFragment.AssignOtherActivityToRoutineFragmentSubcomponent.Builder {
    private AssignOtherActivityToRoutineFragment seedInstance;

    @Override
    public FragmentBindingModule_BindAssignOtherActivityToRoutineFragment.AssignOtherActivityToRoutineFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AssignOtherActivityToRoutineFragment.class.getCanonicalName() + " must be set");
      }
      return new AssignOtherActivityToRoutineFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AssignOtherActivityToRoutineFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for EditRoutineFragment, wired the same way as the other single view model
   * fragments.
   */
  private final class EditRoutineFragmentSubcomponentImpl implements FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent {
    private EditRoutineFragmentSubcomponentImpl(EditRoutineFragmentSubcomponentBuilder builder) {
    }

    /**
     * Built anew on each injection from the same class-keyed factory map, with the remaining maps
     * empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(EditRoutineFragment fragment) {
      injectEditRoutineFragment(fragment);
    }

    private EditRoutineFragment injectEditRoutineFragment(EditRoutineFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      EditRoutineFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * build() throws IllegalStateException if no fragment was seeded, and seedInstance throws on
   * null.
   */
  private final class EditRoutineFragmentSubcomponentBuilder extends FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent.Builder {
    private EditRoutineFragment seedInstance;

    @Override
    public FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditRoutineFragment.class.getCanonicalName() + " must be set");
      }
      return new EditRoutineFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditRoutineFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for FavoritesActivityFragment: child fragment injector plus one RoutineViewModel.
   */
  private final class FavoritesActivityFragmentSubcomponentImpl implements FragmentBindingModule_BindFavoritesActivityFragment.FavoritesActivityFragmentSubcomponent {
    private FavoritesActivityFragmentSubcomponentImpl(FavoritesActivityFragmentSubcomponentBuilder builder) {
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

    @Override
    public void inject(FavoritesActivityFragment fragment) {
      injectFavoritesActivityFragment(fragment);
    }

    private FavoritesActivityFragment injectFavoritesActivityFragment(FavoritesActivityFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FavoritesActivityFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Requires a non-null FavoritesActivityFragment via seedInstance before build().
   */
  private final class FavoritesActivityFragmentSubcomponentBuilder extends FragmentBindingModule_BindFavoritesActivityFragment.FavoritesActivityFragmentSubcomponent.Builder {
    private FavoritesActivityFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFavoritesActivityFragment.FavoritesActivityFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FavoritesActivityFragment.class.getCanonicalName() + " must be set");
      }
      return new FavoritesActivityFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavoritesActivityFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for RoutineActivityDetailsFragment: child fragment injector plus one
   * RoutineViewModel.
   */
  private final class RoutineActivityDetailsFragmentSubcomponentImpl implements FragmentBindingModule_BindRoutineActivityDetailsFragment.RoutineActivityDetailsFragmentSubcomponent {
    private RoutineActivityDetailsFragmentSubcomponentImpl(RoutineActivityDetailsFragmentSubcomponentBuilder builder) {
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

    @Override
    public void inject(RoutineActivityDetailsFragment fragment) {
      injectRoutineActivityDetailsFragment(fragment);
    }

    private RoutineActivityDetailsFragment injectRoutineActivityDetailsFragment(RoutineActivityDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      RoutineActivityDetailsFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Requires a non-null RoutineActivityDetailsFragment via seedInstance before build().
   */
  private final class RoutineActivityDetailsFragmentSubcomponentBuilder extends FragmentBindingModule_BindRoutineActivityDetailsFragment.RoutineActivityDetailsFragmentSubcomponent.Builder {
    private RoutineActivityDetailsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindRoutineActivityDetailsFragment.RoutineActivityDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RoutineActivityDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new RoutineActivityDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RoutineActivityDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for CalendarFragment, the only one here that defines its own ProfileViewModel
   * factory alongside the RoutineViewModel.
   */
  private final class CalendarFragmentSubcomponentImpl implements FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent {
    private CalendarFragmentSubcomponentImpl(CalendarFragmentSubcomponentBuilder builder) {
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

    /**
     * Takes six dependencies in a fixed positional order: preferences, API service, database, then
     * the API service interface and the two Insta services. Swapping two of these compiles only if
     * their types match, so keep the order aligned with the constructor.
     */
    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    /**
     * Scheduler provider comes before the composite disposable here, the reverse of
     * RoutineViewModel.
     */
    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(CalendarFragment fragment) {
      injectCalendarFragment(fragment);
    }

    /**
     * The two view models are built independently, each with its own repository and its own
     * RxModule calls. For example, one injection makes two repositories and four module proxy
     * calls.
     */
    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CalendarFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      CalendarFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  /**
   * Requires a non-null CalendarFragment via seedInstance before build().
   */
  private final class CalendarFragmentSubcomponentBuilder extends FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent.Builder {
    private CalendarFragment seedInstance;

    @Override
    public FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CalendarFragment.class.getCanonicalName() + " must be set");
      }
      return new CalendarFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CalendarFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for RoutineActivityFragment: child fragment injector plus one RoutineViewModel.
   */
  private final class RoutineActivityFragmentSubcomponentImpl implements FragmentBindingModule_BindRoutineActivityFragment.RoutineActivityFragmentSubcomponent {
    private RoutineActivityFragmentSubcomponentImpl(RoutineActivityFragmentSubcomponentBuilder builder) {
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

    @Override
    public void inject(RoutineActivityFragment fragment) {
      injectRoutineActivityFragment(fragment);
    }

    /**
     * As in the sibling subcomponents, the child injector is set before the view model, and both
     * are rebuilt on each inject call.
     */
    private RoutineActivityFragment injectRoutineActivityFragment(RoutineActivityFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      RoutineActivityFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Requires a non-null RoutineActivityFragment via seedInstance before build().
   */
  private final class RoutineActivityFragmentSubcomponentBuilder extends FragmentBindingModule_BindRoutineActivityFragment.RoutineActivityFragmentSubcomponent.Builder {
    private RoutineActivityFragment seedInstance;

    @Override
    public FragmentBindingModule_BindRoutineActivityFragment.RoutineActivityFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RoutineActivityFragment.class.getCanonicalName() + " must be set");
      }
      return new RoutineActivityFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RoutineActivityFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
