package com.quavevik.howApp.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.SharedPreferences;
import com.quavevik.howApp.di.modules.ApiModule;
import com.quavevik.howApp.di.modules.ApiModule_ProvideApiServiceFactory;
import com.quavevik.howApp.di.modules.ApiModule_ProvideApiServiceInterfaceFactory;
import com.quavevik.howApp.di.modules.ApiModule_ProvideOkHttpClientFactory;
import com.quavevik.howApp.di.modules.ApiModule_ProvidesApiServiceInstaTokenFactory;
import com.quavevik.howApp.di.modules.ApiModule_ProvidesApiServiceInstaUserFactory;
import com.quavevik.howApp.di.modules.RxModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.fcm.ApiServiceInterface;
import com.quavevik.howApp.networking.ApiService;
import com.quavevik.howApp.networking.insta.InstaApiServiceGetToken;
import com.quavevik.howApp.networking.insta.InstaApiServiceGetUser;
import com.quavevik.howApp.ui.forYou.ForYouRepository;
import com.quavevik.howApp.ui.forYou.ForYouViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The getters read these fields without null checks, so all four must be set before any getter
   * runs. If provideSharedPreferencesProvider is unset, get() throws NullPointerException.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private RxModule rxModule;
  private ApiModule apiModule;
  private Application application;



  /**
   * Each call builds a new injector from the same class-keyed factory map. The other three maps
   * are passed empty, so only class keys can resolve a factory.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  /**
   * This uses the same map as the Activity injector, and the lookup is by the target's class.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  /**
   * No field holds the client, so each call runs the module's provider again. Every API getter
   * below calls this separately instead of sharing one result.
   */
  private OkHttpClient getOkHttpClient() {
    return ApiModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(apiModule, application);
  }

  private ApiService getApiService() {
    return ApiModule_ProvideApiServiceFactory.proxyProvideApiService(
        apiModule, getOkHttpClient());
  }

  /**
   * Preferences are fetched from the provider on every call, and the ApiService is built anew
   * through getApiService.
   */
  private ForYouRepository getForYouRepository() {
    return new ForYouRepository(provideSharedPreferencesProvider.get(), getApiService());
  }

  /**
   * Each call yields a new view model with its own repository, disposable container and scheduler
   * provider. Nothing here is cached between calls.
   */
  private ForYouViewModel getForYouViewModel() {
    return new ForYouViewModel(
        application,
        getForYouRepository(),
        RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
        RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
  }

  private ApiServiceInterface getApiServiceInterface() {
    return ApiModule_ProvideApiServiceInterfaceFactory.proxyProvideApiServiceInterface(
        apiModule, getOkHttpClient());
  }

  private InstaApiServiceGetUser getInstaApiServiceGetUser() {
    return ApiModule_ProvidesApiServiceInstaUserFactory.proxyProvidesApiServiceInstaUser(
        apiModule, getOkHttpClient());
  }

  private InstaApiServiceGetToken getInstaApiServiceGetToken() {
    return ApiModule_ProvidesApiServiceInstaTokenFactory.proxyProvidesApiServiceInstaToken(
        apiModule, getOkHttpClient());
  }

}
