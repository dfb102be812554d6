/*
 * Receives the icon list and appends it to the fragment's listOfIcon. If the loaded activity
 * already has an icon, that icon is marked as chosen: iconData is set, the icon adapter is flagged
 * when one exists, and its thumbnail is loaded into the selected-icon view with Glide.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.IconData

internal class IconListObserver(private val fragment: EditActivityFragment) :
    Observer<List<IconData>> {
    override fun onChanged(list: List<IconData>) {
        fragment.apply {
            // Appends rather than replaces, so each emission adds to what the list already holds.
            listOfIcon.addAll(list)

            //display the icon if there is the selected one
            activityModel?.let {
                it.icon?.let { iconId ->
                    for (i in listOfIcon) {
                        if (i.iconId == iconId) {
                            iconData = i.iconId
                            //the icon adapter may not be set up yet
                            val selectedIconAdapter = try {
                                iconAdapter
                            } catch (e: UninitializedPropertyAccessException) {
                                null
                            }
                            selectedIconAdapter?.setHasSelectedIcon(i.iconId)
                            selectedIconAdapter?.notifyDataSetChanged()

                            val imageUri = Uri.Builder()
                                .scheme("https")
                                .authority("app-media.example")
                                .appendPath("thumbnail")
                                .appendPath(i.media)
                                .build()

                            // context!! throws when the fragment is not attached as the list
                            // arrives.
                            Glide.with(context!!)
                                .load(imageUri)
                                .into(requireView().findViewById<ImageView>(R.id.fragment_edit_activity_selected_icon_image_view))
                        }
                    }
                }
            }

        }


    }
}
