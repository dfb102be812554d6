package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ClapDetailsUser
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.exoplayer2.SimpleExoPlayer
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.ohoussein.playpause.PlayPauseView
import dagger.android.support.DaggerFragment
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ContentDetailsFragment : DaggerFragment(),
    SeekBar.OnSeekBarChangeListener,
    MediaPlayer.OnCompletionListener {

    private var authorId: String? = null
    private var authorName: String? = null
    private var postModel: PostModel? = null
    private var exoPlayer: SimpleExoPlayer? = null
    private var mediaPlayer: MediaPlayer? = null
    private var mixPanelApi: MixpanelAPI? = null
    private var source: String? = null

    //Dialogs
    private var guestLoginDialog: AlertDialog? = null
    private fun showMessageDialog(hostId: String) {
        val sendMessageView = layoutInflater.inflate(R.layout.view_send_message, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(sendMessageView)
        val dialog = builder.create()
        dialog.window?.setGravity(Gravity.TOP)
        dialog.show()
        val authorTextView = sendMessageView.findViewById<TextView>(R.id.view_send_message_to_text_view)

        // Requires postModel and its author to be set before the dialog opens, otherwise this
        // throws.
        authorTextView.text = "To ${postModel!!.extras?.author!!.name}"

        val sendMessageButton = sendMessageView.findViewById<TextView>(R.id.view_send_message_text_view)
        sendMessageView.findViewById<ImageView>(R.id.view_send_message_back_image_view).setOnClickListener {
            lifecycleActivity!!.hideSoftKeyboard()
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        sendMessageButton.setOnClickListener {
            // The keyboard is hidden before dismissing, because it was opened for the message
            // field.
            lifecycleActivity!!.hideSoftKeyboard()
            listener.onMessageSentToHost(hostId)
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    fun showLoginDialogForGuest() {
        val loginDialogView = layoutInflater.inflate(R.layout.view_suggestion_for_guest, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(loginDialogView)
        // The dialog is kept in a field so the click handlers below can dismiss it. A second call
        // replaces the stored reference.
        guestLoginDialog = builder.create()
        guestLoginDialog?.setCanceledOnTouchOutside(true)
        guestLoginDialog?.window?.setGravity(Gravity.BOTTOM)
        guestLoginDialog?.show()
        val cancelRequestTextView = loginDialogView.findViewById<TextView>(R.id.view_guest_cancel_text_view)

        cancelRequestTextView.setOnClickListener {
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
        }

        val loginTextView = loginDialogView.findViewById<TextView>(R.id.view_guest_login_text_view)

        loginTextView.setOnClickListener {
            // Playback is paused before the login screen opens so the audio does not keep running
            // behind it.
            mediaPause()
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
            lifecycleActivity?.let {
                val loginIntent = Intent(it, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }

        val signUpTextView = loginDialogView.findViewById<TextView>(R.id.view_guest_signup_text_view)

        signUpTextView.setOnClickListener {
            mediaPause()
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
            lifecycleActivity?.let {
                val registerIntent = Intent(it, RegisterActivity::class.java)
                startActivity(registerIntent)
            }
        }
    }

    // Media Cycle
    private fun mediaPause() {
        exoPlayer?.let {
            if (it.playWhenReady) {
                exoPlayer?.playWhenReady = false
            }
        }
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    //Helpers
    private fun updateMediaInfo(mediaFile: String?, fileType: String): MediaInfoModel {
        // Encoding the whole URL first keeps characters such as spaces from making the extension
        // lookup fail. For example, ".../docs/lesson plan.pdf" gives the extension "pdf" and the
        // docName "lesson plan.pdf".
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
        // Throws if mediaFile is null or the URI has no path segment.
        val docName = (Uri.parse(mediaFile!!).lastPathSegment)!!

        val mediaInfoModel = MediaInfoModel(docName, fileType, fileExtension, mediaFile)
        return mediaInfoModel
    }

    private fun getAgeGroupKey(ageGroup: MutableList<String>?): List<String>? {
        // Maps each age group label to its key. A null list gives null, not an empty list.
        return ageGroup?.map { Constants.getAgeGroupKeys(it) }
    }

    lateinit var listener: NavigationInterface
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationInterface, otherwise this cast throws
        // ClassCastException on attach.
        listener = context as NavigationInterface
    }

    interface NavigationInterface {
        fun cancelledUser()
        fun clickedOnProfile(userId: String)
        fun playInWebView(url: String)
        fun openPdfReader(filePath: String, fileName: String)
        fun onPostCommentsClicked(postId: String, postAuthor: String)
        fun onSavePostClicked(postId: String, postTitle: String, from: String)
        fun onPostEditClicked(isQuickPost: Boolean)
        fun onAddToRoutineClicked(postId: String)
        fun onUploadPhotoClicked(calledFrom: String)
        fun onMessageSentToHost(hostId: String)
        fun onClapDetailsClicked(postId: String)
        fun playOnFullScreenModeClicked(mediaUri: String, currentPosition: Long, mutePlayer: Boolean)
        fun unPaidUser()
        fun subscribe()
        fun buyCoinsClicked()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags by the user seek the player. Progress set from code, such as the reset in
        // onCompletion, must not seek back into the track.
        if (fromUser) {
            mediaPlayer?.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Rewinds the bar and flips the play/pause icon back, since playback stopped without a
        // tap. requireView throws if the view is already destroyed.
        requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).progress = 0
        requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view).toggle()
    }


    // MixPanel
    fun startMixPanel(type: String, post: PostModel?, profileId: String?, profileName: String?) {
        try {
            val props = JSONObject()
            if (type == "profile" && profileId != null && profileName != null) {
                props.put("profile_name", profileName)
                props.put("profile_id", profileId)
            }
            if (type == "postDetails" && post?.extras != null) {
                // Falls back to the single category when the categories list is null or empty.
                if (post.extras?.categories.isNullOrEmpty()) {
                    props.put("categories", post.extras!!.category)
                } else {
                    props.put("categories", post.extras!!.categories.toString())
                }
                if (post.extras?.age_group.isNullOrEmpty().not()) {
                    props.put("age_group", post.extras!!.age_group.toString())
                }
                // JSONObject.put with a null value removes the key, so a missing author leaves
                // these properties out instead of sending null.
                props.put("author_id", authorId)
                props.put("author_name", authorName)

            } else if (type == "CONTENT_UNLOCK") {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                val totalCoins = sharedPreferences.getLong(Constants.TOTAL_COINS, 0L)
                props.put("coins", totalCoins)
            } else if (type == "addToShelf") {
                props.put("status", Constants.INITIATED)
            } else if (type == "addToRoutine") {
                props.put("status", Constants.INITIATED)
            } else if (type == "delete") {
                props.put("type", Constants.PUBLISHED)
            }
            // A source is resolved only for content taps. Any other event is attributed to the
            // details page itself.
            if (source != null && type == "postDetails") {
                when (source!!) {
                    "home" -> props.put("source", Constants.HOME_PAGE)
                    "share" -> props.put("source", Constants.PROFILE_ACTIVITY_PAGE)
                    "following" -> props.put("source", Constants.PROFILE_CLAP_PAGE)
                    "search" -> props.put("source", Constants.SEARCH_PAGE)
                    "contentFilterPage" -> props.put("source", Constants.CONTENT_FILTER_PAGE)
                    "today" -> props.put("source", Constants.NEW_TODAY_PAGE)
                    "notification" -> props.put("source", Constants.NOTIFICATION_PAGE)
                    Constants.PURCHASE_CONTENT_PAGE -> props.put("source", Constants.PURCHASE_CONTENT_PAGE)
                    Constants.PAID_STORIES_PAGE -> props.put("source", Constants.PAID_STORIES_PAGE)
                    "lessonPlan" -> props.put("source", Constants.LESSON_PLAN_PAGE)
                    else -> {
                        // Unrecognised sources are reported as the home page.
                        props.put("source", Constants.HOME_PAGE)
                    }
                }
            } else {
                props.put("source", Constants.CONTENT_DETAILS_PAGE)
            }

            post?.extras?.let {
                // Unlock events use "post_title" and "author" as keys, while all other events use
                // "title" and "post_author".
                if (type == "CONTENT_UNLOCK") {
                    props.put("post_id", it._id)
                    props.put("post_title", it.title)
                    it.author?.let { author -> props.put("author", author._id) }
                } else {
                    props.put("post_id", it._id)
                    props.put("title", it.title)
                    if (type == "clap" || type == "comment") {
                        it.author?.let { author -> props.put("post_author", author._id) }
                    }
                }
            }
            val event: String = when (type) {
                "postDetails" -> Constants.CONTENT_TAPPED
                "clap" -> Constants.TAPPED_CLAP
                "share" -> Constants.SHARE_TAPPED
                "subscribe" -> Constants.SUBSCRIBE_BUTTON_TAPPED
                "comment" -> Constants.COMMENT_TAPPED
                "profile" -> Constants.PROFILE_VIEWED
                // the unlock event is tracked under its type name
                "CONTENT_UNLOCK" -> "CONTENT_UNLOCK"
                "addToShelf" -> Constants.ADD_TO_SHELF
                "addToRoutine" -> Constants.ADD_TO_ROUTINE
                "delete" -> Constants.POST_DELETED
                else -> ""
            }
            Log.i("xmcmxv", "$props $type $event")
            // Nothing is tracked while mixPanelApi is null.
            mixPanelApi?.track(event, props)

        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    //other
    private fun getMediaUrl(userImage: String?): Uri? {
        var mediaUri: Uri? = null
        if (!userImage.isNullOrEmpty()) {
            val builder = Uri.Builder()
            Log.i("mediagr", "")
            builder
                .scheme("https")
                .authority("media-cdn.example")
                .appendPath("thumbnail")
                .appendPath(userImage)
            mediaUri = builder.build()

        }
        // Null when userImage is null or empty.
        return mediaUri
    }

    fun setClapUserView(clapCount: Long, clapped: Int, clapDetails: MutableList<ClapDetailsUser>) {
        if (clapped == 1) {
            requireView().findViewById<TextView>(R.id.fragment_content_details_textView1).text = "${resources.getString(R.string.youAnd)} $clapCount ${resources.getString(R.string.claps)}"

        } else {
            requireView().findViewById<TextView>(R.id.fragment_content_details_textView1).text = "$clapCount ${resources.getString(R.string.claps)}"
        }

        // Every avatar is hidden first so that slots from an earlier call with more clappers do
        // not stay visible after a shorter list arrives.
        requireView().findViewById<ImageView>(R.id.fragment_content_details_roundedImage0).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.fragment_content_details_roundedImage1).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.fragment_content_details_roundedImage2).visibility = View.GONE
        val userImages = mutableListOf<Uri?>()
        for (clapDetail in clapDetails) {
            if (!clapDetail.image.isNullOrEmpty()) {
                val uri = getMediaUrl(clapDetail.image)
                // Clappers sharing the same image would otherwise fill several slots with one
                // picture. Uri equality compares the built string.
                if (!userImages.contains(uri)) {
                    userImages.add(uri)
                }
            }
        }

        // Avatar slots are filled in order from the deduplicated list, at most three. For example,
        // five clappers where two share an image give four unique URIs, and only the first three
        // are shown.
        val images = arrayOf<ImageView>(
            requireView().findViewById(R.id.fragment_content_details_roundedImage0),
            requireView().findViewById(R.id.fragment_content_details_roundedImage1),
            requireView().findViewById(R.id.fragment_content_details_roundedImage2)
        )

        if (userImages.isNotEmpty()) {
            var size = 3
            if (userImages.size <= 3) {
                size = userImages.size
            }
            for (i in 0 until size) {

                if (userImages[i] != null) {
                    images[i].visibility = View.VISIBLE
                    // Neither the disk nor the memory cache is used, so each call fetches the
                    // thumbnail again.
                    Glide.with(context!!).load(userImages[i])
                        .centerCrop().circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(images[i])
                } else {
                    images[i].visibility = View.GONE
                }
            }

        }
    }
}
