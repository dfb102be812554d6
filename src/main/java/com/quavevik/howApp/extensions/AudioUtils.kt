/*
 * Converts between media positions in milliseconds, a clock-style label and a 0 to 100 seek-bar
 * percentage. All three work in whole seconds and drop any remainder, and the receiver forms below
 * just forward to them under renamed JVM names.
 */
package com.quavevik.howApp.extensions

/**
 * Hours appear only when nonzero and minutes are not padded, so 3725000 gives 1:2:05 and 65000
 * gives 1:05.
 */
fun milliSecondsToTimer(milliseconds: Long): String {
    var finalTimerString = ""
    var secondsString = ""

    // Convert total duration into time
    val hours = (milliseconds / (1000 * 60 * 60)).toInt()
    val minutes = ((milliseconds % (1000 * 60 * 60)).toInt() / (1000 * 60))
    val seconds = ((milliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000).toInt())
    // Add hours if there
    if (hours > 0) {
        finalTimerString = hours.toString() + ":"
    }

    // Prepending 0 to seconds if it is one digit
    secondsString = if (seconds < 10) {
        "0$seconds"
    } else {
        "" + seconds
    }

    finalTimerString = "$finalTimerString$minutes:$secondsString"

    // return timer string
    return finalTimerString
}
/**
 * Both values are cut to whole seconds first, so 45500 of 180000 gives 45/180*100 = 25; a total
 * under 1000 ms divides by zero, giving 0 when the current value is also under a second and
 * Int.MAX_VALUE otherwise.
 */
fun getProgressPercentage(currentDuration: Long, totalDuration: Long): Int {
    var percentage: Double

    val currentSeconds = (currentDuration / 1000).toInt().toLong()
    val totalSeconds = (totalDuration / 1000).toInt().toLong()

    // calculating percentage
    percentage = currentSeconds.toDouble() / totalSeconds * 100

    // return percentage
    return percentage.toInt()
}
/**
 * Inverse of getProgressPercentage: progress 25 with 180500 ms uses 180 whole seconds, gives 45,
 * and returns 45000 ms.
 */
fun progressToTimer(progress: Int, totalDuration: Int): Int {
    var totalDuration = totalDuration
    var currentDuration: Int
    totalDuration /= 1000
    currentDuration = (progress.toDouble() / 100 * totalDuration).toInt()

    // return current duration in milliseconds
    return currentDuration * 1000
}

@JvmName("milliSecondsToTimerOf")
fun Long.milliSecondsToTimer(): String = milliSecondsToTimer(this)

@JvmName("getProgressPercentageOf")
fun Long.getProgressPercentage(totalDuration: Long): Int = getProgressPercentage(this, totalDuration)

@JvmName("progressToTimerOf")
fun Int.progressToTimer(totalDuration: Int): Int = progressToTimer(this, totalDuration)
