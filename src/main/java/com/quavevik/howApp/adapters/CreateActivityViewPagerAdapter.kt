/*
 * Pages a ViewPager through four views that already exist inside the container. Each one is looked
 * up by id instead of being inflated or added, and the found view is its own page key.
 */
package com.quavevik.howApp.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.quavevik.howApp.R

class CreateActivityViewPagerAdapter(val context: Context) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Positions 0 to 3 map, in order, to the views named one, two, four and five.
        val resId = when (position) {
            0 -> R.id.fragment_create_activity_view_one
            1 -> R.id.fragment_create_activity_view_two
            2 -> R.id.fragment_create_activity_view_four
            3 -> R.id.fragment_create_activity_view_five
            else -> 1
        }
        val view = container.findViewById<View>(resId)
        return view
    }

    override fun getCount(): Int {
        // The fixed count of 4 matches the four positions mapped in instantiateItem.
        return 4
    }
}
