/*
 * Creates ConversationViewModel objects for Dagger from four providers: the Application, the
 * conversation repository, a CompositeDisposable and a SchedulerProvider. The factory only stores
 * providers; each get calls provideInstance, which pulls one value from every provider and
 * constructs a new view model. The static create and newConversationViewModel helpers give the
 * same construction from providers or from values already in hand, mirroring the comments view
 * model factory apart from the repository type.
 */
package com.quavevik.howApp.ui.conversation;

import android.app.Application;

import com.quavevik.howApp.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ConversationViewModel_Factory implements Factory<ConversationViewModel> {
    private final Provider<Application> appProvider;

    /**
     * Whatever this yields on each call becomes the view model's repository, so repository sharing
     * between view models is decided by the provider, not here.
     */
    private final Provider<ConversationRepository> conversationRepositoryProvider;

    /**
     * Whether view models share a CompositeDisposable depends entirely on what this provider
     * returns each time it is asked.
     */
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public ConversationViewModel_Factory(Provider<Application> appProvider,
                                         Provider<ConversationRepository> conversationRepositoryProvider,
                                         Provider<CompositeDisposable> compositeDisposableProvider,
                                         Provider<SchedulerProvider> schedulerProvider) {
        this.appProvider = appProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Returns a fresh ConversationViewModel on every call, with all four dependencies resolved at
     * call time instead of when the factory was made.
     */
    @Override
    public ConversationViewModel get() {
        return provideInstance(appProvider, conversationRepositoryProvider, compositeDisposableProvider, schedulerProvider);
    }

    /**
     * Arguments are evaluated left to right, so the application is fetched first, then the
     * repository, disposable and scheduler provider; if any lookup throws, the later ones are
     * skipped and nothing is constructed.
     */
    public static ConversationViewModel provideInstance(Provider<Application> appProvider,
                                                        Provider<ConversationRepository> conversationRepositoryProvider,
                                                        Provider<CompositeDisposable> compositeDisposableProvider,
                                                        Provider<SchedulerProvider> schedulerProvider) {
        return new ConversationViewModel(appProvider.get(), conversationRepositoryProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get());
    }

    public static ConversationViewModel_Factory create(Provider<Application> appProvider,
                                                       Provider<ConversationRepository> conversationRepositoryProvider,
                                                       Provider<CompositeDisposable> compositeDisposableProvider,
                                                       Provider<SchedulerProvider> schedulerProvider) {
        return new ConversationViewModel_Factory(appProvider, conversationRepositoryProvider, compositeDisposableProvider, schedulerProvider);
    }

    /**
     * Bypasses providers entirely, so the caller is responsible for each dependency, including
     * whether the disposable is shared.
     */
    public static ConversationViewModel newConversationViewModel(Application app,
                                                                 ConversationRepository conversationRepository,
                                                                 CompositeDisposable compositeDisposable,
                                                                 SchedulerProvider schedulerProvider) {
        return new ConversationViewModel(app, conversationRepository, compositeDisposable, schedulerProvider);
    }
}
