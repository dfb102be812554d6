/*
 * Creates HostExperienceViewModel instances from four inputs: the repository, a SchedulerProvider,
 * the Application and a CompositeDisposable. get() passes the stored providers to provideInstance,
 * which resolves each one and calls the constructor, so every get() returns a new view model.
 * Whether the inputs are shared between view models depends on their own bindings. create and the
 * constructor only store providers, while newHostExperienceViewModel takes ready values. All three
 * building paths keep the constructor's argument order: repository, schedulers, app, disposables.
 */
package com.quavevik.howApp.ui.hostExperience;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HostExperienceViewModel_Factory implements Factory<HostExperienceViewModel> {
    private final Provider<HostExperienceRepository> hostExperienceRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<Application> appProvider;
    /**
     * If this binding yields a fresh CompositeDisposable per call, each view model gets its own
     * container; if the binding is shared, so is the container.
     */
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public HostExperienceViewModel_Factory(Provider<HostExperienceRepository> hostExperienceRepositoryProvider,
                                           Provider<SchedulerProvider> schedulerProvider,
                                           Provider<Application> appProvider,
                                           Provider<CompositeDisposable> compositeDisposableProvider) {

        this.hostExperienceRepositoryProvider = hostExperienceRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.appProvider = appProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public HostExperienceViewModel get() {
        // Forwards the stored providers unchanged; the static method does the actual resolving.
        return provideInstance(hostExperienceRepositoryProvider, schedulerProvider,
                appProvider, compositeDisposableProvider);
    }

    /**
     * get() passes hostExperienceRepositoryProvider in as userProfileRepositoryProvider, the first
     * parameter.
     */
    public static HostExperienceViewModel provideInstance(Provider<HostExperienceRepository> userProfileRepositoryProvider,
                                                          Provider<SchedulerProvider> schedulerProvider,
                                                          Provider<Application> appProvider,
                                                          Provider<CompositeDisposable> compositeDisposableProvider) {

        // Java evaluates arguments left to right, so if the repository provider throws, the
        // scheduler, app and disposable providers are never called.
        return new HostExperienceViewModel(userProfileRepositoryProvider.get(), schedulerProvider.get(),
                appProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Stores the four providers without calling get(), so nothing is created until the first
     * get().
     */
    public static HostExperienceViewModel_Factory create(Provider<HostExperienceRepository> hostExperienceRepositoryProvider,
                                                       Provider<SchedulerProvider> schedulerProvider,
                                                       Provider<Application> appProvider,
                                                       Provider<CompositeDisposable> compositeDisposableProvider) {

        return new HostExperienceViewModel_Factory(hostExperienceRepositoryProvider,
                schedulerProvider, appProvider, compositeDisposableProvider);
    }

    /**
     * Direct constructor call for callers that already hold the four values; no provider is
     * consulted.
     */
    public static HostExperienceViewModel newHostExperienceViewModel(HostExperienceRepository hostExperienceRepository,
                                                                 SchedulerProvider schedulerProvider,
                                                                 Application app,
                                                                 CompositeDisposable compositeDisposable) {

        return new HostExperienceViewModel(hostExperienceRepository, schedulerProvider,
                app, compositeDisposable);
    }
}
