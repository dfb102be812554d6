/*
 * Makes DashboardFragment injectable through the class-keyed map of AndroidInjector factories: a
 * scoped child subcomponent is declared, and its builder is bound as a factory to the
 * DashboardFragment key.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.dashboard.DashboardFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindDashboardFragment {

    private FragmentBindingModule_BindDashboardFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DashboardFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(DashboardFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DashboardFragmentSubcomponent.Builder builder);

}
