/*
 * Injects a ConversationFragment's dependencies through Dagger's MembersInjector: the
 * child-fragment injector of the DaggerFragment base class, a ConversationViewModel, and a
 * RoutineViewModel taken from the routineActivity package. The providers are held from
 * construction and asked for values only when injectMembers runs. The static setters let code
 * assign one view model directly, without the providers.
 */
package com.quavevik.howApp.ui.conversation;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ConversationFragment_MembersInjector implements MembersInjector<ConversationFragment> {
    /**
     * Used only for the base-class field, so nested fragments of the conversation screen can be
     * injected.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    private final Provider<ConversationViewModel> conversationViewModelProvider;

    private final Provider<RoutineViewModel> routineViewModelProvider;

    public ConversationFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ConversationViewModel> conversationViewModelProvider, Provider<RoutineViewModel> routineViewModelProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.conversationViewModelProvider = conversationViewModelProvider;
        this.routineViewModelProvider = routineViewModelProvider;
    }

    public static MembersInjector<ConversationFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ConversationViewModel> conversationViewModelProvider, Provider<RoutineViewModel> routineViewModelProvider) {
        return new ConversationFragment_MembersInjector(childFragmentInjectorProvider, conversationViewModelProvider, routineViewModelProvider);
    }

    /**
     * Sets the base-class injector first, then the conversation view model, then the routine view
     * model; an exception from any provider leaves the fields after it unassigned.
     */
    @Override
    public void injectMembers(ConversationFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        injectConversationViewModel(instance, conversationViewModelProvider.get());
        injectRoutineViewModel(instance, routineViewModelProvider.get());
    }

    public static void injectConversationViewModel(ConversationFragment instance,
                                                   ConversationViewModel conversationViewModel) {
        instance.conversationViewModel = conversationViewModel;
    }

    /**
     * The RoutineViewModel type lives in another package, but the field written belongs to
     * ConversationFragment, so only that field needs package visibility.
     */
    public static void injectRoutineViewModel(ConversationFragment instance,
                                              RoutineViewModel routineViewModel) {
        instance.routineViewModel = routineViewModel;
    }
}
