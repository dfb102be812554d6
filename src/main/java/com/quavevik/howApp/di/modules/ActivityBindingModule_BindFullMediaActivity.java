package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.ActivityScoped;
import com.quavevik.howApp.ui.fullScreen.FullScreenActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Activity subcomponent factory to FullScreenActivity class
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindFullMediaActivity.FullScreenActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindFullMediaActivity {
    private ActivityBindingModule_BindFullMediaActivity() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(FullScreenActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FullScreenActivitySubcomponent.Builder builder);

    // the subcomponent for the activity, that is, what the factory must create
    @ActivityScoped
    @Subcomponent
    public interface FullScreenActivitySubcomponent
            extends AndroidInjector<FullScreenActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FullScreenActivity> {
        }
    }
}
