/*
 * Pages six views that already sit inside the pager's container. Each view is looked up by id for
 * its position rather than inflated, and is removed from the container when the pager destroys
 * that page.
 */
package com.quavevik.howApp.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.quavevik.howApp.R

class SubscriptionViewPagerAdapter : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Positions 0 to 5 map to the views numbered one to six, so position 1 returns
     * view_subscription_two.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return container.findViewById<View>(
            when (position) {
                1 -> R.id.view_subscription_two
                0 -> R.id.view_subscription_one
                2 -> R.id.view_subscription_three
                3 -> R.id.view_subscription_four
                4 -> R.id.view_subscription_five
                5 -> R.id.view_subscription_six
                else -> 0
            }
        )
    }

    override fun getCount(): Int {
        return 6
    }
}
