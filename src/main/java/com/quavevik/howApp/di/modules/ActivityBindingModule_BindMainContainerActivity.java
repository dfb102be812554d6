package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.ActivityScoped;
import com.quavevik.howApp.ui.main.MainContainerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Activity subcomponent factory to MainContainerActivity class
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindMainContainerActivity.MainContainerActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindMainContainerActivity {
    private ActivityBindingModule_BindMainContainerActivity() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(MainContainerActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainContainerActivitySubcomponent.Builder builder);

    // the subcomponent for the activity, that is, what the factory must create
    @ActivityScoped
    @Subcomponent
    public interface MainContainerActivitySubcomponent
            extends AndroidInjector<MainContainerActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainContainerActivity> {
        }
    }
}
