/*
 * Builds NotiFicationViewModel instances for Dagger from an Application and a
 * NotificationRepository. get resolves both providers through provideInstance on every call, while
 * newNotiFicationViewModel takes values already resolved; both pass them in the constructor's
 * order, app first.
 */
package com.quavevik.howApp.ui.notification;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotiFicationViewModel_Factory implements Factory<NotiFicationViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotiFicationViewModel_Factory(Provider<Application> appProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.appProvider = appProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotiFicationViewModel get() {
    return provideInstance(appProvider, notificationRepositoryProvider);
  }

  /**
   * The provider calls run left to right, so the Application is obtained before the repository,
   * and a throw from either means no view model is built.
   */
  public static NotiFicationViewModel provideInstance(Provider<Application> appProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotiFicationViewModel(appProvider.get(), notificationRepositoryProvider.get());
  }

  public static NotiFicationViewModel_Factory create(Provider<Application> appProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotiFicationViewModel_Factory(appProvider, notificationRepositoryProvider);
  }

  public static NotiFicationViewModel newNotiFicationViewModel(Application app,
      NotificationRepository notificationRepository) {
    return new NotiFicationViewModel(app, notificationRepository);
  }
}
