/*
 * Puts a factory for PostsFromFollowedUserFragment into the map of injector factories, keyed by
 * that exact fragment class. When such a fragment is injected, the dispatching injector looks up
 * its class. The Builder below then seeds the fragment and builds a fresh subcomponent, and that
 * subcomponent fills the fragment's @Inject members.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.postsFromFollowedUser.PostsFromFollowedUserFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to PostsFromFollowedUserFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindPostsFromFollowedUser.PostsFromFollowedUserFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindPostsFromFollowedUser {
    private FragmentBindingModule_BindPostsFromFollowedUser() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(PostsFromFollowedUserFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PostsFromFollowedUserFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface PostsFromFollowedUserFragmentSubcomponent
            extends AndroidInjector<PostsFromFollowedUserFragment> {
        /**
         * Dagger generates this Builder. It can be bound as AndroidInjector.Factory because
         * AndroidInjector.Builder implements that interface.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PostsFromFollowedUserFragment> {
        }
    }
}
