/*
 * Declares a child subcomponent for CommentsFragment and contributes its builder as an
 * AndroidInjector factory under the CommentsFragment class key, so injection of that fragment can
 * be routed by its class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.comments.CommentsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindCommentsFragment {

    /**
     * The private constructor keeps this abstract holder from being instantiated; Dagger only
     * reads its annotations and binding declaration.
     */
    private FragmentBindingModule_BindCommentsFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface CommentsFragmentSubcomponent extends AndroidInjector<CommentsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CommentsFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(CommentsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CommentsFragmentSubcomponent.Builder builder);

}
