package com.quavevik.howApp.di.modules;

import com.quavevik.howApp.di.scopes.FragmentScoped;
import com.quavevik.howApp.ui.primer.calendarView.CalendarFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind Fragment subcomponent factory to CalendarFragment class
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindCalendarFragment {
    private FragmentBindingModule_BindCalendarFragment() {
        // prevent instantiation of class
    }

    // the method annotated to return AndroidInjector.Factory<?>
    @Binds
    @IntoMap
    @ClassKey(CalendarFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CalendarFragmentSubcomponent.Builder builder);

    // the subcomponent for the fragment, that is, what the factory must create
    @FragmentScoped
    @Subcomponent
    public interface CalendarFragmentSubcomponent
            extends AndroidInjector<CalendarFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CalendarFragment> {
        }
    }
}
