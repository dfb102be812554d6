/*
 * Feeds Dagger a subcomponent for CommentRepliesFragment and a @Binds entry that places its
 * Builder in the class-keyed map of AndroidInjector factories; when the fragment is injected,
 * dagger-android picks the factory by CommentRepliesFragment.class, builds the subcomponent and
 * injects the fragment. @FragmentScoped bindings live as long as that one subcomponent.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.comments.CommentRepliesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to CommentRepliesFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFragmentCommentReplies {
    private FragmentBindingModule_BindFragmentCommentReplies() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(CommentRepliesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CommentRepliesFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface CommentRepliesFragmentSubcomponent
            extends AndroidInjector<CommentRepliesFragment> {
        /**
         * No members needed; the inherited builder seeds the fragment and builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CommentRepliesFragment> {
        }
    }
}
