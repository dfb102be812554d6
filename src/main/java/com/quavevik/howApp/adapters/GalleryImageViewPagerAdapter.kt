/*
 * Shows one image per page from a MediaInfoModel list. For each position it inflates the slider
 * layout and has Glide load that item's filePath into the layout's ImageView. The inflated view is
 * added to the ViewPager and returned as the page key. destroyItem detaches it again, and
 * isViewFromObject matches by identity.
 */
package com.quavevik.howApp.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.MediaInfoModel

class GalleryImageViewPagerAdapter(val context: Context,val listOfImages:List<MediaInfoModel>) : PagerAdapter() {

    private var layoutInflater: LayoutInflater? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        Log.i("GalleryList",listOfImages.size.toString())
        // The inflater is fetched again on every page creation; the field keeps only the latest
        // one.
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with a null parent, so the root's layout params are not applied
        // until addView attaches it.
        val view = layoutInflater!!.inflate(R.layout.custom_gallery_image_slider, null)
        Glide.with(context).load(listOfImages[position].filePath).into(view.findViewById<ImageView>(R.id.imageView))
        (container as ViewPager).addView(view, 0)
        return view
    }

    /**
     * An empty list gives zero pages, and the pager then never asks instantiateItem for an index.
     */
    override fun getCount(): Int {
        return listOfImages.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
