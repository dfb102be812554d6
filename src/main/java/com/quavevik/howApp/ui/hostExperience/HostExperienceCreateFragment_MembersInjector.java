/*
 * Injects a HostExperienceCreateFragment. The child-fragment injector is set through the
 * DaggerFragment base helper, and the HostExperienceViewModel is assigned straight to the
 * fragment's own field. The constructor and create only store the providers. injectMembers calls
 * get() on each provider in turn, so both fields are set once it returns.
 */
package com.quavevik.howApp.ui.hostExperience;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class HostExperienceCreateFragment_MembersInjector implements MembersInjector<HostExperienceCreateFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    /**
     * Whether fragments receive a shared or a fresh view model depends on how this provider is
     * bound.
     */
    private final Provider<HostExperienceViewModel> hostExperienceViewModelProvider;

    public HostExperienceCreateFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
                                                  Provider<HostExperienceViewModel> hostExperienceViewModelProvider) {

        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.hostExperienceViewModelProvider = hostExperienceViewModelProvider;
    }

    public static MembersInjector<HostExperienceCreateFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
                                                                       Provider<HostExperienceViewModel> hostExperienceViewModelProvider) {

        return new HostExperienceCreateFragment_MembersInjector(childFragmentInjectorProvider,
                hostExperienceViewModelProvider);
    }

    @Override
    public void injectMembers(HostExperienceCreateFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        // If this get() throws, the fragment is left partly injected, because the child-fragment
        // injector was already assigned on the line above.
        injectHostExperienceViewModel(instance, hostExperienceViewModelProvider.get());
    }

    /**
     * Writes the field directly with no null check, so a null argument simply clears it. The field
     * must not be private for this assignment to compile.
     */
    public static void injectHostExperienceViewModel(HostExperienceCreateFragment fragment, HostExperienceViewModel hostExperienceViewModel) {
        fragment.hostExperienceViewModel = hostExperienceViewModel;
    }
}
