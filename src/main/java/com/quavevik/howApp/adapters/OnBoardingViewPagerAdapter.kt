/*
 * Steps through eight onboarding views that already sit inside the pager container. Each found
 * view is returned as its page key, without inflating or adding anything.
 */
package com.quavevik.howApp.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.quavevik.howApp.R

class OnBoardingViewPagerAdapter : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Positions 0 to 7 map, in order, to onboarding views one to eight.
        val resId = when (position) {
            0 -> R.id.view_on_boarding_one
            1 -> R.id.view_on_boarding_two
            2 -> R.id.view_on_boarding_three
            3 -> R.id.view_on_boarding_four
            4 -> R.id.view_on_boarding_five
            5 -> R.id.view_on_boarding_six
            6 -> R.id.view_on_boarding_seven
            7 -> R.id.view_on_boarding_eight
            else -> 0
        }
        val view = container.findViewById<View>(resId)

        return view
    }

    override fun getCount(): Int {
        // The count of 8 must stay equal to the number of ids mapped in instantiateItem.
        return 8
    }

}
