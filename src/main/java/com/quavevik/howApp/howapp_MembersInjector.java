/*
 * Injects an already created howapp instance. The six providers are stored at construction and are
 * only queried inside injectMembers. That method hands the five DaggerApplication injectors to
 * DaggerApplication's own static injectors, calls injectSetInjected, and then sets howapp's
 * viewModel field. The order follows the injection standard: superclass members come before
 * subclass members, and within a class, fields come before methods.
 */
package com.quavevik.howApp;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.quavevik.howApp.ui.forYou.ForYouViewModel;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills a howapp's fields: the five dispatching injectors of DaggerApplication, then the view model
 * that the lifecycle tracker reports time spent through.
 */
public final class howapp_MembersInjector implements MembersInjector<howapp> {
  /**
   * These are providers, not values: nothing is built until injectMembers calls get().
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  /**
   * Typed to the framework android.app.Fragment, as imported, not to a support-library fragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  private final Provider<ForYouViewModel> viewModelProvider;

  /**
   * Only stores the providers and calls none of them, so building this injector builds no part of
   * the graph.
   */
  public howapp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<ForYouViewModel> viewModelProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Equivalent to the constructor, but returns the result typed as MembersInjector<howapp>.
   */
  public static MembersInjector<howapp> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<ForYouViewModel> viewModelProvider) {
    return new howapp_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        viewModelProvider);
  }

  /**
   * Each call resolves all six providers again, so injecting twice fetches fresh values from them.
   */
  @Override
  public void injectMembers(howapp instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    // Runs after all five fields because it is DaggerApplication's @Inject method, and methods are
    // injected after fields. It records that injection has been done.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Comes last because viewModel belongs to the subclass howapp, whose members follow those of
    // DaggerApplication.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the field directly, so viewModel in howapp must stay non-private.
   */
  public static void injectViewModel(howapp instance, ForYouViewModel viewModel) {
    // There is no null check, so whatever the provider returned is stored as is.
    instance.viewModel = viewModel;
  }
}
