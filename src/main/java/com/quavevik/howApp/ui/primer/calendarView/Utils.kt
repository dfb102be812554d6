/*
 * Turns routine activities and calendar posts into CalendarModel entries for the calendar view.
 * Each date string is parsed as yyyy-MM-dd, split back into year, month and day text, and rebuilt
 * as a LocalDate. Missing colors default to #00b197 and missing done flags to false. A string that
 * fails to parse is printed and skipped.
 */
package com.quavevik.howApp.ui.primer.calendarView

import android.util.Log

import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.CalendarPostData
import com.quavevik.howApp.entity.RoutineModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import org.threeten.bp.YearMonth

/**
 * Each activity is placed on its own date, taken from the year, month and day it was created. For
 * example, "2023-02-14" becomes 14 February 2023.
 */
fun getActivityForTheDay(listOfRoutine: List<RoutineModel>): List<CalendarModel> {
    val list:MutableList<CalendarModel> = mutableListOf()
    // parse reads only the leading date, so a value like 2023-02-14T10:00:00 still gives 14
    // February. Parsing and the field reads below use the same default time zone, so the day does
    // not shift.
    val format = SimpleDateFormat("yyyy-MM-dd")
    val yearMonth = YearMonth.now()
    listOfRoutine.forEach {routine ->
        if (routine.activities != null) {
            for (activity: ActivityModel in routine.activities) {
                if (activity.createdAt != null) {
                    try {
                        val d: Date = format.parse(activity.createdAt)
                        val date: String = android.text.format.DateFormat.format("dd", d) as String
                        val month: CharSequence = android.text.format.DateFormat.format("MM", d)
                        val dates = YearMonth.of(android.text.format.DateFormat.format("yyyy", d).toString().toInt(), month.toString().toInt()).atDay(date.toInt())
                        val color = if (activity.color_code != null) activity.color_code else "#00b197"
                        val done = if (activity.done != null)  activity.done else false
                        Log.i("skfjlskd", dates.toString())
                        // Activities carry no media, so the adapter can show an image for them
                        // only through the icon id.
                        list.add(CalendarModel(dates, activity.title, activity.icon, color, null, done, activity.routineId))
                        Log.i("sdjfslf", activity.createdAt + "  $d")
                        val today = format.format(d)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    return list
}

/**
 * Both the year and the month number are compared, so only posts from the selected month are kept.
 * A null month means the current one.
 */
fun getPostsForTheDay(selectedMonth: YearMonth?, listOfPost: List<CalendarPostData>): List<CalendarModel> {
    val list:MutableList<CalendarModel> = mutableListOf()
    Log.i("sdlkfjsflk", selectedMonth.toString())
    val format = SimpleDateFormat("yyyy-MM-dd")
    val yearMonth = if (selectedMonth != null) selectedMonth else YearMonth.now()
    for (post in listOfPost) {
        if (post.created_at != null || post.plan_date != null) {
            // The plan date wins whenever it is set and not empty
            val creationDate = when {
                // For example, created_at 2023-02-14 with an empty plan_date gives 2023-02-14. If
                // the chosen string is itself empty, parse throws and the post is skipped.
                post.created_at != null && (post.plan_date == null || post.plan_date.isEmpty()) -> post.created_at
                post.plan_date != null && post.created_at.isNullOrEmpty() -> post.plan_date
                (post.plan_date != null && post.created_at != null) -> post.plan_date
                else -> ""
            }
            // The image is the first entry of medias, else the media of the first multiple_media
            // item, else null.
            var image:String? = null
            if (post.medias!= null && post.medias?.isNotEmpty() == true) {
                image = post.medias[0]
            } else {
                if (post.multiple_media!= null && post.multiple_media?.isNotEmpty() == true)
                    image = post.multiple_media[0].media
            }
            try {
                val d: Date = format.parse(creationDate)
                val date: String = android.text.format.DateFormat.format("dd", d) as String
                // M has no leading zero, so it matches the monthValue text: February gives 2 on
                // both sides, while MM would give 02 and never match a month below 10.
                val month: CharSequence = android.text.format.DateFormat.format("M", d)
                Log.i("sdkfjslkf", yearMonth.month.toString() + " " + yearMonth.monthValue.toString() + " $month")
                // With selectedMonth 2023-02, a post dated 2023-02-14 is kept and one dated
                // 2022-02-14 is dropped by the year check.
                if (yearMonth.monthValue.toString() ==  month.toString() && yearMonth.year == android.text.format.DateFormat.format("yyyy", d).toString().toInt()) {
                    // The year matches the post's own year, so a 29 February post is always valid
                    // here.
                    val dates = yearMonth.atDay(date.toInt())
                    val color = if (post.color_code != null) post.color_code else "#00b197"
                    val done = if (post.done != null) post.done else false
                    Log.i("skfjlskd", dates.toString())
                    val calendarActivity = CalendarModel(dates, post.title, post.icon_id, color, image, done, post.routine_id)
                    // contains uses data-class equality over all seven fields, so posts identical
                    // in date, title, icon, color, image, done flag and routine become one entry.
                    // The check scans the list once per post.
                    if (!list.contains(calendarActivity))
                    list.add(calendarActivity)
                    Log.i("sdjfslf", post.created_at + "  $d")
                    val today = format.format(d)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }
    return list
}
