/*
 * Keeps the indicator dots matching the selected ViewPager page; the scrolling callbacks do
 * nothing.
 */
package com.quavevik.howApp.ui.postDetails

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.quavevik.howApp.R

internal class InitializePageChangeListener(private val outer: PostDetailsObserver) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {

    }

    /**
     * Resets all dotscount dots, then activates the selected one: with 3 dots and page 1, only dot
     * 1 ends up active.
     */
    override fun onPageSelected(i: Int) {
        for (i in 0 until this.outer.fragment.dotscount) {
            this.outer.fragment.dots!![i]?.setImageDrawable(ContextCompat.getDrawable(this.outer.fragment.context!!, R.drawable.non_active_dots))
        }
        // Here i is the page index again, because the loop's i went out of scope with the loop.
        this.outer.fragment.dots!![i]?.setImageDrawable(ContextCompat.getDrawable(this.outer.fragment.context!!, R.drawable.active_dot))
    }

    override fun onPageScrollStateChanged(i: Int) {

    }
}
