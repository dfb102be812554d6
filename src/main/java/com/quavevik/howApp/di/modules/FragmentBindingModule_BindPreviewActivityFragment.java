/*
 * Lets PreviewActivityFragment be injected through a class-keyed map. The @Binds method files this
 * Builder under PreviewActivityFragment.class, and the dispatching injector later uses it to
 * create one subcomponent per injected fragment. A second @ClassKey entry for the same class
 * anywhere in the graph would be a duplicate map key, which Dagger rejects at build time.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.createActivity.PreviewActivityFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to PreviewActivityFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindPreviewActivityFragment.PreviewActivityFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindPreviewActivityFragment {
    /**
     * Dagger reads only the annotations of this class and never creates it.
     */
    private FragmentBindingModule_BindPreviewActivityFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(PreviewActivityFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PreviewActivityFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface PreviewActivityFragmentSubcomponent
            extends AndroidInjector<PreviewActivityFragment> {
        /**
         * Dagger writes the body of this Builder. Calling create(fragment) on it seeds the
         * instance before building the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PreviewActivityFragment> {
        }
    }
}
