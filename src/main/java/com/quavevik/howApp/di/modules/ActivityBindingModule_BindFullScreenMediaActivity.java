package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.ActivityScoped;
import com.quavevik.howApp.ui.fullScreen.FullScreenMediaActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Activity subcomponent factory to FullScreenMediaActivity class
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindFullScreenMediaActivity.FullScreenMediaActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindFullScreenMediaActivity {
    private ActivityBindingModule_BindFullScreenMediaActivity() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(FullScreenMediaActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FullScreenMediaActivitySubcomponent.Builder builder);

    // the subcomponent for the activity, that is, what the factory must create
    @ActivityScoped
    @Subcomponent
    public interface FullScreenMediaActivitySubcomponent
            extends AndroidInjector<FullScreenMediaActivity> {
        /**
         * This Builder is registered under FullScreenMediaActivity's class key, so injecting that
         * activity fails if this entry is removed. Every injection builds a new subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FullScreenMediaActivity> {
        }
    }
}
