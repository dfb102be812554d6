/*
 * Shows a list of image paths as a plain grid of fixed 270 by 270 pixel cells loaded through
 * Glide.
 */
package com.quavevik.howApp.ui.addMedia

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide

import java.util.ArrayList

class GridImageAdapter(
    val context: Activity,
    val listOfImages: ArrayList<String>
) : BaseAdapter() {
    override fun getCount(): Int {
        return listOfImages.size
    }

    /**
     * Returns the position itself, not the path.
     */
    override fun getItem(position: Int): Any? {
        return position
    }

    /**
     * A recycled view is reused as an ImageView; a new cell is finally set to FIT_XY, which
     * stretches the image to fill the cell.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val imageView: ImageView
        if (convertView == null) {
            imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.layoutParams = AbsListView.LayoutParams(270, 270)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            imageView = convertView as ImageView
        }

        Glide.with(context).load((listOfImages[position])).into(imageView)
        return imageView
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
