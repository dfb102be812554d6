/*
 * Blocks the ViewPager's swipe handling behind a flag, and leaves setCurrentItem working.
 */
package com.quavevik.howApp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages the user can swipe only while paging is enabled; code can always change
 * the page.
 */
class NonSwipeableViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * Paging starts enabled, so the pager swipes normally until setPagingEnabled(false) is called.
     */
    private var pagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    /**
     * When paging is disabled, short-circuiting skips super, so the pager never tracks a drag, and
     * touches reach the child pages instead.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = pagingEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = pagingEnabled && super.onTouchEvent(ev)
}
