/*
 * Gives MessageFragment its own injection subcomponent. The module binds the subcomponent's
 * builder into the class-keyed map of AndroidInjector factories. A lookup with the fragment's
 * exact runtime class returns this factory, which builds a new subcomponent per fragment. Only one
 * module may contribute this key.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.conversation.message.MessageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to MessageFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindMessageFragment.MessageFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindMessageFragment {
    /**
     * Abstract and privately constructed, so the module is never instantiated or extended.
     */
    private FragmentBindingModule_BindMessageFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(MessageFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface MessageFragmentSubcomponent
            extends AndroidInjector<MessageFragment> {
        /**
         * Dagger provides this builder. The inherited create seeds the MessageFragment and then
         * builds, in the order the subcomponent needs.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MessageFragment> {
        }
    }
}
