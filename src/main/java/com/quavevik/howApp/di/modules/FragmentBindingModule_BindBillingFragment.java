package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.billing.BillingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to BillingFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindBillingFragment {
    private FragmentBindingModule_BindBillingFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(BillingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BillingFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface BillingFragmentSubcomponent
            extends AndroidInjector<BillingFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BillingFragment> {
        }
    }
}
