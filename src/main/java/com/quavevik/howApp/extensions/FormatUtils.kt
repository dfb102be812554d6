/*
 * Time helpers for server timestamps in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' pattern. They parse those
 * strings to a Date or to epoch milliseconds, shift them by the device's time-zone offset, and
 * turn the gap between two dates into an "N units ago" label. The private parser returns null on a
 * bad string, and both of its public callers then throw through !!.
 */
package com.quavevik.howApp.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

const val secondsInMilli: Long = 1000
const val minutesInMilli = secondsInMilli * 60
const val hoursInMilli = minutesInMilli * 60
const val daysInMilli = hoursInMilli * 24

private fun Long.addTimeZoneOffset(): Date {
    val mDate: Long = this + (TimeZone.getDefault().rawOffset + TimeZone.getDefault().dstSavings)
    return Date(mDate)
}

fun String.convertToMillisInDeviceTime(): Long {
    val serverDate = this.convertStringFromServerToDate()!!
    val serverTimeInMilli : Long = serverDate.time
    val deviceTimeInMilli: Long =
            serverTimeInMilli + TimeZone.getDefault().getOffset(serverTimeInMilli)
    val deviceTime: Date = Date(deviceTimeInMilli)
    return deviceTime.time
}

fun String.convertTimeToMillsInDeviceTime(): Date {
    val serverDate = this.convertStringFromServerToDate()!!
    return serverDate.time.addTimeZoneOffset()
}

private fun String.convertStringFromServerToDate(): Date? {
    var date: Date? = null
    try {
        // No time zone is set, so the parser uses the device's default zone, and the 'Z' is
        // matched as a literal letter.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        date = sdf.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return date
}

/**
 * Splits the gap (deviceTime minus this) into days, hours, minutes and seconds, and reports only
 * the largest non-zero unit; for example, 90,061,000 ms is 1 day 1 h 1 min 1 s and yields "1 day
 * ago".
 */
fun Date.calcDifference(deviceTime: Date): String {
    val different: Long = deviceTime.time - this.time
    val elapsedDays: Long = different / daysInMilli
    var differenceCompute = different % daysInMilli
    val elapsedHours: Long = differenceCompute / hoursInMilli
    differenceCompute %= hoursInMilli
    val elapsedMinutes: Long = differenceCompute / minutesInMilli
    differenceCompute %= minutesInMilli
    val elapsedSeconds: Long = differenceCompute / secondsInMilli
    return when {
        elapsedDays > 0 -> {
            // Months are counted as 30 days and are used only above 30 days: 30 days stays "30
            // days ago", while 65 days gives 65 / 30 = 2, "2 months ago".
            val durationInMonths: Long = elapsedDays / 30
            if (elapsedDays > 30) {

                if (durationInMonths == 1L) "$durationInMonths month ago" else "$durationInMonths months ago"
            } else {
                if (elapsedDays == 1L) "$elapsedDays day ago" else "$elapsedDays days ago"
            }
        }
        elapsedHours > 0 -> {
            if (elapsedHours == 1L) {
                "$elapsedHours hour ago"
            } else {
                "$elapsedHours hours ago"
            }
        }
        elapsedMinutes > 0 -> {
            if (elapsedMinutes == 1L) {
                "$elapsedMinutes minute ago"
            } else {
                "$elapsedMinutes minutes ago"
            }
        }
        else -> "$elapsedSeconds seconds"
    }

}

@Throws(ParseException::class)
fun String.convertToMilliSeconds(): Long {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    // Unlike the device-time parser, this one reads the string as UTC and lets a ParseException
    // propagate to the caller.
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    val mDate: Date = sdf.parse(this)
    return mDate.time
}

/**
 * Formats the current time in UTC with a literal Z appended.
 */
fun getISO8601Time(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(Date())
}

/**
 * JvmName gives these plain-parameter wrappers JVM names distinct from the receiver functions,
 * which would otherwise compile to the same signatures.
 */
@JvmName("convertTimeToMillsInDeviceTimeOf")
fun convertTimeToMillsInDeviceTime(time: String): Date = time.convertTimeToMillsInDeviceTime()

@JvmName("calcDifferenceOf")
fun calcDifference(date: Date, deviceTime: Date): String = date.calcDifference(deviceTime)

@JvmName("convertToMilliSecondsOf")
fun convertToMilliSeconds(time: String): Long = time.convertToMilliSeconds()
