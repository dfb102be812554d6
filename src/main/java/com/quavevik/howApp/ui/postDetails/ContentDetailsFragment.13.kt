package com.quavevik.howApp.ui.postDetails

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DownloadContentModel
import com.google.android.exoplayer2.ui.PlayerView
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class ContentDetailsFragment : DaggerFragment(),
    SeekBar.OnSeekBarChangeListener,
    MediaPlayer.OnCompletionListener {

    private var mediaPlayer: MediaPlayer? = null

    @Inject
    lateinit var postDetailsViewModel: PostDetailsViewModel

    /**
     * Reading postId or source before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var postId: String
    private lateinit var source: String

    // Shows the views that fit the post's type and loads its online or offline media.
    private fun setupMedia(
        postData: DownloadContentModel
    ) {
        val mediaUri = Uri.Builder()
            .scheme("https")
            .authority("content-host.example")
            .appendPath("media")
            .appendPath(postData.media)
            .appendPath(postData.post_id)
        // appendQueryParameter encodes the token, so reserved characters in it cannot split the
        // query.
        mediaUri.appendQueryParameter(
            "access_token",
            postDetailsViewModel.getAccessToken()
        )
        val uri = mediaUri.build()

        // The match is exact and case-sensitive, so "image" falls through to the else branch.
        when (postData.post_type) {
            "IMAGE" -> {
                requireView().findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                    View.GONE
                // `isEmpty() != false` is true for both a null and an empty list. A null fileName
                // selects the online uri and a non-null one the local filePath. The four
                // conditions cover every combination, so the innermost ifs never skip.
                if ((postData.multiple_media?.isEmpty() != false) && postData.fileName == null) {
                    setUpSingleMedia(uri, false)
                } else {
                    if (postData.multiple_media?.isNotEmpty() == true && postData.fileName == null) {
                        setUpMultipleMedia(postData.multiple_media, null, postData.post_type)
                    } else {
                        if (postData.multipleFilePath?.isEmpty() != false && postData.fileName != null) {
                            val filePath = Uri.parse(postData.filePath)
                            setUpSingleMedia(filePath, true)
                        } else {
                            if (postData.multipleFilePath?.isNotEmpty() == true && postData.fileName != null) {
                                setUpMultipleMedia(null, postData.multipleFilePath, postData.post_type)
                            }
                        }
                    }
                }
            }
            "VIDEO" -> {
                requireView().findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.fragment_content_details_player_view_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
                    View.GONE
                // A single video has no neighbours, so the previous and next arrows are hidden.
                if ((postData.multiple_media?.isEmpty() != false) && postData.fileName == null) {
                    setUpExoPlayer(uri, null, null, 0)
                    requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                        View.GONE
                } else {
                    if (postData.multiple_media?.isNotEmpty() == true && postData.fileName == null) {
                        setUpMultipleVideo(uri, postData.multiple_media, null, false)
                    } else {
                        // This is the same test as for images: a null or empty multipleFilePath
                        // with a fileName plays one local file.
                        if (postData.multipleFilePath?.isEmpty() != false && postData.fileName != null) {

                            val filePath = Uri.parse(postData.filePath)
                            setUpExoPlayer(filePath, null, null, 0)
                            requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                                View.GONE
                            requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                                View.GONE
                        } else {
                            if (postData.multipleFilePath?.isNotEmpty() == true && postData.fileName != null) {
                                val filePath = Uri.parse(postData.filePath)
                                // For several local videos, filePath is passed as the uri
                                // alongside the whole multipleFilePath list. No online list is
                                // passed.
                                setUpMultipleVideo(filePath, null, postData.multipleFilePath, true)
                            }
                        }
                    }
                }

            }
            "AUDIO" -> {
                mediaPlayer?.setOnCompletionListener(this)
                mediaPlayer = MediaPlayer()
                // Audio hides every image, video and pager container and shows only the audio
                // player.
                requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.fragment_content_details_player_view_layout).visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                    View.VISIBLE
                loadAudio(postData.title)
            }
            "URL" -> {
                requireView().findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.fragment_content_details_player_view_layout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
                    View.GONE

                // For URL posts the title is tinted and becomes the only interactive element.
                // Tapping it hands postData.title, not a built uri, to the host's web view.
                requireView().findViewById<TextView>(R.id.fragment_content_details_title_text_view).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tms_blue
                    )
                )

                requireView().findViewById<TextView>(R.id.fragment_content_details_title_text_view)
                    .setOnClickListener {
                        getListener().playInWebView(postData.title)
                    }
            }
            else -> {
                // Any unrecognised post_type shows the launcher icon in the image view as a
                // placeholder.
                requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
                    View.GONE
                requireView().findViewById<PlayerView>(R.id.fragment_content_details_player_view).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
                    View.GONE
                // The safe call lets this branch run on a layout without the progress bar.
                requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar)?.visibility =
                    View.GONE
                // Glide is started only while a context is present.
                context?.let {
                    Glide.with(it)
                        .load(R.mipmap.ic_launcher)
                        .into(requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view))
                }
            }
        }
    }

    /**
     * These are empty because SeekBar.OnSeekBarChangeListener requires them, and dragging needs no
     * handling here.
     */
    override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {

    }

    override fun onStartTrackingTouch(p0: SeekBar?) {
    }

    /**
     * This is the callback set the fragment raises for navigation and actions it cannot handle
     * itself. The hosting component implements it.
     */
    interface NavigationInterface {
        fun onPostCommentsClicked(postId: String, postAuthor: String)
        fun onSavePostClicked(postId: String, postTitle: String, from: String)
        fun subscribe()
        fun playOnFullScreenModeClicked(mediaUri: String, currentPosition: Long, mutePlayer: Boolean)
        fun unPaidUser()
        fun cancelledUser()
        fun onPostEditClicked(isQuickPost: Boolean)
        fun onUploadPhotoClicked(calledFrom: String)
        fun onClapDetailsClicked(postId: String)
        fun buyCoinsClicked()
        fun onAddToRoutineClicked(postId: String)
        fun clickedOnProfile(userId: String)
        fun playInWebView(url:String)
        fun onMessageSentToHost(hostId: String)
        fun openPdfReader(filePath:String, fileName:String)
    }

    /**
     * Arguments are stored under "post_id" and "source". The code reading them back must use the
     * same keys, or postId and source stay unset.
     */
    companion object {
        @JvmStatic
        fun newInstance(postId: String, source: String) =
            ContentDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("post_id", postId)
                    putString("source", source)
                }
            }
    }
}
