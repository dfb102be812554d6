package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.ActivityScoped;
import com.quavevik.howApp.ui.login.LoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Activity subcomponent factory to LoginActivity class
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindLoginActivity {
    private ActivityBindingModule_BindLoginActivity() {
       // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

    // the subcomponent for the activity, that is, what the factory must create
    @ActivityScoped
    @Subcomponent
    public interface LoginActivitySubcomponent
            extends AndroidInjector<LoginActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
        }
    }
}
