/*
 * Registers ForgotPasswordFragment for member injection: its subcomponent is declared on the
 * module as a child of the installing component, and its builder is bound into the multibound
 * factory map keyed by ForgotPasswordFragment.class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindForgotPasswordFragment {

    private FragmentBindingModule_BindForgotPasswordFragment() {
    }

    /**
     * Scoped bindings here are cached in the subcomponent built for one fragment and are not seen
     * by any other fragment's injection.
     */
    @FragmentScoped
    @Subcomponent
    public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ForgotPasswordFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(ForgotPasswordFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ForgotPasswordFragmentSubcomponent.Builder builder);

}
