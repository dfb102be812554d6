/*
 * Injects a HostExperienceFragment with three values. The child-fragment injector is set through
 * the DaggerFragment base helper. A HostExperienceViewModel and a BookMarkViewModel are assigned
 * directly to the fragment's own fields. The constructor and create only store the three
 * providers, and nothing is resolved until injectMembers calls get() on each one in turn. The two
 * static setters let a caller set one view model without touching the others.
 */
package com.quavevik.howApp.ui.hostExperience;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class HostExperienceFragment_MembersInjector implements MembersInjector<HostExperienceFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<HostExperienceViewModel> hostExperienceViewModelProvider;
    /**
     * Imported from the bookMark package; this fragment receives it alongside its own
     * host-experience view model.
     */
    private final Provider<BookMarkViewModel> bookMarkViewModelProvider;

    public HostExperienceFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
                                                  Provider<HostExperienceViewModel> hostExperienceViewModelProvider,
                                                  Provider<BookMarkViewModel> bookMarkViewModelProvider) {

        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.hostExperienceViewModelProvider = hostExperienceViewModelProvider;
        this.bookMarkViewModelProvider = bookMarkViewModelProvider;
    }

    public static MembersInjector<HostExperienceFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
                                                                 Provider<HostExperienceViewModel> hostExperienceViewModelProvider,
                                                                 Provider<BookMarkViewModel> bookMarkViewModelProvider) {

        // Provider order here must match the constructor's parameters: child injector, host view
        // model, bookmark view model.
        return new HostExperienceFragment_MembersInjector(childFragmentInjectorProvider,
                hostExperienceViewModelProvider, bookMarkViewModelProvider);
    }

    @Override
    public void injectMembers(HostExperienceFragment instance) {
        // Providers are resolved in field order, so a failure in a later get() leaves the earlier
        // fields already set.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        injectHostExperienceViewModel(instance, hostExperienceViewModelProvider.get());
        injectBookMarkViewModel(instance, bookMarkViewModelProvider.get());
    }

    /**
     * Direct field write with no null check; the field must not be private for this to compile.
     */
    public static void injectHostExperienceViewModel(HostExperienceFragment fragment, HostExperienceViewModel hostExperienceViewModel) {
        fragment.hostExperienceViewModel = hostExperienceViewModel;
    }
    /**
     * Same pattern for the bookmark view model. Calling it alone leaves hostExperienceViewModel as
     * it was.
     */
    public static void injectBookMarkViewModel(HostExperienceFragment fragment, BookMarkViewModel bookMarkViewModel) {
        fragment.bookMarkViewModel = bookMarkViewModel;
    }
}
