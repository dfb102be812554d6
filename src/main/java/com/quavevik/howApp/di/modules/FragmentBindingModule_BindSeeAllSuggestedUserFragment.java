/*
 * Lets FragmentSeeAllSuggestedUser receive its dependencies through dagger.android by declaring a
 * subcomponent for it and binding that subcomponent's builder as the factory stored under the
 * FragmentSeeAllSuggestedUser.class key.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.seeAllSuggestedUsers.FragmentSeeAllSuggestedUser;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_BindSeeAllSuggestedUserFragment.FragmentSeeAllSuggestedUserSubcomponent.class)
public abstract class FragmentBindingModule_BindSeeAllSuggestedUserFragment {
    private FragmentBindingModule_BindSeeAllSuggestedUserFragment() {}

    /**
     * The map key must be the concrete fragment class being injected, because the dispatching
     * injector looks entries up by the runtime class of the fragment.
     */
    @Binds
    @IntoMap
    @ClassKey(FragmentSeeAllSuggestedUser.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentSeeAllSuggestedUserSubcomponent.Builder builder);

    @FragmentScoped
    @Subcomponent
    public interface FragmentSeeAllSuggestedUserSubcomponent extends AndroidInjector<FragmentSeeAllSuggestedUser> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FragmentSeeAllSuggestedUser> {}
    }
}
