/*
 * Supplies EditProfileViewModel objects through Dagger's Factory from four providers: the
 * Application, an EditProfileRepository, a SchedulerProvider and a CompositeDisposable. get
 * forwards to the static provideInstance, which resolves every provider once and passes the values
 * to the constructor; create builds the factory from providers and newEditProfileViewModel
 * constructs from values already in hand.
 */
package com.quavevik.howApp.ui.editProfile;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<EditProfileRepository> editProfileRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public EditProfileViewModel_Factory(Provider<Application> appProvider,
      Provider<EditProfileRepository> editProfileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.appProvider = appProvider;
    this.editProfileRepositoryProvider = editProfileRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Every call returns a newly constructed view model; the factory keeps nothing between calls.
    return provideInstance(appProvider, editProfileRepositoryProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static EditProfileViewModel provideInstance(Provider<Application> appProvider,
      Provider<EditProfileRepository> editProfileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The scheduler provider comes before the composite disposable here, the reverse of
    // DownloadContentViewModel's constructor, so copying a call between the two factories needs
    // the last two arguments swapped.
    return new EditProfileViewModel(appProvider.get(), editProfileRepositoryProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static EditProfileViewModel_Factory create(Provider<Application> appProvider,
      Provider<EditProfileRepository> editProfileRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new EditProfileViewModel_Factory(appProvider, editProfileRepositoryProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static EditProfileViewModel newEditProfileViewModel(Application application,
      EditProfileRepository editProfileRepository, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new EditProfileViewModel(application, editProfileRepository, schedulerProvider, compositeDisposable);
  }
}
