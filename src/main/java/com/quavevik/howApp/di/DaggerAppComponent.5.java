package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentBecomeVip;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentBuyCoins;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentDisconnectSocialMedia;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentDownloadedContent;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentNoInternet;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentPaidStories;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentPurchaseContent;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPdfReaderFragment;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.howapp;
import com.quavevik.howApp.howapp_MembersInjector;
import com.quavevik.howApp.ui.PdfReaderFragment;
import com.quavevik.howApp.ui.coin.BuyCoinsFragment;
import com.quavevik.howApp.ui.coin.BuyCoinsFragment_MembersInjector;
import com.quavevik.howApp.ui.coin.PaidStoriesFragment;
import com.quavevik.howApp.ui.coin.PaidStoriesFragment_MembersInjector;
import com.quavevik.howApp.ui.coin.PurchaseContentFragment;
import com.quavevik.howApp.ui.coin.PurchaseContentRepository;
import com.quavevik.howApp.ui.coin.PurchaseContentViewModel;
import com.quavevik.howApp.ui.download.DownloadContentRepository;
import com.quavevik.howApp.ui.download.DownloadContentViewModel;
import com.quavevik.howApp.ui.download.DownloadedContentFragment;
import com.quavevik.howApp.ui.download.DownloadedContentFragment_MembersInjector;
import com.quavevik.howApp.ui.explore.ExploreRepository;
import com.quavevik.howApp.ui.explore.ExploreViewModel;
import com.quavevik.howApp.ui.noInternet.BecomeVipFragment;
import com.quavevik.howApp.ui.noInternet.NoInternetFragment;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.settings.DisconnectSocialMediaFragment;
import com.quavevik.howApp.ui.settings.DisconnectSocialMediaFragment_MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root injector for the application and its fragment subcomponents. Every view model and
 * repository below is built anew on each injection, so no two fragments share an instance through
 * this class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by every fragment subcomponent each time it builds a view model, not copied at build
   * time. It must be set before the first fragment is injected.
   */
  private RxModule rxModule;

  /**
   * Queried with get() once per repository built. Whether repeated calls return the same object
   * depends on the provider, not on this class.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<AppDatabase> provideDatabaseProvider;

  /**
   * Passed straight into each view model constructor. A null here reaches the view model
   * unchecked.
   */
  private Application application;

  @Override
  public void inject(howapp howapp) {
    injecthowapp(howapp);
  }

  /**
   * The DaggerApplication injectors are set before the view model. That way the dispatching
   * injectors exist before anything the view model call could trigger.
   */
  private howapp injecthowapp(howapp instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Marks the application as injected. It comes after the five dispatching injectors, so the
    // flag is never set while they are still missing.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // A fresh view model from getForYouViewModel() on each inject call. Injecting twice replaces
    // the first one.
    howapp_MembersInjector.injectViewModel(instance, getForYouViewModel());
    return instance;
  }

  /**
   * Subcomponent for PdfReaderFragment. It supplies only the child-fragment injector and adds no
   * fields of its own.
   */
  private final class PdfReaderFragmentSubcomponentImpl implements FragmentBindingModule_BindPdfReaderFragment.PdfReaderFragmentSubcomponent {
    /**
     * The builder is accepted but never read. The seed instance only gates build() and is not kept
     * here.
     */
    private PdfReaderFragmentSubcomponentImpl(PdfReaderFragmentSubcomponentBuilder builder) {

    }

    /**
     * A new dispatcher is built on every call from the enclosing component's fragment-class map.
     * The other three maps are always empty, so only class-keyed fragment factories can be
     * dispatched.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(PdfReaderFragment fragment) {
      injectPdfReaderFragment(fragment);
    }

    private PdfReaderFragment injectPdfReaderFragment(PdfReaderFragment instance) {
      // Gives the fragment a dispatcher for injecting its own child fragments.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Collects the fragment before building. The instance is kept only to enforce that seedInstance
   * ran first.
   */
  private final class PdfReaderFragmentSubcomponentBuilder extends FragmentBindingModule_BindPdfReaderFragment.PdfReaderFragmentSubcomponent.Builder {
    private PdfReaderFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPdfReaderFragment.PdfReaderFragmentSubcomponent build() {
      // build() without a prior seedInstance call fails with IllegalStateException naming the
      // fragment class.
      if (seedInstance == null) {
        throw new IllegalStateException(PdfReaderFragment.class.getCanonicalName() + " must be set");
      }
      return new PdfReaderFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PdfReaderFragment instance) {
      // A null argument is rejected here, so build() can only fail on a missing call, never on a
      // null instance.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for BecomeVipFragment. Like the PDF reader, it injects only the child-fragment
   * dispatcher.
   */
  private final class BecomeVipFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent {
    private BecomeVipFragmentSubcomponentImpl(BecomeVipFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(BecomeVipFragment fragment) {
      injectBecomeVipFragment(fragment);
    }

    private BecomeVipFragment injectBecomeVipFragment(BecomeVipFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class BecomeVipFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent.Builder {
    private BecomeVipFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(BecomeVipFragment.class.getCanonicalName() + " must be set");
      }
      return new BecomeVipFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BecomeVipFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for NoInternetFragment. It injects only the child-fragment dispatcher.
   */
  private final class NoInternetFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentNoInternet.NoInternetFragmentSubcomponent {
    private NoInternetFragmentSubcomponentImpl(NoInternetFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(NoInternetFragment fragment) {
      injectNoInternetFragment(fragment);
    }

    private NoInternetFragment injectNoInternetFragment(NoInternetFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class NoInternetFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentNoInternet.NoInternetFragmentSubcomponent.Builder {
    private NoInternetFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentNoInternet.NoInternetFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(NoInternetFragment.class.getCanonicalName() + " must be set");
      }
      return new NoInternetFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NoInternetFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for DownloadedContentFragment. It adds a download view model on top of the child
   * dispatcher.
   */
  private final class DownloadedContentFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentDownloadedContent.DownloadedContentFragmentSubcomponent {
    private DownloadedContentFragmentSubcomponentImpl(DownloadedContentFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * A new repository per call, built from the outer API service, database and preferences
     * providers.
     */
    private DownloadContentRepository getDownloadContentRepository() {
      return new DownloadContentRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private DownloadContentViewModel getDownloadContentViewModel() {
      // The arguments follow the constructor's parameter order: disposable before scheduler. Other
      // view models below take them in a different order.
      return new DownloadContentViewModel(application, getDownloadContentRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(DownloadedContentFragment fragment) {
      injectDownloadedContentFragment(fragment);
    }

    /**
     * The child dispatcher is set first and the view model second. Each injection gives the
     * fragment a view model and repository of its own.
     */
    private DownloadedContentFragment injectDownloadedContentFragment(DownloadedContentFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DownloadedContentFragment_MembersInjector.injectDownloadContentViewModel(instance, getDownloadContentViewModel());
      return instance;
    }
  }

  private final class DownloadedContentFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentDownloadedContent.DownloadedContentFragmentSubcomponent.Builder {
    private DownloadedContentFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentDownloadedContent.DownloadedContentFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(DownloadedContentFragment.class.getCanonicalName() + " must be set");
      }
      return new DownloadedContentFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DownloadedContentFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for DisconnectSocialMediaFragment. It injects a profile view model.
   */
  private final class DisconnectSocialMediaFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentDisconnectSocialMedia.DisconnectSocialMediaFragmentSubcomponent {
    private DisconnectSocialMediaFragmentSubcomponentImpl(DisconnectSocialMediaFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ProfileRepository getProfileRepository() {
      // The profile repository takes six dependencies. Preferences come first and the database
      // third, unlike the download and purchase repositories.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      // Here the scheduler provider comes before the composite disposable, the reverse of the
      // download view model.
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(DisconnectSocialMediaFragment fragment) {
      injectDisconnectSocialMediaFragment(fragment);
    }

    private DisconnectSocialMediaFragment injectDisconnectSocialMediaFragment(DisconnectSocialMediaFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DisconnectSocialMediaFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  private final class DisconnectSocialMediaFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentDisconnectSocialMedia.DisconnectSocialMediaFragmentSubcomponent.Builder {
    private DisconnectSocialMediaFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentDisconnectSocialMedia.DisconnectSocialMediaFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(DisconnectSocialMediaFragment.class.getCanonicalName() + " must be set");
      }
      return new DisconnectSocialMediaFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DisconnectSocialMediaFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for BuyCoinsFragment. It builds the same kind of purchase view model as the
   * purchase-content subcomponent, but as a separate instance.
   */
  private final class BuyCoinsFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent {
    private BuyCoinsFragmentSubcomponentImpl(BuyCoinsFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Separate from the purchase-content subcomponent's copy. The two fragments never share one
     * repository through this class.
     */
    private PurchaseContentRepository getPurchaseContentRepository() {
      return new PurchaseContentRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private PurchaseContentViewModel getPurchaseContentViewModel() {
      // The disposable is the second argument and the repository the third, following the purchase
      // view model constructor.
      return new PurchaseContentViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), getPurchaseContentRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(BuyCoinsFragment fragment) {
      injectBuyCoinsFragment(fragment);
    }

    private BuyCoinsFragment injectBuyCoinsFragment(BuyCoinsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BuyCoinsFragment_MembersInjector.injectPurchaseContentViewModel(instance, getPurchaseContentViewModel());
      return instance;
    }
  }

  private final class BuyCoinsFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent.Builder {
    private BuyCoinsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(BuyCoinsFragment.class.getCanonicalName() + " must be set");
      }
      return new BuyCoinsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BuyCoinsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for PaidStoriesFragment. It injects an explore view model.
   */
  private final class PaidStoriesFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentPaidStories.PaidStoriesFragmentSubcomponent {
    private PaidStoriesFragmentSubcomponentImpl(PaidStoriesFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ExploreRepository getExploreRepository() {
      // The explore repository uses only preferences and the API service, with no database.
      return new ExploreRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private ExploreViewModel getExploreViewModel() {
      // The repository is the first argument here and the application the second, unlike the other
      // view models.
      return new ExploreViewModel(getExploreRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(PaidStoriesFragment fragment) {
      injectPaidStoriesFragment(fragment);
    }

    private PaidStoriesFragment injectPaidStoriesFragment(PaidStoriesFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PaidStoriesFragment_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
      return instance;
    }
  }

  private final class PaidStoriesFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentPaidStories.PaidStoriesFragmentSubcomponent.Builder {
    private PaidStoriesFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentPaidStories.PaidStoriesFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(PaidStoriesFragment.class.getCanonicalName() + " must be set");
      }
      return new PaidStoriesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PaidStoriesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for PurchaseContentFragment. Its repository and view model are built the same way
   * as in the buy-coins subcomponent.
   */
  private final class PurchaseContentFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentPurchaseContent.PurchaseContentFragmentSubcomponent {
    private PurchaseContentFragmentSubcomponentImpl(PurchaseContentFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private PurchaseContentRepository getPurchaseContentRepository() {
      return new PurchaseContentRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private PurchaseContentViewModel getPurchaseContentViewModel() {
      return new PurchaseContentViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), getPurchaseContentRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(PurchaseContentFragment fragment) {
      injectPurchaseContentFragment(fragment);
    }
  }
}
