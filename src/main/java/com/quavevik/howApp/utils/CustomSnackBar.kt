/*
 * Builds a custom bottom bar from a plain TextView. make creates the text view and sets the
 * duration, and setText fills in the text and colours the whole bar for the connection state.
 */
package com.quavevik.howApp.utils

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

/**
 * A bottom bar with one line of text, green while the app is online and red while it is not.
 */
class CustomSnackBar private constructor(parent: ViewGroup, private val content: TextView) :
    BaseTransientBottomBar<CustomSnackBar>(parent, content, object : ContentViewCallback {
        /**
         * The content has no animation of its own, and the base bar still slides its outer view in
         * and out.
         */
        override fun animateContentIn(delay: Int, duration: Int) {}

        override fun animateContentOut(delay: Int, duration: Int) {}
    }) {

    // connected defaults to true, so setText(text) gives green. It returns this, so
    // make(...).setText(...).show() chains.
    fun setText(text: CharSequence, connected: Boolean = true): CustomSnackBar {
        content.text = text
        // view is the bar's outer view, so the whole bar is coloured, not just the TextView.
        view.setBackgroundColor(if (connected) Color.parseColor("#2E7D32") else Color.parseColor("#C62828"))
        return this
    }

    companion object {
        /**
         * The constructor is private, so make is the only way to build one. duration takes the
         * base bar's values, such as LENGTH_SHORT.
         */
        fun make(parent: ViewGroup, duration: Int): CustomSnackBar {
            val text = TextView(parent.context)
            text.setTextColor(Color.WHITE)
            text.gravity = Gravity.CENTER
            // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
            text.setPadding(24, 24, 24, 24)
            val snackBar = CustomSnackBar(parent, text)
            snackBar.duration = duration
            return snackBar
        }
    }
}
