/*
 * Reformats and compares calendar dates held as yyyy-MM-dd strings. Most functions parse with
 * SimpleDateFormat, read day, month and year back as text through Android's DateFormat, and
 * rebuild a string or a Calendar from them; a ParseException is printed and yields null or false.
 * dateToUtc instead uses the threeten backport to attach the current local hour and minute and
 * express that moment in UTC. Month handling differs: Calendar months start at 0, which
 * getMonthStr expects and getSelectedDateFromCalendar produces.
 */
package com.quavevik.howApp.extensions

import android.text.format.DateFormat
import android.util.Log

import com.quavevik.howApp.utils.Constants

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

fun getMonthStr(month: Int): String {
    val cal = Calendar.getInstance()
    val monthDate = SimpleDateFormat("MMM")
    // Setting day 1 before the month keeps a short month from rolling over, for example February
    // chosen on the 31st; month 0 gives the short name of January in the default locale.
    cal[Calendar.DAY_OF_MONTH] = 1
    cal[Calendar.MONTH] = month
    return monthDate.format(cal.time)
}
/**
 * Normalises the string by parsing and reprinting it, so a lenient input such as 2024-1-5 comes
 * back as 2024-01-05.
 */
fun getActualDateFromCalendar(date :String?) : String? {
    val df = SimpleDateFormat("yyyy-MM-dd")
    var finalDate: String? = null
    try {
        val mDate: Date = df.parse(date)
        val sdf1 = DateFormat.format("dd", mDate) as String
        val sdf2 = DateFormat.format("MM", mDate) as String
        val sdf3 = DateFormat.format("yyyy", mDate) as String
        finalDate = "$sdf3-$sdf2-$sdf1"
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return finalDate
}
fun getSelectedDateFromCalendar(date :String?) : String? {
    val df = SimpleDateFormat("yyyy-MM-dd")
    var finalDate: String? = null
    try {
        val mDate: Date = df.parse(date)
        val sdf1 = DateFormat.format("dd", mDate) as String
        val sdf2 = DateFormat.format("M", mDate) as String
        val sdf3 = DateFormat.format("yyyy", mDate) as String
        // The month is printed 0-based and unpadded to match Calendar.MONTH, so 2024-03-07 becomes
        // 2024-2-07 while the day keeps two digits.
        finalDate = "$sdf3-${sdf2.toInt() - 1}-$sdf1"
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return finalDate
}
fun convertCalendarToDate(calendar :String?) : String? {
    var df = SimpleDateFormat("yyyy-MM-dd");
    var finalDate: String? = null
    try {
        val mDate: Date = df.parse(calendar)
        val sdf1 = DateFormat.format("dd", mDate) as String
        val sdf2 = DateFormat.format("MM", mDate) as String
        val sdf3 = DateFormat.format("yyyy", mDate) as String
        val cal = Calendar.getInstance()
        cal.time = mDate
        cal.set(Calendar.DATE, sdf1.toInt())
        // The month comes from Constants.getCalendarMonth applied to the two-digit month text, and
        // the result is formatted back with the same yyyy-MM-dd pattern.
        cal.set(Calendar.MONTH, Constants.getCalendarMonth(sdf2).toInt())
        cal.set(Calendar.YEAR, sdf3.toInt())
        finalDate = df.format(cal.time)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return finalDate
}
fun compareCurrentTimeWithSelectedTime(date: String?, hour: Int?, minute: Int?): Boolean {
    val df = SimpleDateFormat("yyyy-MM-dd")
    val mDefaultDate = Date()
    var finalDateStatus = false
    if (date != null) {

        try {
            val mDate = df.parse(date) as Date
            val sdf1 = DateFormat.format("dd", mDate) as String
            val sdf2 = DateFormat.format("MM", mDate) as String
            val sdf3 = DateFormat.format("yyyy", mDate) as String
            val cal = Calendar.getInstance()
            // The parsed date is at midnight, so a null hour or minute leaves that field at 0;
            // seconds and milliseconds also stay 0.
            cal.time = mDate
            cal.set(Calendar.DATE, sdf1.toInt())
            cal.set(Calendar.MONTH, Constants.getCalendarMonth(sdf2).toInt())
            cal.set(Calendar.YEAR, sdf3.toInt())
            if (hour != null)
                cal.set(Calendar.HOUR_OF_DAY, hour)
            if (minute != null)
                cal.set(Calendar.MINUTE, minute)

            var currentTime = Calendar.getInstance()

            // Only a moment strictly after now counts; a null date, a parse failure or a time
            // equal to now all leave the result false.
            if (cal.timeInMillis - currentTime.timeInMillis> 0)
                finalDateStatus = true

            Log.w("TIME", System.currentTimeMillis().toString() + finalDateStatus)

        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
    return finalDateStatus
}
fun dateToUtc(date: String?): String? {
    val df = SimpleDateFormat("yyyy-MM-dd")
    // 'Z' is literal text, so the time is first moved from the device's zone to UTC.
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    val mDefaultDate = Date()
    var finalDate: String? = null
    if (date != null) {
        try {
            // LocalDate.parse expects strict ISO form, and seconds are fixed at zero because only
            // the hour and minute are taken from the clock.
            val localDate: LocalDate = LocalDate.parse(date)
            val localDateTime: LocalDateTime =
                localDate.atTime(LocalDateTime.now().hour, LocalDateTime.now().minute)
            // For 2024-03-07 read at 14:30 on a device at UTC+2, this yields
            // 2024-03-07T12:30:00.000Z.
            finalDate = localDateTime.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(formatter)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
    Log.i("skljfskdsdf", "$mDefaultDate $finalDate")
    return finalDate
}

/**
 * The JVM name avoids a clash with the top-level getMonthStr, whose compiled static signature
 * would be identical.
 */
@JvmName("getMonthStrOf")
fun Int.getMonthStr(): String = getMonthStr(this)

@JvmName("getActualDateFromCalendarOf")
fun String?.getActualDateFromCalendar(): String? = getActualDateFromCalendar(this)
