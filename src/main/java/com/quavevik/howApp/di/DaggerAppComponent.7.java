package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindBillingFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindDeleteMyAccountFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentOnBoardingFollow;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindManagePaymentFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindOnBoardingFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindOnEditNotificationFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPurchaseFragment;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.ui.billing.ManagePaymentFragment;
import com.quavevik.howApp.ui.billing.PurchaseFragment;
import com.quavevik.howApp.ui.billing.PurchaseFragment_MembersInjector;
import com.quavevik.howApp.ui.editProfile.DeleteAccountFragment;
import com.quavevik.howApp.ui.editProfile.DeleteAccountFragment_MembersInjector;
import com.quavevik.howApp.ui.editProfile.EditNotificationFragment;
import com.quavevik.howApp.ui.following.FollowingRepository;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.main.OnBoardingFragment;
import com.quavevik.howApp.ui.primer.editActivity.EditActivityFragment;
import com.quavevik.howApp.ui.primer.editActivity.EditActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.welcome.FragmentOnBoardingFollow;
import com.quavevik.howApp.ui.welcome.FragmentOnBoardingFollow_MembersInjector;
import com.quavevik.howApp.ui.welcome.WelcomeRepository;
import com.quavevik.howApp.ui.welcome.WelcomeViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

// Subcomponent implementations and builders for the fragment bindings; each one
// creates its fragment's dependencies and injects them.
public final class DaggerAppComponent implements AppComponent {
  /**
   * These fields are shared by every subcomponent below. The inner classes are not static, so they
   * read the fields at the moment a fragment is injected, and the fields must be set before the
   * first inject call.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Every view model asks this module for its CompositeDisposable and scheduler provider when it
   * is built. Nothing from it is cached in this class.
   */
  private RxModule rxModule;

  private Application application;

  /**
   * Holds the fragment to be injected. build() will not go on until seedInstance has been given a
   * non-null fragment.
   */
  private final class FragmentOnBoardingFollowSubcomponentBuilder extends FragmentBindingModule_BindFragmentOnBoardingFollow.FragmentOnBoardingFollowSubcomponent.Builder {
    private FragmentOnBoardingFollow seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentOnBoardingFollow.FragmentOnBoardingFollowSubcomponent build() {
      // Calling build() before seedInstance fails here, and the message ends with the fragment's
      // canonical class name followed by " must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentOnBoardingFollow.class.getCanonicalName() + " must be set");
      }
      return new FragmentOnBoardingFollowSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentOnBoardingFollow instance) {
      // A null fragment fails here at once. The check in build() therefore only trips when
      // seedInstance was never called at all.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a FragmentOnBoardingFollow with a child-fragment injector and two view models, the
   * welcome one and the following one.
   */
  private final class FragmentOnBoardingFollowSubcomponentImpl implements FragmentBindingModule_BindFragmentOnBoardingFollow.FragmentOnBoardingFollowSubcomponent {
    private FragmentOnBoardingFollowSubcomponentImpl(FragmentOnBoardingFollowSubcomponentBuilder builder) {

    }

    /**
     * A new injector is built on every call. Only the first map carries entries; the other three
     * are passed empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private WelcomeRepository getWelcomeRepository() {
      // The argument order follows this constructor: preferences first, then the API service.
      // FollowingRepository below takes the same two in the reverse order.
      return new WelcomeRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      // Each call makes a new repository and a new view model. Injecting the same fragment twice
      // leaves it holding instances different from the first ones.
      return new WelcomeViewModel(getWelcomeRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(FragmentOnBoardingFollow fragment) {
      injectFragmentOnBoardingFollow(fragment);
    }

    /**
     * Sets the child-fragment injector, then both view models, and returns the same fragment it
     * was given. The two view models get separate repositories, though both repositories read the
     * same preferences provider.
     */
    private FragmentOnBoardingFollow injectFragmentOnBoardingFollow(FragmentOnBoardingFollow instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentOnBoardingFollow_MembersInjector.injectWelcomeViewModel(instance, getWelcomeViewModel());
      FragmentOnBoardingFollow_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      return instance;
    }
  }

  /**
   * This builder follows the same rule as the others: seedInstance must get a non-null fragment
   * before build() succeeds.
   */
  private final class ManagePaymentFragmentSubcomponentBuilder extends FragmentBindingModule_BindManagePaymentFragment.ManagePaymentFragmentSubcomponent.Builder {
    private ManagePaymentFragment seedInstance;

    @Override
    public FragmentBindingModule_BindManagePaymentFragment.ManagePaymentFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ManagePaymentFragment.class.getCanonicalName() + " must be set");
      }
      return new ManagePaymentFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ManagePaymentFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ManagePaymentFragmentSubcomponentImpl implements FragmentBindingModule_BindManagePaymentFragment.ManagePaymentFragmentSubcomponent {
    private ManagePaymentFragmentSubcomponentImpl(ManagePaymentFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ManagePaymentFragment fragment) {
      injectManagePaymentFragment(fragment);
    }

    /**
     * This fragment receives only the child-fragment injector and no view model. The same holds
     * for EditNotificationFragment and OnBoardingFragment.
     */
    private ManagePaymentFragment injectManagePaymentFragment(ManagePaymentFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class EditNotificationFragmentSubcomponentBuilder extends FragmentBindingModule_BindOnEditNotificationFragment.EditNotificationFragmentSubcomponent.Builder {
    private EditNotificationFragment seedInstance;

    @Override
    public FragmentBindingModule_BindOnEditNotificationFragment.EditNotificationFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditNotificationFragment.class.getCanonicalName() + " must be set");
      }
      return new EditNotificationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditNotificationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class EditNotificationFragmentSubcomponentImpl implements FragmentBindingModule_BindOnEditNotificationFragment.EditNotificationFragmentSubcomponent {
    private EditNotificationFragmentSubcomponentImpl(EditNotificationFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(EditNotificationFragment fragment) {
      injectEditNotificationFragment(fragment);
    }

    private EditNotificationFragment injectEditNotificationFragment(EditNotificationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class OnBoardingFragmentSubcomponentBuilder extends FragmentBindingModule_BindOnBoardingFragment.OnBoardingFragmentSubcomponent.Builder {
    private OnBoardingFragment seedInstance;

    @Override
    public FragmentBindingModule_BindOnBoardingFragment.OnBoardingFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OnBoardingFragment.class.getCanonicalName() + " must be set");
      }
      return new OnBoardingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnBoardingFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class OnBoardingFragmentSubcomponentImpl implements FragmentBindingModule_BindOnBoardingFragment.OnBoardingFragmentSubcomponent {
    private OnBoardingFragmentSubcomponentImpl(OnBoardingFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(OnBoardingFragment fragment) {
      injectOnBoardingFragment(fragment);
    }

    private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class DeleteAccountFragmentSubcomponentBuilder extends FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent.Builder {
    private DeleteAccountFragment seedInstance;

    @Override
    public FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DeleteAccountFragment.class.getCanonicalName() + " must be set");
      }
      return new DeleteAccountFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeleteAccountFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class DeleteAccountFragmentSubcomponentImpl implements FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent {
    private DeleteAccountFragmentSubcomponentImpl(DeleteAccountFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ProfileRepository getProfileRepository() {
      // Six arguments in the order this constructor expects. Preferences and database come from
      // the shared providers, and the remaining four come from getters of the enclosing component.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      // ProfileViewModel takes the application first and the scheduler provider before the
      // CompositeDisposable. That order differs from the welcome, following and routine view
      // models.
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(DeleteAccountFragment fragment) {
      injectDeleteAccountFragment(fragment);
    }

    /**
     * The view model is set after the child-fragment injector. A fresh ProfileViewModel, with its
     * own repository, is made for each injection.
     */
    private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DeleteAccountFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  private final class EditActivityFragmentSubcomponentBuilder extends FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent.Builder {
    private EditActivityFragment seedInstance;

    @Override
    public FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditActivityFragment.class.getCanonicalName() + " must be set");
      }
      return new EditActivityFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditActivityFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class EditActivityFragmentSubcomponentImpl implements FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent {
    private EditActivityFragmentSubcomponentImpl(EditActivityFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineRepository getRoutineRepository() {
      // The repository gets preferences, API service and database, in that order. The database
      // comes from the shared provider on every call.
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      // RoutineViewModel takes the repository last, after the application, disposable and
      // scheduler provider.
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(EditActivityFragment fragment) {
      injectEditActivityFragment(fragment);
    }

    private EditActivityFragment injectEditActivityFragment(EditActivityFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      EditActivityFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  private final class PurchaseFragmentSubcomponentBuilder extends FragmentBindingModule_BindPurchaseFragment.PurchaseFragmentSubcomponent.Builder {
    private PurchaseFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPurchaseFragment.PurchaseFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PurchaseFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PurchaseFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * PurchaseFragment receives both a profile and a routine view model. Each one builds its own
   * repository, so the two repositories are separate objects even though they draw on the same
   * preferences and database providers.
   */
  private final class PurchaseFragmentSubcomponentImpl implements FragmentBindingModule_BindPurchaseFragment.PurchaseFragmentSubcomponent {
    private PurchaseFragmentSubcomponentImpl(PurchaseFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(PurchaseFragment fragment) {
      injectPurchaseFragment(fragment);
    }

    /**
     * The child-fragment injector is set first, then the profile view model, then the routine view
     * model. Each is newly created for this call.
     */
    private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PurchaseFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      PurchaseFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Builds the same profile chain as the delete-account and purchase subcomponents: repository,
   * then view model. Each subcomponent keeps its own copy of these getters, so a change to
   * ProfileRepository's constructor must be repeated in all three.
   */
  private final class BillingFragmentSubcomponentImpl implements FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent {
    private BillingFragmentSubcomponentImpl(BillingFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ProfileRepository getProfileRepository() {
      // Same six-argument order as the other ProfileRepository getters. Each call asks the shared
      // providers again for preferences and database.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }
  }
}
