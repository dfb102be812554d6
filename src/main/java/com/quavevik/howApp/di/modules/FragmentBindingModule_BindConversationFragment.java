/*
 * Lets ConversationFragment be injected through a class-keyed factory map: the module registers a
 * fragment-scoped subcomponent, and its builder is bound as the factory stored under
 * ConversationFragment.class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.conversation.ConversationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindConversationFragment {

    private FragmentBindingModule_BindConversationFragment() {
    }

    /**
     * Scoped bindings are cached per subcomponent instance, and each injection builds its own
     * instance, so fragment-scoped objects are not shared between two ConversationFragment
     * objects.
     */
    @FragmentScoped
    @Subcomponent
    public interface ConversationFragmentSubcomponent extends AndroidInjector<ConversationFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ConversationFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(ConversationFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConversationFragmentSubcomponent.Builder builder);

}
