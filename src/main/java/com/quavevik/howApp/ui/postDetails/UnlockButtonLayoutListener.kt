/*
 * Runs once: on the first layout pass it unregisters itself and then reads the unlock button's
 * measured size.
 */
package com.quavevik.howApp.ui.postDetails

import android.util.Log
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

/** Gives the cancel button the unlock button's width once the unlock button is laid out */
class UnlockButtonLayoutListener(
    private val unLockButton: RelativeLayout,
    private val cancelButton: TextView?
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        unLockButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val width = unLockButton.measuredWidth
        val height = unLockButton.measuredHeight
        // When the measured height is 0, or cancelButton is null, the cancel button's width is
        // left unchanged.
        if (height > 0) {
            cancelButton?.let { cancel ->
                cancel.layoutParams.width = width
                Log.i("wopeiwpewew", "$height ${cancel.layoutParams.width}")
            }
        }
    }
}
