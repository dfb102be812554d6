/*
 * Pages between three views for friends, Facebook friends and contacts, which start out inside the
 * container. Each found view is cached in pages so it can be re-added after the pager has removed
 * it.
 */
package com.quavevik.howApp.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.quavevik.howApp.R

class InviteFriendsAdapter(val context: Context) : PagerAdapter() {

    private val pages = arrayOfNulls<View>(3)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val resId = when (position) {
            0 -> R.id.friend_list
            1 -> R.id.facebook_friend_list
            2 -> R.id.contact_list
            else -> 1
        }
        // On the first visit the view is found by id. After destroyItem has removed it, the lookup
        // returns null and the cached view is added back. A position that is neither found nor
        // cached throws at the !!.
        val view = container.findViewById<View>(resId)
            ?: pages[position]!!.also { container.addView(it) }
        pages[position] = view
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return super.getPageTitle(position)
    }

    override fun getCount(): Int {
        // The count of 3 matches both the id mapping and the size of the pages array.
        return 3
    }
}
