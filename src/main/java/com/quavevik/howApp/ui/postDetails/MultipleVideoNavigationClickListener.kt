/*
 * Steps a multi-video post back by one clip. currentVideo is a shared Ref.IntRef, so other holders
 * of that reference see the decrement. After moving, the listener updates the arrow visibility and
 * rebuilds the player with setUpExoPlayer at the new index. It passes either the offline paths or
 * the online media list, depending on offlineVideo.
 */
package com.quavevik.howApp.ui.postDetails

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import kotlin.jvm.internal.Ref

internal class MultipleVideoNavigationClickListener(
    private val fragment: ContentDetailsFragment,
    private val currentVideo: Ref.IntRef,
    private val offlineVideo: Boolean,
    private val mediaUri: Uri,
    private val listOfOfflineMedia: List<String>,
    private val listOfMedia: List<ForYouPostMultipleMedia>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // At index 0 the tap does nothing, so the index never goes negative.
        if (currentVideo.element != 0) {
            currentVideo.element = currentVideo.element - 1
            // From index 1 the index drops to 0 and the previous arrow is hidden. The next arrow
            // is shown in both branches, since a later clip always exists after moving back.
            if (currentVideo.element == 0) {
                fragment.requireView()
                    .findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                    View.INVISIBLE
                fragment.requireView()
                    .findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                    View.VISIBLE
            } else {
                fragment.requireView()
                    .findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                    View.VISIBLE
                fragment.requireView()
                    .findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                    View.VISIBLE
            }
            // Exactly one list is passed; the other goes as null.
            if (offlineVideo) {
                fragment.setUpExoPlayer(
                    mediaUri,
                    listOfMedia = null,
                    listOfOfflineMedia = listOfOfflineMedia,
                    currentPosition = currentVideo.element
                )
            } else {
                fragment.setUpExoPlayer(
                    mediaUri,
                    listOfMedia = listOfMedia,
                    listOfOfflineMedia = null,
                    currentPosition = currentVideo.element
                )
            }
        }
    }
}
