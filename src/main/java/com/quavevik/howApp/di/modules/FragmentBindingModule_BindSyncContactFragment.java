/*
 * Declares the dagger.android injector for SyncContactFragment, a subcomponent scoped per
 * fragment, and places its builder under the SyncContactFragment.class key of the factory map used
 * when the fragment is injected.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.welcome.SyncContactFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_BindSyncContactFragment.SyncContactFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSyncContactFragment {
    private FragmentBindingModule_BindSyncContactFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SyncContactFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SyncContactFragmentSubcomponent.Builder builder);

    /**
     * The subcomponent is listed in the module annotation above, which is what lets its builder be
     * requested as the parameter of the binding method.
     */
    @FragmentScoped
    @Subcomponent
    public interface SyncContactFragmentSubcomponent extends AndroidInjector<SyncContactFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SyncContactFragment> {}
    }
}
