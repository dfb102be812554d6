/*
 * Supplies the injector factory for ContentDetailsFragment by binding its subcomponent builder
 * into a map keyed by class; the subcomponent, listed on the module annotation, inherits the
 * parent component's bindings and adds a fragment scope.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.postDetails.ContentDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindContentDetailsFragment {

    private FragmentBindingModule_BindContentDetailsFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface ContentDetailsFragmentSubcomponent extends AndroidInjector<ContentDetailsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ContentDetailsFragment> {
        }
    }

    /**
     * A second ClassKey for the same fragment in another installed module would make the map keys
     * collide and stop the graph from building.
     */
    @Binds
    @IntoMap
    @ClassKey(ContentDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContentDetailsFragmentSubcomponent.Builder builder);

}
