/*
 * Makes LessonPlanFragment injectable. The subcomponent builder is bound as the
 * AndroidInjector.Factory for LessonPlanFragment.class inside the multibound map. Injecting a
 * fragment picks this factory, builds a fresh subcomponent with the fragment as seed, and fills in
 * the fragment's fields. A second contribution for the same key would be rejected by Dagger.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to LessonPlanFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindLessonPlanFragment.LessonPlanFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindLessonPlanFragment {
    /**
     * The module carries no state, so nothing ever constructs it.
     */
    private FragmentBindingModule_BindLessonPlanFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(LessonPlanFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LessonPlanFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface LessonPlanFragmentSubcomponent
            extends AndroidInjector<LessonPlanFragment> {
        /**
         * Dagger implements this builder. The seed passed to create is the fragment the
         * subcomponent injects; fragment-scoped objects exist once per build.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LessonPlanFragment> {
        }
    }
}
