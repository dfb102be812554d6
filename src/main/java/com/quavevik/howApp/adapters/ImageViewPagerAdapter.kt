/*
 * Pages through a list of image Uris. Each position gets a freshly inflated slider layout, and
 * Glide loads that position's Uri into its ImageView. The page view serves as its own key: it is
 * attached to the ViewPager when instantiated and detached when destroyed. isViewFromObject
 * matches it by identity.
 */
package com.quavevik.howApp.adapters

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.quavevik.howApp.R

class ImageViewPagerAdapter(val context: Context, val listOfMedia: List<Uri>) : PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        Log.i("khskjfhs", " " + listOfMedia.size.toString())
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with a null parent, so its root layout params take effect only
        // once addView attaches it.
        val view = layoutInflater!!.inflate(R.layout.custom_gallery_image_slider, null)
        Glide.with(context).load(listOfMedia[position]).into(view.findViewById<ImageView>(R.id.imageView))
        (container as ViewPager).addView(view, 0)
        return view
    }

    /**
     * An empty Uri list yields zero pages, so no index is ever requested.
     */
    override fun getCount(): Int {
        return listOfMedia.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
