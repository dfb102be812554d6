/*
 * Constructs BookMarkViewModel instances from four dependencies: the Application, a
 * CompositeDisposable, a SchedulerProvider and a BookMarkRepository. The factory holds only
 * providers. Each get goes through provideInstance, which reads all four providers and calls the
 * constructor, so every call yields a new view model built from whatever the providers return at
 * that moment. create wraps the providers without reading them, and newBookMarkViewModel skips
 * providers entirely.
 */
package com.quavevik.howApp.ui.bookMark;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BookMarkViewModel_Factory implements Factory<BookMarkViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BookMarkRepository> bookMarkRepositoryProvider;

  public BookMarkViewModel_Factory(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BookMarkRepository> bookMarkRepositoryProvider) {
    this.appProvider = appProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.bookMarkRepositoryProvider = bookMarkRepositoryProvider;
  }

  @Override
  public BookMarkViewModel get() {  
    return provideInstance(appProvider, compositeDisposableProvider, schedulerProvider, bookMarkRepositoryProvider);
  }

  public static BookMarkViewModel provideInstance(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BookMarkRepository> bookMarkRepositoryProvider) {
    // The argument order is app, disposable, scheduler, repository. The purchase-content view
    // model's constructor takes the repository before the scheduler, so the two orders are not
    // interchangeable.
    return new BookMarkViewModel(appProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), bookMarkRepositoryProvider.get());
  }

  public static BookMarkViewModel_Factory create(Provider<Application> appProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BookMarkRepository> bookMarkRepositoryProvider) {  
    return new BookMarkViewModel_Factory(appProvider, compositeDisposableProvider, schedulerProvider, bookMarkRepositoryProvider);
  }

  /** Proxies {@link BookMarkViewModel#BookMarkViewModel(Application, CompositeDisposable, SchedulerProvider, BookMarkRepository)}. */
  public static BookMarkViewModel newBookMarkViewModel(Application app,
      CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider,
      BookMarkRepository bookMarkRepository) {  
    // This takes ready objects, so no provider is read and nothing is checked for null before the
    // constructor runs.
    return new BookMarkViewModel(app, compositeDisposable, schedulerProvider, bookMarkRepository);
  }
}
