/*
 * Offers keyboard and link-styling helpers, each both as a plain function and as an extension that
 * delegates to it.
 */
package com.quavevik.howApp.utils

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * Hides the keyboard of the focused view of the activity that context is.
 */
fun hideSoftKeyboard(context: Context) {
    // A context that is not an Activity returns without doing anything.
    val activity = context as? Activity ?: return
    val view = activity.currentFocus ?: View(activity)
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideSoftKeyboardOf")
fun Context.hideSoftKeyboard() = hideSoftKeyboard(this)

/**
 * Keeps the text's links clickable but draws them without an underline.
 */
fun removeLinksUnderline(textView: TextView) {
    // The spans are edited on a copy, and the copy is set back on the view at the end.
    val text = SpannableString(textView.text)
    // Each URLSpan is replaced at its own start and end with one that has the same url.
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(object : URLSpan(span.url) {
            override fun updateDrawState(ds: TextPaint) {
                // super is called first, so the link colour it sets is kept, and only the
                // underline is turned off.
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.text = text
}

@JvmName("removeLinksUnderlineOf")
fun TextView.removeLinksUnderline() = removeLinksUnderline(this)
