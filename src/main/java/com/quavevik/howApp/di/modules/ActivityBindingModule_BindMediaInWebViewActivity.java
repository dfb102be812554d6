package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.ActivityScoped;
import com.quavevik.howApp.ui.mediaInWebView.MediaWebViewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Activity subcomponent factory to MediaWebViewActivity class
 */

@dagger.Module(subcomponents = ActivityBindingModule_BindMediaInWebViewActivity.MediaWebViewActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindMediaInWebViewActivity {
    private ActivityBindingModule_BindMediaInWebViewActivity() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(MediaWebViewActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MediaWebViewActivitySubcomponent.Builder builder);

    // the subcomponent for the activity, that is, what the factory must create
    @ActivityScoped
    @Subcomponent
    public interface MediaWebViewActivitySubcomponent
            extends AndroidInjector<MediaWebViewActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MediaWebViewActivity> {
        }
    }
}
