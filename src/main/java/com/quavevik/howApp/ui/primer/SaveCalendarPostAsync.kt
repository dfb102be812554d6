/*
 * Background task that builds a CalendarPostData from the checked activity and the routine id held
 * by a CheckClickedObserver, and passes it to saveCalendarPost.
 */
package com.quavevik.howApp.ui.primer

import com.quavevik.howApp.entity.CalendarPostData
import org.jetbrains.anko.AnkoAsyncContext

internal class SaveCalendarPostAsync(private val observer: CheckClickedObserver) :
    (AnkoAsyncContext<PlanActivityFragment>) -> Unit {
    /**
     * The constructor arguments are positional, so their order must match CalendarPostData's
     * parameter list; the literal null and false values are passed in place of data from the
     * activity.
     */
    override fun invoke(p1: AnkoAsyncContext<PlanActivityFragment>) {
        //save the post for that activity and that date
        observer.fragment.routineViewModel.saveCalendarPost(CalendarPostData(
            observer.activityModel.activityId,
            null,
            observer.activityModel.createdAt,
            observer.activityModel.medias,
            null,
            observer.activityModel.title,
            null,
            observer.activityModel.color_code,
            false,
            observer.activityModel.favourite,
            observer.activityModel.icon,
            observer.activityModel.multiple_items,
            observer.activityModel.multiple_steps,
            observer.activityModel.purpose_of_activity,
            observer.activityModel.reminders,
            observer.activityModel.plan_date,
            observer.routineModel.routineId
        ))
    }
}
