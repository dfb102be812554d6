/*
 * Registers SavePostToLessonFragment for injection. The @Binds method maps
 * SavePostToLessonFragment.class to this Builder as an injector factory. Injecting the fragment
 * builds a new subcomponent from the Builder, seeded with that fragment, and that subcomponent
 * supplies the fragment's @Inject members for as long as its @FragmentScoped objects live.
 */
package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.SavePostToLessonFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to SavePostToLessonFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindSavePostInLessonFragment.SavePostToLessonFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindSavePostInLessonFragment {
    /**
     * Dagger uses the abstract method without any instance of the module.
     */
    private FragmentBindingModule_BindSavePostInLessonFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(SavePostToLessonFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SavePostToLessonFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface SavePostToLessonFragmentSubcomponent
            extends AndroidInjector<SavePostToLessonFragment> {
        /**
         * Calling create(fragment) on this Builder seeds the fragment, then builds the
         * subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SavePostToLessonFragment> {
        }
    }
}
