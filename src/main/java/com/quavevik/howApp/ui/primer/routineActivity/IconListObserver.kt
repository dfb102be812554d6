/*
 * Handles each new page list of icons. It hides the icon spinner and passes the list to the
 * fragment's icon adapter. Then, off the main thread, it picks the first icon as the default when
 * the view model reports any icons. It stores that icon's id in the fragment's iconData and loads
 * its thumbnail into the selected-icon image back on the UI thread.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.IconData
import org.jetbrains.anko.doAsync

class IconListObserver(private val fragment: RoutineActivityFragment) : Observer<PagedList<IconData>> {
    override fun onChanged(pagedList: PagedList<IconData>?) {
        if (pagedList != null) {
            val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.fragment_routine_activity_icon_progress_bar)
            progressBar.visibility = View.GONE

            fragment.iconAdapter.submitList(pagedList)
            fragment.doAsync {
                if(fragment.routineViewModel.totalIconCount > 0) {
                    // Reading index 0 of a PagedList gives null if that item isn't loaded, which
                    // leaves iconData null.
                    fragment.iconData = pagedList[0]?.iconId
                    val mediaUrl = Uri.Builder()
                        .scheme("https")
                        .authority("thehowapp.com")
                        .appendPath("thumbnail")
                        .appendPath(pagedList[0]?.media)
                        .build()

                    fragment.requireActivity().runOnUiThread {
                        // The fragment must still have a context when this runs; if it doesn't,
                        // this throws.
                        Glide.with(fragment.context ?: throw NullPointerException()).load(mediaUrl).into(fragment.requireView().findViewById<ImageView>(R.id.fragment_routine_activity_selected_icon_image_view))
                    }
                }
            }
        }
    }
}
