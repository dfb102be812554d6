package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.preference.PreferenceManager
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.entity.SnapAndShareData
import com.quavevik.howApp.ui.comments.CommentsViewModel
import com.quavevik.howApp.ui.share.ShareMediaViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard

import dagger.android.support.DaggerFragment

import javax.inject.Inject

/**
 * Hosts the post detail screen. Every navigation goes through listener, and both ViewModels are
 * injected, so neither may be used before injection.
 */
class ContentDetailsFragment : DaggerFragment(), SeekBar.OnSeekBarChangeListener,
    MediaPlayer.OnCompletionListener{
    /**
     * Must be assigned before any click handler runs, or the first tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: NavigationInterface
    /**
     * While null, commentClicked does nothing, and a successful upload in getMediaId throws at
     * postId!!.
     */
    var postId: String? = null
    @Inject
    lateinit var commentsViewModel: CommentsViewModel
    @Inject
    lateinit var shareMediaViewModel: ShareMediaViewModel

    private var postModel: PostModel? = null

    interface NavigationInterface {
        fun onPostEditClicked(isQuickPost: Boolean)
        fun onSavePostClicked(postId: String, postTitle: String, from: String)
        fun onUploadPhotoClicked(calledFrom: String)
        fun onAddToRoutineClicked(postId: String)
        fun unPaidUser()
        fun cancelledUser()
        fun clickedOnProfile(userId: String)
        fun onPostCommentsClicked(postId: String, postAuthor: String?)
        fun onClapDetailsClicked(postId: String)
        fun subscribe()
        fun openPdfReader(filePath: String, fileName: String)
        fun buyCoinsClicked()
        fun onMessageSentToHost(hostId: String)
        fun playOnFullScreenModeClicked(
            mediaUri: String,
            currentPosition: Long,
            mutePlayer: Boolean
        )

        fun playInWebView(url: String)
    }

    /**
     * Shows the snap-and-share dialog. Send posts the photo as a comment, and the cancel icon asks
     * the host to pick another photo.
     */
    private fun showPopupForSnapAndShare(snapAnShareData: SnapAndShareData?) {
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.view_for_snap_and_share, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        val backgroundDrawable = ColorDrawable(Color.TRANSPARENT) as Drawable
        // InsetDrawable takes pixels, so this 350 px top gap looks smaller on denser screens.
        val insetValue = 350
        val insetDrawable = InsetDrawable(backgroundDrawable, 0, insetValue, 0, 0)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.window?.setBackgroundDrawable(insetDrawable as Drawable?)
        dialog.show()
        view.findViewById<ImageView>(R.id.view_for_snap_and_share_close_image_view)
            .setOnClickListener(snapAndShareCloseListener(dialog))
        val editText = view.findViewById<EditText>(R.id.view_for_snap_and_share_edit_text)
        // setRawInputType keeps multi-line wrapping while the keyboard still shows a Done key
        // instead of Enter.
        editText.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Returning false keeps the default Done handling. Only the keyboard is
                    // hidden, and the dialog stays open.
                    lifecycleActivity!!.hideSoftKeyboard()
                    return false
                }
                return false
            }
        })
        view.findViewById<TextView>(R.id.view_for_snap_and_share_text_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The dialog closes before the image is checked, so a missing image leaves
                    // only the toast.
                    if (dialog.isShowing) dialog.dismiss()
                    lifecycleActivity!!.hideSoftKeyboard()
                    if (snapAnShareData?.image != null) {
                        // A new SnapAndShareData carries the typed caption in place of the text
                        // that was passed in.
                        getMediaId(
                            SnapAndShareData(
                                snapAnShareData!!.set,
                                editText.text.toString(),
                                snapAnShareData!!.image
                            )
                        )
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.emptyImageError),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            })
        view.findViewById<ImageView>(R.id.view_for_snap_and_share_cancel_image_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (dialog.isShowing)
                        dialog.dismiss()
                    // The tag tells the host which screen asked for the photo.
                    listener.onUploadPhotoClicked("ContentDetailsFragment")
                }
            })
        val progressBar =
            view.findViewById<ProgressBar>(
                R.id.view_for_snap_and_share_progress_bar
            )

        val imageView =
            view.findViewById<ImageView>(
                R.id.view_for_snap_and_share_post_image_view
            )
        val userImageView = view.findViewById<ImageView>(
            R.id.view_for_snap_and_share_user_image_view
        )
        val userNameTextView = view.findViewById<TextView>(
            R.id.view_for_snap_and_share_user_name_text_view
        )
        // Disk and memory caching are both off, so each opening decodes the image again.
        Glide.with(context!!)
            .load(snapAnShareData?.image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .listener(snapAndShareImageListener(progressBar))
            .into(imageView)
        val profileImage = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.PROFILE_IMAGE, null)
        // A missing stored name shows as empty text.
        userNameTextView.text =
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                .getString(Constants.USER_NAME, null)
        if (profileImage != null) {
            val uri = Uri.Builder().scheme("https").authority("images.example")
                .appendPath("thumbnail").appendPath(profileImage).build()
            Glide.with(context!!)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(userImageView)

        }


    }

    /**
     * Uploads the image, then waits for a status string. "success" posts the caption with the
     * returned media id as a comment, and "error" hides the progress overlay and shows a toast. A
     * null or any other value is ignored.
     */
    private fun getMediaId(snapAnShareData: SnapAndShareData?) {
        if (snapAnShareData?.image != null) {
            view!!.findViewById<View>(
                R.id.fragment_content_details_progress_bar_container
            ).visibility = View.VISIBLE
            // "IMAGE" is the media type sent with the upload.
            shareMediaViewModel.uploadMedia(snapAnShareData.image, "IMAGE")
            // The upload result arrives as a status string
            shareMediaViewModel.getToastMessage().observe(this, observer@{
                if(it == null)
                    return@observer
                when(it) {
                    "success" -> {
                        Log.i("woeurowe",it)
                        // The media id is read only after success, when the ViewModel holds the
                        // uploaded id.
                        commentsViewModel.addComments(
                            postId!!,
                            snapAnShareData.text,
                            shareMediaViewModel.getMediaId()
                        )
                    }
                    "error" -> {
                        view!!.findViewById<View>(
                            R.id.fragment_content_details_progress_bar_container
                        ).visibility = View.GONE
                        Toast.makeText(requireActivity(),
                            R.string.errorWhileUploadingMedia,Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }


    /**
     * Guests get the login dialog. Signed-in users open comments only once postId is set, and the
     * author id may be null.
     */
    private fun commentClicked(isGuest: Boolean) {
        if (isGuest) {
            showLoginDialogForGuest()
        } else {
            if (postId != null) {
                startMixPanel("comment", postModel,null,null)
                listener.onPostCommentsClicked(
                    postId!!,
                    postModel?.extras?.author?._id
                )
            }
        }
    }

    /**
     * Reuses the post's more-options layout and relabels two rows: the claps row becomes
     * printables, the share row becomes offline download.
     */
    private fun showDownloadOptions() {
        val layoutInflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(
            R.layout.view_post_more_option, null
        )
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        val backgroundDrawable = ColorDrawable(Color.TRANSPARENT) as Drawable
        // 20 px on every side keeps the bottom sheet off the screen edges.
        val insetValue = 20
        val insetDrawable =
            InsetDrawable(
                backgroundDrawable,
                insetValue,
                insetValue,
                insetValue,
                insetValue
            )
        dialog.window?.setBackgroundDrawable(insetDrawable as Drawable?)
        dialog.show()
        view.findViewById<TextView>(
            R.id.view_post_cancel_text_view
        ).setOnClickListener(
            downloadCancelListener(dialog)
        )
        val printablesTextView =
            view.findViewById<TextView>(
                R.id.view_post_cancel_all_claps_text_view
            )
        printablesTextView.text = resources.getString(R.string.downloadPrintables)
        val downloadForOffline =
            view.findViewById<TextView>(R.id.view_post_share_text_view)
        downloadForOffline.text = resources.getString(R.string.downloadForOffline)


        // Printables show only when printable_available is exactly true. A missing post, a null
        // flag or false hides the row.
        if (postModel!=null &&
            postModel!!.extras?.printable_available!=null &&
            postModel!!.extras?.printable_available!!
        ) {
            printablesTextView.visibility = View.VISIBLE
        } else {
            printablesTextView.visibility = View.GONE
        }
        // The listener is set either way, but a GONE row can't be tapped.
        printablesTextView.setOnClickListener(
            printablesClickListener(dialog)
        )
        downloadForOffline.setOnClickListener(
            offlineClickListener(dialog)
        )

    }

}
