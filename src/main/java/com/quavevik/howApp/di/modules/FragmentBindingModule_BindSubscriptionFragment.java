/*
 * Hooks SubscriptionFragment into dagger.android: a subcomponent typed to that fragment is
 * declared here, and its builder is entered into the multibound map from class to injector
 * factory.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.subscription.SubscriptionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_BindSubscriptionFragment.SubscriptionFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSubscriptionFragment {
    private FragmentBindingModule_BindSubscriptionFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SubscriptionFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SubscriptionFragmentSubcomponent.Builder builder);

    /**
     * Extending AndroidInjector of SubscriptionFragment gives the subcomponent an inject method
     * for that fragment; FragmentScoped ties scoped bindings to this subcomponent's lifetime.
     */
    @FragmentScoped
    @Subcomponent
    public interface SubscriptionFragmentSubcomponent extends AndroidInjector<SubscriptionFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SubscriptionFragment> {}
    }
}
