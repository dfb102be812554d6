/*
 * Calendar helpers built on the week rules of threetenbp and on the colour lookup of
 * ContextCompat.
 */
package com.quavevik.howApp.ui.primer.calendarView

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

/**
 * The seven days of the week, starting with the first day of the week of the device locale
 * (e.g. Sunday for the US, Monday for Poland).
 */
fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    var daysOfWeek = DayOfWeek.values()
    // DayOfWeek.values() already starts at Monday, so Monday needs no rotation.
    if (firstDayOfWeek != DayOfWeek.MONDAY) {
        // For Sunday (ordinal 6), rhs is [SUNDAY] and lhs is MONDAY..SATURDAY, giving Sunday
        // first.
        val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
        val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
        daysOfWeek = rhs + lhs
    }
    return daysOfWeek
}

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorRes(@ColorRes color: Int) = setTextColor(ContextCompat.getColor(context, color))

/** Plain-function form of [TextView.setTextColorRes]. */
@JvmName("setTextColorResOf")
fun setTextColorRes(textView: TextView, @ColorRes color: Int) = textView.setTextColorRes(color)
