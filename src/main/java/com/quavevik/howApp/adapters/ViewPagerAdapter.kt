/*
 * Pages three views that are already in the container, and keeps each one found in a map by
 * position so it can be added back after destroyItem has removed it.
 */
package com.quavevik.howApp.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.quavevik.howApp.R

class ViewPagerAdapter : PagerAdapter() {

    private val pages = HashMap<Int, View>()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return 3
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val id = when (position) {
            0 -> R.id.fragment_add_media_gallery_view
            1 -> R.id.fragment_add_media_capture_photo_view
            2 -> R.id.fragment_add_media_capture_video_view
            else -> 0
        }
        // Lookup order: a view still in the container is used first, and otherwise the cached view
        // for that position is re-added. When neither exists the method returns at once and caches
        // nothing.
        val view = container.findViewById<View>(id)
            ?: pages[position]?.also { container.addView(it) }
            ?: return container.findViewById<View>(id)
        pages[position] = view
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

}
