/*
 * Shows one comment with its replies and lets the signed-in user post a reply, clap or unclap the
 * comment and its replies, and delete their own replies. A reply can carry one image picked from
 * device storage. The comment id comes in through the fragment arguments. initialize wires every
 * view listener and LiveData observer, then fetchCommentReplies asks CommentsViewModel for the
 * replies, and its observer fills both the reply list and the header for the parent comment. An
 * image reply goes through getMediaId, which uploads with ShareMediaViewModel first and adds the
 * reply only after the upload reports "success". Clap, delete and upload results all come back as
 * "success"/"error" strings on view-model LiveData.
 */
package com.quavevik.howApp.ui.comments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.InputType
import android.text.util.Linkify
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CommentReplyData
import com.quavevik.howApp.entity.ImageModel
import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.extensions.calcDifference
import com.quavevik.howApp.extensions.convertTimeToMillsInDeviceTime
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.share.ShareMediaViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.utils.removeLinksUnderline
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Date

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

/**
 * Serves as the callback target for both adapters: reply rows report taps, long presses and claps,
 * and the image grid reports which picture was chosen.
 */
class CommentRepliesFragment : DaggerFragment(), ItemCommentReplyAdapter.ItemCallbacks, ItemCommentImageAdapter.OnItemClickCallbacks {
    /**
     * Assigned in initialize; startMixPanel uses a safe call, so tracking is skipped while this is
     * still null.
     */
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Read from the "comment_id" argument in initialize; many calls below dereference it with !!,
     * so the fragment relies on being built through newInstance.
     */
    var commentId: String? = null
    /**
     * Read from default shared preferences under Constants.USER_ID; when it is null, the
     * clap-success handler leaves listOfCommentLikes unchanged.
     */
    var userId: String? = null
    /**
     * The reply adapter receives this same list object, so it is only cleared and refilled in
     * place, followed by notifyDataSetChanged, never reassigned.
     */
    var listOfReplies = mutableListOf<PostCommentsList>()
    /**
     * Ids of users who clapped the parent comment. Each replies response refills it, and a
     * successful clap or unclap edits it locally before sending it to updateIsClapped.
     */
    var listOfCommentLikes = mutableListOf<String>()
    /**
     * Decides whether a tap on the header clap icon claps or unclaps. Set from the server response
     * and flipped only when a clap result reports "success".
     */
    var isClapped = false
    /**
     * Set after a reply is published and consumed by the next fetchCommentReplies. Example: with 3
     * replies loaded, posting one sends a reply count of 4 before reloading.
     */
    var replyAdded = false
    lateinit var adapter: ItemCommentReplyAdapter
    lateinit var userActionViewModel: UserActionViewModel
    lateinit var listener: NavigationInterface
    /**
     * The parent comment from the latest non-empty replies response. The clap icon and the
     * reply-clap analytics dereference it with !!, so they depend on such a response having
     * arrived.
     */
    var commentObject: CommentReplyData? = null
    @Inject
    lateinit var commentsViewModel: CommentsViewModel

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    @Inject
    lateinit var shareMediaViewModel: ShareMediaViewModel
    /**
     * The image last tapped in the picker. When it is non-null, publishing goes through the upload
     * path; it is cleared once a reply succeeds.
     */
    var selectedImage: ImageModel? = null
    lateinit var itemCommentImageAdapter: ItemCommentImageAdapter
    /**
     * Shared by reference with itemCommentImageAdapter and refilled in place by getAllMediaCursor.
     */
    var listOfMediaToSelect: ArrayList<ImageModel> = ArrayList()


    companion object {
        // Stores the id under "comment_id", the same key initialize reads back and the value of
        // COMMENT_ID at the bottom of the file.
        fun newInstance(commentId: String): CommentRepliesFragment {
            val fragment = CommentRepliesFragment()
            val bundle = Bundle()
            bundle.putString("comment_id", commentId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to the host activity, so other fragments in that activity share
        // the same instance. Creating the view throws if no activity is available.
        val activity = lifecycleActivity ?: throw Exception("Invalid Activity")
        userActionViewModel = ViewModelProviders.of(activity).get(UserActionViewModel::class.java)
        return inflater.inflate(R.layout.fragment_comment_replies, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        userId = sharedPref.getString(Constants.USER_ID, null)
        initialize()
    }

    private fun initialize() {
        // setUpImageAdapter must run before any media loading, because getAllMediaCursor notifies
        // the lateinit itemCommentImageAdapter.
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        arguments?.let {
            commentId = it.getString("comment_id")
        }
        requireView().findViewById<ImageView>(R.id.fragment_comment_replies_back_image_view)
            .setOnClickListener {
                lifecycleActivity?.onBackPressed()
            }
        setUpImageAdapter()

        (lifecycleActivity as MainContainerActivity?)?.commentObject()

        // Requests sentence capitalisation and multi-line text, while imeOptions below puts a Done
        // key on the soft keyboard.
        requireView().findViewById<EditText>(R.id.fragment_comment_replies_edit_text)
            .setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        requireView().findViewById<EditText>(R.id.fragment_comment_replies_edit_text).imeOptions =
            EditorInfo.IME_ACTION_DONE

        // Returns false so the editor's default handling of the action still runs after the
        // keyboard is hidden.
        requireView().findViewById<EditText>(R.id.fragment_comment_replies_edit_text)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    lifecycleActivity!!.hideSoftKeyboard()
                }
                return@setOnEditorActionListener false
            }

        requireView().findViewById<ImageView>(R.id.fragment_comment_replies_publish_text_view)
            .setOnClickListener {
                lifecycleActivity?.hideSoftKeyboard()

                // Whitespace-only text is rejected even when an image is selected, so every reply
                // needs some text.
                if (requireView().findViewById<EditText>(R.id.fragment_comment_replies_edit_text).text.toString().isBlank()) {
                    Toast.makeText(context, "Empty Comment", Toast.LENGTH_SHORT).show()
                } else {
                    requireView().findViewById<ProgressBar>(R.id.fragment_comment_replies_progress_bar).visibility =
                        View.VISIBLE

                    // The image path reads the text itself inside getMediaId before the field is
                    // cleared a few lines below, so the order of these steps matters.
                    if (selectedImage != null) {
                        getMediaId()
                    } else {
                        commentsViewModel.addCommentsReply(
                            commentId!!,
                            requireView().findViewById<EditText>(R.id.fragment_comment_replies_edit_text).text.toString(),
                            null
                        )
                    }
                    // The field is emptied as soon as the request is sent, without waiting for the
                    // server's answer.
                    requireView().findViewById<EditText>(R.id.fragment_comment_replies_edit_text).text.clear()
                    requireView().findViewById<EditText>(R.id.fragment_comment_replies_edit_text).isFocusable =
                        false
                    requireView().findViewById<EditText>(R.id.fragment_comment_replies_edit_text).isFocusableInTouchMode =
                        true
                    replyAdded = true

                    // On "success", clears the chosen image, hides the picker and reloads, and
                    // that reload also pushes the new reply count. Any other value shows an error
                    // and hides the spinner.
                    commentsViewModel.addCommentReplyResponse.observeFresh(this, Observer {
                        Log.i("wopeipwe", it.toString())
                        when (it) {
                            "success" -> {
                                selectedImage = null
                                requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_images_recycler_view).visibility =
                                    View.GONE
                                fetchCommentReplies()
                            }
                            else -> {
                                Toast.makeText(requireActivity(), R.string.systemErrorMessage, Toast.LENGTH_SHORT)
                                    .show()
                                requireView().findViewById<ProgressBar>(R.id.fragment_comment_replies_progress_bar).visibility =
                                    View.GONE
                            }
                        }
                    })
                }
            }

        // Only sends the request; isClapped, the like list and the icon change in the response
        // observers, and only when they see "success".
        requireView().findViewById<ImageView>(R.id.fragment_comment_replies_post_clap_icon)
            .setOnClickListener {
                Log.i("skjhfksd", isClapped.toString())
                if (!isClapped) {
                    bookMarkViewModel.clapComment(commentObject!!.comment_id)
                } else {
                    bookMarkViewModel.removeClapFromComment(commentObject!!.comment_id)
                }
            }

        adapter = ItemCommentReplyAdapter(requireContext(), listOfReplies, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_recycler_view).adapter =
            adapter


        fetchCommentReplies()

        // On success, adds userId at most once (the contains check prevents duplicates), sends the
        // list to updateIsClapped, and shows the outline icon. Values other than "error" and
        // "success" are ignored.
        bookMarkViewModel.clapCommentResponse.observe(this, Observer {

            when (it) {
                "error" -> {
                    Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT)
                        .show()
                }
                "success" -> {
                    isClapped = true
                    Log.i("skjhfksd", "${isClapped} ${userId?.let { !listOfCommentLikes.contains(it) }}")

                    if (userId != null && !listOfCommentLikes.contains(userId!!)) {
                        listOfCommentLikes.add(userId!!)
                        commentsViewModel.updateIsClapped(true, listOfCommentLikes, commentId!!)
                    }

                    requireView().findViewById<ImageView>(R.id.fragment_comment_replies_post_clap_icon)
                        .setImageResource(R.drawable.ic_clapp_green_white_outline_24)

                }
            }
        })

        // Mirror of the clap observer: on success, removes userId if present, sends the shorter
        // list, and switches back to the filled green icon.
        bookMarkViewModel.clapRemoveResponse.observe(this, Observer {

            when (it) {
                "error" -> {
                    Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT)
                        .show()
                }
                "success" -> {
                    isClapped = false
                    Log.i("skjhfksd", "${isClapped} ${listOfCommentLikes.contains(userId!!)}")

                    if (userId != null && listOfCommentLikes.contains(userId!!)) {
                        listOfCommentLikes.remove(userId!!)
                        commentsViewModel.updateIsClapped(false, listOfCommentLikes, commentId!!)
                    }
                    requireView().findViewById<ImageView>(R.id.fragment_comment_replies_post_clap_icon)
                        .setImageResource(R.drawable.ic_clapp_green_24)
                }
            }
        })

        // Toggles the image grid. Each time it opens, storage permission is checked again and the
        // media list is rebuilt.
        requireView().findViewById<ImageView>(R.id.fragment_comment_replies_camera_image_view)
            .setOnClickListener {
                if(requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_images_recycler_view).visibility == View.VISIBLE)
                {
                    requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_images_recycler_view).visibility =
                        View.GONE
                }
                else
                {
                    requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_images_recycler_view).visibility =
                        View.VISIBLE
                    checkReadStoragePermission()
                }
            }
    }


    /**
     * Request code 100 must match the branch in onRequestPermissionsResult that loads media once
     * permission is granted.
     */
    private fun checkReadStoragePermission() {
        if (PackageManager.PERMISSION_GRANTED
            != ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                100
            )
        } else {
            getAllMediaCursor()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only code 100 is handled; any other request code falls through with no action.
        when (requestCode) {
            100 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    getAllMediaCursor()
                } else {
                    Timber.i("Storage permission denied")
                }
                return
            }
        }
    }


    /**
     * Rebuilds the picker list from MediaStore's external files table, limited to images and
     * ordered newest first by DATE_ADDED. Calling loadInBackground directly runs the query
     * synchronously on the calling thread.
     */
    private fun getAllMediaCursor() {
        listOfMediaToSelect.clear()
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE
        )
        // Because the selection matches only rows whose MEDIA_TYPE is the image constant, every
        // row returned here maps to "IMAGE" in the when below.
        val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE


        val cursorLoader = CursorLoader(
            requireContext(),
            MediaStore.Files.getContentUri("external"),
            projection,
            selection,
            null,
            "${MediaStore.Files.FileColumns.DATE_ADDED} desc"
        )

        val imageCursor: Cursor = cursorLoader.loadInBackground()!!
        // Index of the DATA column, which holds the file path; that path becomes the ImageModel
        // name that getMediaId later uploads.
        val columnIndexId: Int = imageCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

        while (imageCursor.moveToNext()) {

            val mediaType = imageCursor.getString(
                imageCursor
                    .getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
            )
            var fileType = when (mediaType) {
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString() -> "IMAGE"
                MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString() -> "AUDIO"
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString() -> "VIDEO"
                else -> "other"
            }

            val filePathColumn =
                imageCursor.getString(columnIndexId)

            val imageModel = ImageModel(
                filePathColumn,
                fileType,
                false
            )

            // Skips an entry equal to one already listed, where equality is decided by
            // ImageModel's equals.
            if (!listOfMediaToSelect.contains(imageModel)) {
                listOfMediaToSelect.add(imageModel)
            }

            // The adapter is notified once per row inside the loop, not once after the loop
            // finishes.
            itemCommentImageAdapter.notifyDataSetChanged()
            Log.i("weuweyiwewe", listOfMediaToSelect.size.toString())

        }
        // Closing the cursor releases the query's resources once every row has been read.
        imageCursor.close()
    }

    /**
     * Lays out the picker as a 5-column grid. Nothing happens if the fragment has no context,
     * which would leave the lateinit adapter unset.
     */
    private fun setUpImageAdapter() {
        context?.let {
            itemCommentImageAdapter =
                ItemCommentImageAdapter(
                    it,
                    listOfMediaToSelect,
                    this
                )
            // GridLayoutManager(it, 5) gives five images per row in the picker.
            requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_images_recycler_view).layoutManager =
                GridLayoutManager(it, 5)
            requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_images_recycler_view).adapter =
                itemCommentImageAdapter
            requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_images_recycler_view).setItemViewCacheSize(
                listOfMediaToSelect.size
            )
        }
    }

    fun fetchCommentReplies() {

        // Runs before the new fetch, so the count is based on the list as it was before the reply
        // was added.
        if (replyAdded) {
            Log.i("sldkjfslewewe", "reply added ${listOfReplies.size}")
            commentsViewModel.updateReplyCount(listOfReplies.size + 1, commentId!!)
            replyAdded = false
        }

        commentId?.let {
            commentsViewModel.getCommentReplies(it)
        }

        // A null or empty replies list only hides the spinner. The header, like list,
        // commentObject and isClapped keep their previous state in that case.
        commentsViewModel.commentRepliesList.observe(this, Observer {

            if (it.replies == null || it.replies!!.isEmpty()) {
                requireView().findViewById<ProgressBar>(R.id.fragment_comment_replies_progress_bar).visibility =
                    View.GONE
            } else {
                listOfReplies.clear()
                listOfReplies.addAll(it.replies!!)
                requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_recycler_view).visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.fragment_comment_replies_progress_bar).visibility =
                    View.GONE
                adapter.notifyDataSetChanged()
                // The like list is replaced from the server each time, dropping any local edits
                // made since the last load.
                listOfCommentLikes.clear()
                listOfCommentLikes.addAll(it.comment.comment_likes_users)
                Log.i("woieowqeq", "$listOfCommentLikes ${userId}")

                commentObject = it.comment

                requireView().findViewById<RelativeLayout>(R.id.fragment_comment_replies_info_view).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.fragment_comment_replies_info_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.fragment_comment_divider_view).visibility =
                    View.VISIBLE

                isClapped = it.comment.is_clapped

                // Builds an https thumbnail URL with the user's image name as the last path
                // segment, which Uri.Builder encodes. Without an image, the launcher icon is shown
                // instead.
                if (commentObject!!.comment_user.image != null) {
                    val builder = Uri.Builder()
                    builder.scheme("https")
                        .authority("media.example")
                        .appendPath("thumbnail")
                        .appendPath(commentObject!!.comment_user.image)
                    val myUrl = builder.build()

                    Glide.with(requireContext())
                        .load(myUrl)
                        .into(requireView().findViewById<CircleImageView>(R.id.fragment_comment_replies_image_view))
                } else {
                    Glide.with(requireContext())
                        .load(R.mipmap.ic_launcher)
                        .into(requireView().findViewById<CircleImageView>(R.id.fragment_comment_replies_image_view))
                }
                requireView().findViewById<TextView>(R.id.fragment_comment_replies_from_text_view).text =
                    commentObject!!.comment_user.name

                requireView().findViewById<TextView>(R.id.fragment_comment_replies_text_view).text =
                    commentObject!!.comment_text

                // Turns every link type Linkify knows into a tappable span, and
                // removeLinksUnderline then changes how those spans look.
                Linkify.addLinks(
                    requireView().findViewById<TextView>(R.id.fragment_comment_replies_text_view),
                    Linkify.ALL
                )
                requireView().findViewById<TextView>(R.id.fragment_comment_replies_text_view)
                    .removeLinksUnderline()

                // The creation time is converted to device time and compared with the current Date
                // to produce the relative-time label.
                requireView().findViewById<TextView>(R.id.fragment_comment_replies_post_comments_text_view).text =
                    calcDifference(convertTimeToMillsInDeviceTime(commentObject!!.comment_created_at), Date())

                // Uses the same icon mapping as the clap observers: clapped shows the outline
                // icon, not clapped shows the filled green icon.
                if (commentObject!!.is_clapped) {
                    requireView().findViewById<ImageView>(R.id.fragment_comment_replies_post_clap_icon)
                        .setImageResource(R.drawable.ic_clapp_green_white_outline_24)
                } else {
                    requireView().findViewById<ImageView>(R.id.fragment_comment_replies_post_clap_icon)
                        .setImageResource(R.drawable.ic_clapp_green_24)
                }
            }
        })
    }

    override fun onItemClicked(userId: String) {
        listener.onUserClicked(userId)
    }

    /**
     * The delete dialog is offered only when the reply's author id matches the user id stored in
     * preferences; otherwise a long press does nothing.
     */
    override fun onItemLongPressed(reply: PostCommentsList, userId: String) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        if (sharedPref.getString(Constants.USER_ID, null) == userId) {
            showDeleteOption(reply)
        }
    }

    /**
     * Shows a bottom-anchored dialog with a transparent 20-pixel inset background. The edit option
     * is hidden, so only delete and dismiss remain.
     */
    private fun showDeleteOption(reply: PostCommentsList) {
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View =
            inflater.inflate(
                R.layout.view_comment_delete_dialog,
                null
            )
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.alertDialog)
        dialogBuilder.setView(dialogView)

        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.setGravity(Gravity.BOTTOM)
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
        dialog.window?.setBackgroundDrawable(inset)

        dialog.show()

        dialogView.findViewById<TextView>(R.id.view_comment_delete_dismiss_text_view)
            .setOnClickListener {
                dialog.dismiss()
            }

        dialogView.findViewById<TextView>(R.id.view_comment_edit_text_view).visibility = View.GONE

        dialogView.findViewById<TextView>(R.id.view_comment_delete_text_view).setOnClickListener {
            dialog.dismiss()

            requireView().findViewById<ProgressBar>(R.id.fragment_comment_replies_progress_bar).visibility =
                View.VISIBLE
            // Deletion is addressed by both the parent comment id and the reply's own comment_id.
            commentsViewModel.deleteCommentReply(commentId!!, reply.comment_id)
            commentsViewModel.deleteCommentReplyResponse.observeFresh(this, Observer {
                when (it) {
                    "error" -> {
                        requireView().findViewById<ProgressBar>(R.id.fragment_comment_replies_progress_bar).visibility =
                            View.GONE
                        Toast.makeText(requireActivity(), R.string.systemErrorMessage, Toast.LENGTH_SHORT)
                            .show()
                    }
                    "success" -> {

                        requireView().findViewById<ProgressBar>(R.id.fragment_comment_replies_progress_bar).visibility =
                            View.GONE

                        // The contains check keeps a repeated success from removing the reply
                        // twice. Example: 4 replies become 3, and the count sent is 3.
                        if (listOfReplies.contains(reply)) {
                            listOfReplies.remove(reply)
                            commentsViewModel.updateReplyCount(listOfReplies.size, commentId!!)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    /**
     * When invert is false the reply is clapped, and when it is true the clap is removed.
     * Observers are registered for both result streams whichever request was made.
     */
    override fun onClapClicked(model: PostCommentsList, invert: Boolean, itemPosition: Int) {
        if (!invert) {
            bookMarkViewModel.clapCommentReply(commentId!!, model.comment_id)
        } else {
            bookMarkViewModel.removeClapFromCommentReply(commentId!!, model.comment_id)
        }
        // On a successful clap, the reply_* analytics fields are filled from the parent comment
        // (its text, id and author), not from the tapped reply.
        bookMarkViewModel.clapCommentReplyResponse.observeFresh(this, Observer {
            if (it == "success") {
                startMixPanel(
                    "replyClapped",
                    null,
                    null,
                    commentObject!!.comment_text,
                    commentId,
                    commentObject!!.comment_user._id,
                    commentObject!!.comment_user.name
                )
            } else {
                // On failure, the row is given invert through setClapped and redrawn at
                // itemPosition, together with an error toast.
                adapter.setClapped(invert, itemPosition)
                adapter.notifyItemChanged(itemPosition)
                Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
            }
        })

        bookMarkViewModel.removeClapCommentReplyResponse.observeFresh(this, Observer {
            if (it != "success") {
                adapter.setClapped(invert, itemPosition)
                adapter.notifyItemChanged(itemPosition)
                Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Forwards the tapped reply id together with the parent comment id to the host's navigation.
     */
    override fun getCommentClapUser(replyId: String) {
        listener.onCommentReplyClapUserDetailsClicked(commentId!!, replyId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement NavigationInterface; any other host makes this cast
        // throw a ClassCastException.
        listener = context as NavigationInterface
    }

    /**
     * Builds event properties according to type. "commentReplied" adds post_id, the post author if
     * present, and text. "replyClapped" adds post_id and the reply_* keys. Any other type tracks
     * an empty event name with empty properties. JSONException is only logged.
     */
    private fun startMixPanel(
        type: String?, postId: String?, postAuthor: String?, text: String?, comment_id: String?,
        comment_author_id: String?, comment_author_name: String?
    ) {
        try {
            val props = JSONObject()
            when (type) {
                "commentReplied" -> {
                    props.put("post_id", postId)
                    if (postAuthor != null) {
                        props.put("post_author", postAuthor)
                    }
                    props.put("text", text)
                }
            }

            if (type == "replyClapped") {
                props.put("post_id", postId)
                props.put("reply_text", text)
                props.put("reply_id", comment_id)
                props.put("reply_author_id", comment_author_id)
                props.put("reply_author_name", comment_author_name)

            }

            val event = when (type) {
                "commentReplied" ->
                    Constants.COMMENT_REPLIED
                "replyClapped" ->
                    Constants.REPLY_CLAPPED
                else -> ""
            }
            Log.i("xmcmxv", "$props  ${Constants.COMMENTED}")
            mixPanelApi?.track(event, props)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    /**
     * Implemented by the host activity, which handles the two navigation targets: a user's profile
     * and the list of users who clapped a reply.
     */
    interface NavigationInterface {
        fun onCommentReplyClapUserDetailsClicked(commentId: String, replyId: String)
        fun onUserClicked(userId: String)
    }

    /**
     * Uploads the selected image by its path and file type. After "success", it posts the reply
     * with shareMediaViewModel.mediaId. On "error", it shows a toast and hides the spinner without
     * posting.
     */
    fun getMediaId() {
        Log.i("woeurowe", selectedImage.toString())
        // The caller clears the field right after this call, so the text is read before the upload.
        val replyText = requireView().findViewById<EditText>(R.id.fragment_comment_replies_edit_text).text.toString()
        selectedImage?.let {
            shareMediaViewModel.uploadMedia(it.name, it.fileType)
            shareMediaViewModel.toastMessage.observeFresh(this, Observer {
                when (it) {
                    "error" -> {
                        Toast.makeText(requireActivity(), R.string.errorWhileUploadingMedia, Toast.LENGTH_SHORT).show()
                        requireView().findViewById<ProgressBar>(R.id.fragment_comment_replies_progress_bar).visibility =
                            View.GONE
                    }
                    "success" -> {
                        Log.i("woeurowe", it.toString())

                        commentsViewModel.addCommentsReply(
                            commentId!!,
                            replyText,
                            shareMediaViewModel.mediaId
                        )

                    }
                }
            })
        }
    }

    /**
     * Each tap replaces the previous choice; tapping the same image again does not clear the
     * selection.
     */
    override fun onItemSelectedListener(item: ImageModel) {
      selectedImage = item
    }
}

/**
 * Holds the same string newInstance and initialize use for the argument key.
 */
const val COMMENT_ID = "comment_id"
