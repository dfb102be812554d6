/*
 * Feeds a wheel picker the indexes 0 to 60, each shown as its own number; "00" sizes the widest
 * label.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import com.super_rabbit.wheel_picker.WheelAdapter

class WPDayPickerAdapter(val count: Array<String>) : WheelAdapter{

    override fun getValue(position: Int): String {
        return "$position"
    }

    override fun getMaxIndex(): Int {
        return 60
    }

    override fun getMinIndex(): Int {
        return 0
    }

    override fun getPosition(vale: String): Int {
        return 0
    }

    override fun getTextWithMaximumLength(): String {
        return "00"
    }

}
