/*
 * Wires PdfReaderFragment into dagger.android injection. A fragment-scoped subcomponent is
 * attached, and its builder is bound into the factory map under PdfReaderFragment.class. The
 * dispatching injector looks up the exact runtime class, builds a new subcomponent seeded with the
 * fragment and injects it.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.PdfReaderFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to PdfReaderFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindPdfReaderFragment.PdfReaderFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindPdfReaderFragment {
    /**
     * Only the abstract binding matters to Dagger, so the module is kept uninstantiable and closed
     * to subclasses.
     */
    private FragmentBindingModule_BindPdfReaderFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(PdfReaderFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PdfReaderFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface PdfReaderFragmentSubcomponent
            extends AndroidInjector<PdfReaderFragment> {
        /**
         * Dagger supplies the concrete builder. Every create call seeds one PdfReaderFragment and
         * builds a separate subcomponent, so no scoped object crosses fragments.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PdfReaderFragment> {
        }
    }
}
