/*
 * Contributes an injector factory for EditPostInLessonFragment: the subcomponent named on the
 * module annotation becomes a child of the installing component, and its builder is bound into the
 * class-keyed factory map so injection can be dispatched by the fragment's class.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.lessonPlan.editPostInLesson.EditPostInLessonFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindEditPostInLessonFragment {

    private FragmentBindingModule_BindEditPostInLessonFragment() {
    }

    /**
     * FragmentScoped bindings live as long as this subcomponent, which is built once per injected
     * fragment.
     */
    @FragmentScoped
    @Subcomponent
    public interface EditPostInLessonFragmentSubcomponent extends AndroidInjector<EditPostInLessonFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditPostInLessonFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(EditPostInLessonFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditPostInLessonFragmentSubcomponent.Builder builder);

}
