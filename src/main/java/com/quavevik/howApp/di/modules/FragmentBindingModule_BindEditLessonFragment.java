/*
 * Routes injection of EditLessonPlanFragment through a fragment-scoped subcomponent; the module
 * attaches the subcomponent to its installing component, and the @Binds method adds the
 * subcomponent builder to the factory map keyed by the fragment class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.lessonPlan.editLessonPlan.EditLessonPlanFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindEditLessonFragment.EditLessonPlanFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindEditLessonFragment {

    /**
     * Kept private because the class only carries binding declarations and is never instantiated.
     */
    private FragmentBindingModule_BindEditLessonFragment() {
    }

    @FragmentScoped
    @Subcomponent
    public interface EditLessonPlanFragmentSubcomponent extends AndroidInjector<EditLessonPlanFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditLessonPlanFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(EditLessonPlanFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditLessonPlanFragmentSubcomponent.Builder builder);

}
