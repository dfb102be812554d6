/*
 * Creates CommentsViewModel objects for Dagger from four providers: the Application, the comments
 * repository, a CompositeDisposable and a SchedulerProvider. Construction is deferred, since the
 * factory only stores the providers and each get builds a view model through provideInstance by
 * pulling one value from every provider. The static helpers expose the same construction either
 * from providers or from values already in hand.
 */
package com.quavevik.howApp.ui.comments;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CommentsViewModel_Factory implements Factory<CommentsViewModel> {
    private final Provider<Application> appProvider;

    private final Provider<CommentsRepository> commentsRepositoryProvider;

    /**
     * Whether different view models share one CompositeDisposable depends entirely on what this
     * provider returns on each call.
     */
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    /**
     * Provider of the project's SchedulerProvider; note the field name drops the usual Provider
     * suffix because the wrapped type already ends in it.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    public CommentsViewModel_Factory(Provider<Application> appProvider,
                                     Provider<CommentsRepository> commentsRepositoryProvider,
                                     Provider<CompositeDisposable> compositeDisposableProvider,
                                     Provider<SchedulerProvider> schedulerProvider) {
        this.appProvider = appProvider;
        this.commentsRepositoryProvider = commentsRepositoryProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Returns a new CommentsViewModel on every call, resolving all four dependencies at that
     * moment rather than when the factory was created.
     */
    @Override
    public CommentsViewModel get() {
        return provideInstance(appProvider, commentsRepositoryProvider, compositeDisposableProvider, schedulerProvider);
    }

    /**
     * Arguments are evaluated left to right, so the application is fetched first, then the
     * repository, disposable and scheduler provider; an exception from one stops the later lookups
     * and no view model is built.
     */
    public static CommentsViewModel provideInstance(Provider<Application> appProvider,
                                                    Provider<CommentsRepository> commentsRepositoryProvider,
                                                    Provider<CompositeDisposable> compositeDisposableProvider,
                                                    Provider<SchedulerProvider> schedulerProvider) {
        return new CommentsViewModel(appProvider.get(), commentsRepositoryProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
    }

    public static CommentsViewModel_Factory create(Provider<Application> appProvider,
                                                   Provider<CommentsRepository> commentsRepositoryProvider,
                                                   Provider<CompositeDisposable> compositeDisposableProvider,
                                                   Provider<SchedulerProvider> schedulerProvider) {
        return new CommentsViewModel_Factory(appProvider, commentsRepositoryProvider, compositeDisposableProvider, schedulerProvider);
    }

    /**
     * Bypasses providers entirely, leaving the caller responsible for each dependency, including
     * whether the disposable is shared with other objects.
     */
    public static CommentsViewModel newCommentsViewModel(Application app,
                                                         CommentsRepository commentsRepository,
                                                         CompositeDisposable compositeDisposable,
                                                         SchedulerProvider schedulerProvider) {
        return new CommentsViewModel(app, commentsRepository, compositeDisposable, schedulerProvider);
    }
}
