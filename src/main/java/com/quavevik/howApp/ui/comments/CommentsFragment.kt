/*
 * Shows one post's comments in a paged list and lets a signed-in user post a comment or reply,
 * optionally with a gallery image, clap or unclap comments, and delete their own comments.
 * onViewCreated calls initialize, which reads the post id from the arguments, wires the views and
 * listeners, and calls fetchComments, which clears stored comments and observes a paged list from
 * CommentsViewModel. Each send goes through a view model and its result comes back on a LiveData
 * as "success" or "error". The observer acts on it and then sets the value back to null so the
 * same result is not handled twice. isReply, commentReplyModel and selectedImage carry what the
 * user chose (a reply target, a picked image) through to the next publish tap. Navigation is
 * handed to the host activity through NavigationInterface.
 */
package com.quavevik.howApp.ui.comments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.loader.content.CursorLoader
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CommentReplyModel
import com.quavevik.howApp.entity.ImageModel
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.ui.share.ShareMediaViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import java.util.ArrayList
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Hold the same text as the literal keys that newInstance writes and initialize reads.
 */
const val POST_ID = "post_id"
const val POST_AUTHOR = "post_author"

/**
 * Receives row actions from the comment list, long presses from reply rows, and picks from the
 * image grid.
 */
class CommentsFragment : DaggerFragment(), ItemCommentsAdapter.ItemCallbacks,ItemCommentReplyAdapter.ItemCallbacks,ItemCommentImageAdapter.OnItemClickCallbacks{

    /**
     * Backs the image picker grid. The adapter built in setUpImageAdapter holds this same list
     * object, so getAllMediaCursor clears and appends to it rather than assigning a new list.
     */
    var listOfMediaToSelect = ArrayList<ImageModel>()

    lateinit var adapter: ItemCommentsAdapter

    /**
     * Only read to size the comment RecyclerView's view cache. Nothing in this class assigns it,
     * so that size is zero.
     */
    var listOfComment: List<PostCommentsList> = ArrayList()

    @Inject
    lateinit var commentsViewModel: CommentsViewModel

    @Inject
    lateinit var shareMediaViewModel: ShareMediaViewModel

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    /**
     * Comes from the activity's ViewModelProvider in onCreateView, so it is shared at activity
     * scope. It carries network state and reply events that this fragment observes.
     */
    lateinit var userActionViewModel: UserActionViewModel

    /**
     * Assigned in onAttach by casting the host context. A host that does not implement
     * NavigationInterface makes that cast throw ClassCastException.
     */
    lateinit var  listener : NavigationInterface

    var  postId : String? = null

    /**
     * Latest value from commentsViewModel.totalCommentsCount. A successful post writes
     * commentCount + 1 to profileViewModel (7 becomes 8) and a delete writes commentCount - 1.
     */
    var commentCount : Long = 0

    /**
     * Set by onReplyClicked and cleared on the next publish tap. A publish sends a reply only
     * while this is true and commentReplyModel is non-null.
     */
    var  isReply : Boolean = false

    /**
     * The pending reply target (comment id, its reply count and row position), built in
     * onReplyClicked and read again when the reply result arrives.
     */
    var commentReplyModel : CommentReplyModel? = null

    var postAuthor : String? = null
    // addWeakCallback holds the callback weakly, so the fragment keeps it alive.
    private var pagedListCallback: PagedList.Callback? = null

    /**
     * progressBar, emptyView and swipeRefreshLayout are looked up once in initialize and used by
     * hideProgressBar. They stay null if that lookup finds nothing.
     */
    var progressBar : ProgressBar? = null

    var  emptyView : ConstraintLayout? = null

    var swipeRefreshLayout : SwipeRefreshLayout? = null

    /**
     * The image picked in the grid. When it is non-null at publish, the text is sent only after
     * getMediaId has uploaded the image. A successful send resets it to null.
     */
    var selectedImage: ImageModel? = null

    lateinit var itemCommentImageAdapter: ItemCommentImageAdapter

    /**
     * Analytics client created in initialize. While it is null, startMixPanel builds its data but
     * tracks nothing.
     */
    var mixPanelApi: MixpanelAPI? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Scoped to the activity rather than the fragment. A fragment with no activity fails here
        // with an exception.
        activity?.let {
            userActionViewModel = ViewModelProviders.of(it).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        return inflater.inflate(R.layout.fragment_comments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize(){

        // SOFT_INPUT_ADJUST_RESIZE shrinks the window above the keyboard, so the input bar at the
        // bottom stays visible while typing.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        progressBar = view?.findViewById(R.id.fragment_comments_progress_bar)
        swipeRefreshLayout = view?.findViewById(R.id.fragment_comments_refresh)
        emptyView = view?.findViewById(R.id.fragment_comments_empty_view)
        view!!.findViewById<ImageView>(R.id.fragment_comments_back_image_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.apply {
                    activity?.hideSoftKeyboard()
                    // If a fragment tagged "PostDetailsFragment" is in this fragment's manager,
                    // the activity's back stack is popped. Otherwise the activity's normal back
                    // handling runs.
                    val previousFragment = this@CommentsFragment.fragmentManager!!.findFragmentByTag("PostDetailsFragment")
                    if(previousFragment!=null){
                        activity?.supportFragmentManager?.popBackStack()

                    }else{
                        activity?.onBackPressed()
                    }

                }
            }
        })

        // Reads what newInstance stored. fetchComments and the publish path force-unwrap postId,
        // so the fragment must be created with a post id.
        postId = arguments?.getString("post_id")
        postAuthor = arguments?.getString("post_author")
            // The adapter gets the list's progress bar and the activity so it can drive them from
            // inside its rows.
            adapter = ItemCommentsAdapter(this.context!!,this,this.view!!.findViewById(R.id.fragment_comments_progress_bar),this.activity!!)
            this.view!!.findViewById<RecyclerView>(R.id.fragment_comments_recycler_view)?.layoutManager = LinearLayoutManager(context)
            this.view!!.findViewById<RecyclerView>(R.id.fragment_comments_recycler_view)?.adapter = adapter
            this.view!!.findViewById<RecyclerView>(R.id.fragment_comments_recycler_view).setItemViewCacheSize(listOfComment.size)

        // Called only after the adapter is attached, because the observer in fetchComments submits
        // lists straight into it.
        fetchComments()
        // MULTI_LINE lets the text wrap across lines, while IME_ACTION_DONE below gives the
        // keyboard a Done key instead of a newline key.
        this.view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        this.view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).imeOptions = EditorInfo.IME_ACTION_DONE
        this.view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity!!.hideSoftKeyboard()
            }
            // Returning false lets the framework's default Done handling run after the keyboard is
            // hidden.
            false
        })
        this.view!!.findViewById<ImageView>(R.id.fragment_comments_publish_text_view)?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    activity?.hideSoftKeyboard()
                    val sharedPref = PreferenceManager.getDefaultSharedPreferences(
                        activity as Context
                    )
                    // A missing USER_LOGIN_TYPE in the default shared preferences marks a guest.
                    // Guests get the sign-in dialog instead of a send.
                    val loginType = sharedPref.getString(Constants.USER_LOGIN_TYPE, null)
                    if (loginType == null ) {
                        showLoginDialogForGuest()
                    } else {
                        // Whitespace-only text is rejected even when an image is selected, so an
                        // image cannot be sent without text.
                        if(view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).text.toString().isBlank()){
                            Toast.makeText(context,"Empty Comment",Toast.LENGTH_SHORT).show()
                        }else{
                            // This overlay stays visible for the whole send. Each success or error
                            // branch below hides it again.
                            view!!.findViewById<View>(R.id.fragment_comments_progress_bar_container).visibility = View.VISIBLE
                            if(isReply && commentReplyModel!=null){
                                // Cleared before sending, so the next publish tap posts a
                                // top-level comment unless reply is tapped again.
                                isReply = false
                                if(selectedImage == null) {
                                    commentsViewModel.addCommentsReply(
                                        commentReplyModel!!.comment_id
                                        , view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).text.toString()
                                        ,null
                                    )
                                }else{
                                    // With an image, getMediaId reads the text before the lines
                                    // below clear the field, then uploads the image and sends the
                                    // reply once it has a media id.
                                    getMediaId(true)
                                }
                                view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).text.clear()
                                view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).hint = resources.getString(R.string.write_your_comment_here)
                                // Turning focusable off drops focus from the field. Turning
                                // focusableInTouchMode back on lets the next tap focus it again.
                                view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).isFocusable = false
                                view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).isFocusableInTouchMode = true

                                // Drops observers left from earlier replies, so only this one
                                // handles the coming response.
                                commentsViewModel.getAddCommentReplyResponse().removeObservers(this@CommentsFragment)
                                commentsViewModel.getAddCommentReplyResponse().observe(this@CommentsFragment, object : Observer<String> {
                                    override fun onChanged(response: String?) {
                                        if (response == "success") {
                                            // The "commentReplied" branch of startMixPanel puts no
                                            // fields into the data, so only the event name is
                                            // tracked.
                                            startMixPanel(
                                                "commentReplied",
                                                null,null,
                                                view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).text.toString(),
                                                commentReplyModel!!.comment_id,null,null
                                            )
                                            if(commentReplyModel!=null){
                                                // Raises the stored reply count by one (3 becomes
                                                // 4), so the row can show the new count without
                                                // reloading the list.
                                                val replyCount = commentReplyModel!!.replyCount+1
                                                commentsViewModel.updateReplyCount(replyCount,commentReplyModel?.comment_id!!)
                                            }
                                            view!!.findViewById<View>(R.id.fragment_comments_progress_bar_container).visibility = View.GONE
                                            selectedImage = null
                                            view!!.findViewById<RecyclerView>(R.id.fragment_comments_images_recycler_view).visibility = View.GONE
                                            // Consumes the result so a later observer does not act
                                            // on it again.
                                            commentsViewModel.getAddCommentReplyResponse().value = null

                                        } else if (response != null) {
                                            Toast.makeText(
                                                requireActivity(),
                                                R.string.systemErrorMessage,
                                                Toast.LENGTH_SHORT
                                            ).show();
                                            view!!.findViewById<View>(R.id.fragment_comments_progress_bar_container).visibility = View.GONE
                                            commentsViewModel.getAddCommentReplyResponse().value = null
                                        }
                                    }
                                })

                            }else{

                                if(selectedImage == null) {
                                    commentsViewModel.addComments(postId!!, view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).text.toString(),null)
                                }else{
                                    getMediaId(false)
                                }

                                // Only "success" and "error" are handled. Every other value,
                                // including the null it is reset to, does nothing.
                                commentsViewModel.getAddCommentResponse().observe(this@CommentsFragment, object : Observer<String> {
                                    override fun onChanged(response: String?) {
                                        when (response) {
                                            "success" -> {
                                                profileViewModel.updateCommentsCount(commentCount + 1, postId!!)
                                                view!!.findViewById<View>(R.id.fragment_comments_progress_bar_container).visibility = View.GONE
                                                startMixPanel("commented", postId,postAuthor,view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).text.toString(),null,null,null)
                                                // Reloads the list so the new comment appears. The
                                                // field is cleared only after the analytics call
                                                // above has read the text.
                                                fetchComments()
                                                view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).text.clear()
                                                view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).isFocusable = false
                                                view!!.findViewById<ProgressBar>(R.id.fragment_comments_progress_bar).visibility = (View.GONE)
                                                view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).isFocusableInTouchMode = true
                                                commentsViewModel.getAddCommentResponse().value = null
                                                selectedImage = null
                                                view!!.findViewById<RecyclerView>(R.id.fragment_comments_images_recycler_view).visibility = View.GONE

                                            }
                                            "error" -> {
                                                view!!.findViewById<View>(R.id.fragment_comments_progress_bar_container).visibility = View.GONE
                                                Toast.makeText(context, "Something Went Wrong",Toast.LENGTH_SHORT).show()
                                                commentsViewModel.getAddCommentResponse().value = null
                                            }
                                        }

                                    }
                                })
                            }

                        }
                    }

                }

            })

        // The spinner is hidden at once. Loading progress then shows through the list's own
        // progress bar, which fetchComments makes visible.
        view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_comments_refresh).setOnRefreshListener {
            fetchComments()
            view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_comments_refresh).isRefreshing = false
        }
        this.view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // selectionEnd is negative when the field has no selection, so the text is only cut
            // when it is 0 or more. Example: "hi @an" with the cursor at the end gives lastWord
            // "@an". The word is only logged.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Take the word being typed just before the cursor
                val user = view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).selectionEnd
                var srt = view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).text.toString()
                if(user>=0)srt = srt.substring(0,user)
                var lastWord = srt.substring(srt.lastIndexOf(" ")+1)
                Log.i("sejkaqwq","last word is $lastWord")
            }

        })

        userActionViewModel.getNetworkState().observe(this,object : Observer<NetworkState?>{
            override fun onChanged(networkState: NetworkState?) {
                Log.i("sejkaqwq","last word is network state $networkState")
                // Only states whose caller is "CommentsFragment" are handled. Other callers'
                // states on this shared LiveData are left as they are.
                if(networkState != null && networkState.caller=="CommentsFragment"){
                    when{
                        // An empty result shows the empty view in place of the list. Either branch
                        // hides the progress bar.
                        networkState.isEmpty()->{
                            view!!.findViewById<ConstraintLayout>(R.id.fragment_comments_empty_view).visibility = View.VISIBLE
                            view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_comments_refresh).visibility = View.GONE
                            view!!.findViewById<ProgressBar>(R.id.fragment_comments_progress_bar).visibility = View.GONE
                        }
                        else->{
                            view!!.findViewById<ConstraintLayout>(R.id.fragment_comments_empty_view).visibility = View.GONE
                            view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_comments_refresh).visibility = View.VISIBLE
                            view!!.findViewById<ProgressBar>(R.id.fragment_comments_progress_bar).visibility = View.GONE
                        }
                    }
                    // Resetting to null keeps the same state from being handled again when the
                    // observer re-attaches.
                    userActionViewModel.getNetworkState().value = null
                }
            }
        })
        userActionViewModel.getCommentReplied().observe(this,object : Observer<Boolean?>{
            override fun onChanged(isReplied: Boolean?) {
                // A reply reported through the shared view model triggers a reload, and the flag
                // is consumed so it fires once.
                if(isReplied!=null && isReplied){
                    fetchComments()
                    userActionViewModel.getCommentReplied().value = null

                }
            }
        })

        setUpImageAdapter()
        // The camera icon toggles the grid. Opening it also checks the storage permission and,
        // once that is granted, loads the gallery.
        view!!.findViewById<ImageView>(R.id.fragment_comments_camera_image_view).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(view!!.findViewById<RecyclerView>(R.id.fragment_comments_images_recycler_view).visibility==View.VISIBLE){
                    view!!.findViewById<RecyclerView>(R.id.fragment_comments_images_recycler_view).visibility = View.GONE
                }else{
                    view!!.findViewById<RecyclerView>(R.id.fragment_comments_images_recycler_view).visibility = View.VISIBLE
                    checkReadStoragePermission()
                }
            }

        })

    }
    private fun checkReadStoragePermission(){
        // Request code 100 must match the case handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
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
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {

            100 -> {

                // grantResults can be empty when the permission request is interrupted, so its
                // size is checked before index 0 is read.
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
     * Uses a five-column grid. run on context does nothing when the fragment is detached. The
     * cache size comes from the list as it is now, which is 0 before the first load.
     */
    private fun setUpImageAdapter() {
        context?.run {
            itemCommentImageAdapter = ItemCommentImageAdapter(this,listOfMediaToSelect,this@CommentsFragment)

            var layoutManager = GridLayoutManager(this,5)
            view!!.findViewById<RecyclerView>(R.id.fragment_comments_images_recycler_view).layoutManager = layoutManager
            view!!.findViewById<RecyclerView>(R.id.fragment_comments_images_recycler_view).adapter = itemCommentImageAdapter
            view!!.findViewById<RecyclerView>(R.id.fragment_comments_images_recycler_view).setItemViewCacheSize(listOfMediaToSelect.size)
        }
    }

    /**
     * Queries the external MediaStore files table for image rows, newest first by DATE_ADDED, and
     * adds an ImageModel for each row's DATA path. loadInBackground is called directly, so the
     * query runs on the calling thread.
     */
    private  fun getAllMediaCursor() {
        listOfMediaToSelect.clear()

        var tempUri: Uri? = null

        val columns =
            arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE
            )

        tempUri = MediaStore.Files.getContentUri("external")

        val orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " desc"

        val cursorLoader = CursorLoader(
            context!!,
            tempUri!!,
            columns,
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
            null,
            orderBy
        )

        val cursor: Cursor = cursorLoader.loadInBackground()!!
        val column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)


        // Because the selection keeps only MEDIA_TYPE_IMAGE rows, the rows read here carry the
        // image media type.
        while (cursor.moveToNext()) {
            val fileType: String
            val path: String

            when (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))) {
                "1" -> {
                    fileType = "IMAGE"
                }
                "2" -> {
                    fileType = "AUDIO"
                }
                "3" -> {
                    fileType = "VIDEO"
                }
                else -> {
                    fileType = "other"
                }
            }

            path = cursor.getString(column_index_data)
            val model = ImageModel(path, fileType, false)
            // Skips a model the list already contains, as judged by ImageModel's equals.
            if(!listOfMediaToSelect.contains(model)) listOfMediaToSelect.add(model)

            // Notifies the grid once per row, so it redraws as the rows are read.
            itemCommentImageAdapter.notifyDataSetChanged()

            Log.i("weuweyiwewe", listOfMediaToSelect.size.toString())

        }
        // Closed after the loop. An exception inside the loop would skip this line.
        cursor.close()
    }

    /**
     * Shows the progress bar, asks for the total count, clears the stored comments, and observes a
     * new paged list for postId. Each call registers fresh observers on totalCommentsCount and
     * getCommentResponse, all owned by this fragment.
     */
    internal fun fetchComments(){
        view!!.findViewById<ProgressBar>(R.id.fragment_comments_progress_bar).visibility = View.VISIBLE
        commentsViewModel.getTotalCommentsCount(postId!!)
        commentsViewModel.totalCommentsCount.observe(this,object: Observer<Long?>{
            override fun onChanged(count: Long?) {
                // A null count is ignored, so commentCount keeps its last value (0 at first).
                if(count!=null){
                    commentCount = count
                    Log.i("xcvmnxm","initial $commentCount")
                }
            }

        })
        commentsViewModel.deleteAllCommentFromDb()
        commentsViewModel.fetchAllCommentsFromDb(postId!!,userActionViewModel )
        commentsViewModel.getCommentResponse()?.observe(this, Observer {

            if(it!=null){
                Log.i("eljrwlewew","comment response not null $it")
                // submitList gives the adapter the paged list. Rows inserted into it later arrive
                // through the callback added below.
                adapter.submitList(it)
                it.addWeakCallback(null,object : PagedList.Callback(){
                    override fun onChanged(position: Int, count: Int) {

                    }

                    override fun onInserted(position: Int, count: Int) {
                        // The first insert with at least one row reveals the list and hides the
                        // spinner and empty view.
                        if(count>0){
                            hideProgressBar()
                        }
                    }

                    override fun onRemoved(position: Int, count: Int) {

                    }
                }.also { callback -> pagedListCallback = callback })
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onItemClicked(userId: String) {
        listener.onUserClicked(userId)
    }


    /**
     * Offers delete only when the stored USER_ID equals the comment's author. A guest with no
     * stored id never matches, because userId is never null.
     */
    override fun onItemLongPressed(commentId: String,userId: String) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(
            activity as Context
        )
        val id = sharedPref.getString(Constants.USER_ID, null)

        if(id == userId){
            showDeleteOption(commentId)
        }

    }

    /**
     * invert true means the comment is already clapped, so the clap is removed. false means a clap
     * is added. onComplete holds the pending direction and is set to null after the first matching
     * success, so a repeated success does not update the database twice.
     */
    override fun onClapClicked(model: PostCommentsList,invert: Boolean,itemPosition : Int) {

        var onComplete :Boolean? = invert

        if(onComplete == true){
            bookMarkViewModel.removeClapFromComment(model.comment_id)
        }else{
            startMixPanel("commentClapped",model.post_id,null,model.text,model.comment_id,model.user._id,model.user.name)
            bookMarkViewModel.clapComment(model.comment_id)
        }

        // Both result observers are registered whichever call was made. Each checks onComplete, so
        // only the one matching the direction writes the new state.
        bookMarkViewModel.getClapCommentResponse().removeObservers(this)
        bookMarkViewModel.getClapCommentResponse().observe(this,object : Observer<String?>{
            override fun onChanged(response: String?) {

                when(response){
                    "success" -> {
                        if(onComplete == false){
                            onComplete = null
                            // A null likes list is stored as empty. The repository saves the
                            // list's toString form.
                            val list = if(model.comment_likes_users!=null) model.comment_likes_users!! else emptyList()
                            commentsViewModel.updateIsClapped(true,list,model.comment_id)
                        }
                        bookMarkViewModel.getClapCommentResponse().value = null
                    }
                    "error" -> {
                        // On failure the original invert value goes back to the adapter and that
                        // row is redrawn.
                        adapter.setClapped(invert, itemPosition)
                        adapter.notifyItemChanged(itemPosition)
                        Log.i("sdlkjfsl","error")
                        Toast.makeText(context,R.string.systemErrorMessage,Toast.LENGTH_SHORT).show()
                        bookMarkViewModel.getClapCommentResponse().value = null
                    }
                }

            }
        })

        bookMarkViewModel.getClapRemoveResponse().removeObservers(this)
        bookMarkViewModel.getClapRemoveResponse().observe(this, Observer {
            when(it){
                "success" ->{
                    if(onComplete == true){
                        onComplete = null
                        val list = if(model.comment_likes_users!=null) model.comment_likes_users!! else emptyList()
                        commentsViewModel.updateIsClapped(false,list,model.comment_id)
                    }
                    bookMarkViewModel.getClapRemoveResponse().value = null
                }
                "error" -> {
                    adapter.setClapped(invert, itemPosition)
                    adapter.notifyItemChanged(itemPosition)
                    Log.i("sdlkjfsl","error")
                    Toast.makeText(context,R.string.systemErrorMessage,Toast.LENGTH_SHORT).show()
                    bookMarkViewModel.getClapRemoveResponse().value = null
                }
            }
        })

    }
    /**
     * Only prepares a reply. It switches the hint, focuses the field and shows the keyboard. The
     * send itself happens on the next publish tap.
     */
    override fun onReplyClicked(commentId: String,text : String, replyCount: Int, position: Int) {
        activity!!.hideSoftKeyboard()
        isReply = true
        view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).hint = resources.getString(R.string.yourReply)
        view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).requestFocus()
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view!!.findViewById<EditText>(R.id.fragment_comments_edit_text),InputMethodManager.SHOW_IMPLICIT)
        commentReplyModel = CommentReplyModel(commentId , replyCount,position)
    }
    override fun getCommentReplies(commentId: String,comment: PostCommentsList) {
        listener.onCommentRepliesClicked(comment,commentId)
    }
    override fun getCommentClapUser(commentId: String) {
        listener.onCommentClapUserDetailsClicked(commentId)
    }
    /**
     * Opens a bottom dialog for the user's own comment. Delete shows the progress bar, calls
     * deleteComment, and on success writes commentCount - 1 and reloads. Dismiss closes the
     * dialog. The edit option's listener does nothing.
     */
    private fun showDeleteOption(commentId: String){
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_comment_delete_dialog, null)
        val dialogBuilder = AlertDialog.Builder(context!!,R.style.alertDialog).setView(view)
        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(android.view.Gravity.BOTTOM)
        // InsetDrawable insets are in pixels, so this leaves 20 px of transparent border on each
        // side of the dialog, whatever the screen density.
        val margin = 20
        val backStyle = ColorDrawable(Color.TRANSPARENT)
        val layerDrawable = InsetDrawable(backStyle, margin, margin, margin, margin)
        dialog.window?.setBackgroundDrawable(layerDrawable)
        dialog.show()
        view.findViewById<TextView>(R.id.view_comment_delete_dismiss_text_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog.dismiss()
            }

        })
        view.findViewById<TextView>(R.id.view_comment_delete_text_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog.dismiss()
                this@CommentsFragment.view!!.findViewById<ProgressBar>(R.id.fragment_comments_progress_bar).visibility = (View.VISIBLE)
                commentsViewModel.deleteComment(commentId,postId!!)
                // Replaces earlier delete observers, so only the latest delete reacts to the next
                // response.
                commentsViewModel.getDeleteCommentResponse().removeObservers(this@CommentsFragment)
                commentsViewModel.getDeleteCommentResponse().observe(this@CommentsFragment,object : Observer<String?>{
                    override fun onChanged(response: String?) {

                        when(response){
                            "success" -> {
                                this@CommentsFragment.view!!.findViewById<ProgressBar>(R.id.fragment_comments_progress_bar).visibility = (View.GONE)
                                profileViewModel.updateCommentsCount(commentCount - 1, postId!!)
                                fetchComments()
                                commentsViewModel.getDeleteCommentResponse().value = null
                            }
                            "error" -> {
                                this@CommentsFragment.view!!.findViewById<ProgressBar>(R.id.fragment_comments_progress_bar).visibility = View.GONE
                                Toast.makeText(requireActivity(), R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                                commentsViewModel.getDeleteCommentResponse().value = null
                            }
                        }

                    }
                })

            }

        })
        view.findViewById<TextView>(R.id.view_comment_edit_text_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
            }

        })
    }
    /**
     * Bottom dialog for guests. Each button closes it if it is showing, and login or sign-up then
     * starts LoginActivity or RegisterActivity.
     */
    internal fun showLoginDialogForGuest(){
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.view_suggestion_for_guest, null)
        val dialogBuilder = android.app.AlertDialog.Builder(context, R.style.alertDialog).setView(view)
        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(android.view.Gravity.BOTTOM)
        dialog.show()
        view.findViewById<TextView>(R.id.view_guest_cancel_text_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            })
        view.findViewById<TextView>(R.id.view_guest_login_text_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (dialog.isShowing) dialog.dismiss()
                val myIntent = Intent(activity, LoginActivity::class.java)
                startActivity(myIntent)
            }

        })
        view.findViewById<TextView>(R.id.view_guest_signup_text_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (dialog.isShowing) dialog.dismiss()
                val myIntent = Intent(activity, RegisterActivity::class.java)
                startActivity(myIntent)
            }

        })
    }

    /**
     * Builds the event properties for each type and maps type to a Constants event name, so an
     * unknown type is tracked under "". Parameters that a type does not use are ignored. A
     * JSONException from put is logged and nothing is tracked.
     */
    internal fun startMixPanel(type: String?,postId: String?,postAuthor: String?,text : String?,comment_id: String?, comment_author_id : String?, comment_author_name : String?) {
        try {
            val data = JSONObject()

            if (type == "commentReplied") {

            }

            if (type == "commented") {
                data.put("post_id", postId)
                if(postAuthor!=null) data.put("post_author",postAuthor)
                data.put("text",text)
            }

            if (type == "commentClapped") {
                data.put("post_id", postId)
                data.put("comment_text",text)
                data.put("comment_id",comment_id)
                data.put("comment_author_id", comment_author_id)
                data.put("comment_author_name", comment_author_name)

            }

            // This local shadows the type parameter, so from here on type is the event name, not
            // the caller's key.
            val type = when (type) {
                "commented" -> Constants.COMMENTED
                "commentClapped" -> Constants.COMMENT_CLAPPED
                "commentReplied" -> Constants.COMMENT_REPLIED
                "replyClapped" -> Constants.REPLY_CLAPPED
                else -> ""
            }
            Log.i("xmcmxv",data.toString() + "  "+Constants.COMMENTED )

            mixPanelApi?.track(type, data)


        } catch (e: JSONException) {
            Timber.i( "Unable to create JSON object")
        }

    }



    /**
     * Reveals the list and hides the spinner and empty view. Each view is skipped if its lookup in
     * initialize gave null.
     */
    internal fun hideProgressBar(){
        progressBar?.let {
            progressBar?.visibility = View.GONE
        }
        swipeRefreshLayout?.let {
            swipeRefreshLayout?.visibility = View.VISIBLE
        }
        emptyView?.let {
            emptyView?.visibility = View.GONE
        }

    }

    /**
     * Implemented by the host activity, which onAttach casts to this interface. Row taps, resume
     * and reply or clap detail requests are all forwarded to it.
     */
    interface NavigationInterface{
        fun onUserClicked(userId :String)
        fun fragmentOnResume()
        fun onCommentRepliesClicked(comment: PostCommentsList,commentId: String)
        fun onCommentClapUserDetailsClicked(commentId: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    override fun onResume() {
        super.onResume()
        // Tells the host each time this fragment becomes visible again.
        listener.fragmentOnResume()
    }

    companion object{
        /**
         * Stores the arguments that initialize reads back. postAuthor may be null, and it is only
         * added to the "commented" event when it is non-null.
         */
        fun newInstance(postId: String,postAuthor: String?): CommentsFragment{
            val fragment = CommentsFragment()
            val bundle = Bundle()
            bundle.putString("post_id",postId)
            bundle.putString("post_author",postAuthor)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The isReply parameter is needed because the field of the same name is already cleared before
     * this is called. It uploads selectedImage and, on "success", sends the comment or reply with
     * shareMediaViewModel.getMediaId(). The overlay is then hidden by the add-comment or add-reply
     * observer that the publish tap registered.
     */
    internal fun getMediaId(isReply: Boolean) {
        Log.i("woeurowe", selectedImage.toString())
        if (selectedImage!=null) {
            // A reply's field is cleared right after this call, so the text is read before the upload.
            val commentText = view!!.findViewById<EditText>(R.id.fragment_comments_edit_text).text.toString()
            view!!.findViewById<View>(R.id.fragment_comments_progress_bar_container).visibility = View.VISIBLE
            val file = selectedImage!!.name
            shareMediaViewModel.uploadMedia(file, selectedImage!!.fileType)

            // Replaces observers from earlier uploads, so each upload result triggers one send.
            shareMediaViewModel.getToastMessage().removeObservers(this)
            shareMediaViewModel.getToastMessage().observe(this,object  : Observer<String>{
                override fun onChanged(status: String?) {
                    when(status){
                        "success" -> {
                            Log.i("woeurowe", status.toString())
                            if (isReply) {
                                commentsViewModel.addCommentsReply(commentReplyModel!!.comment_id
                                    , commentText
                                    ,shareMediaViewModel.getMediaId()
                                )
                            } else {
                                commentsViewModel.addComments(postId!!, commentText,shareMediaViewModel.getMediaId())
                            }
                            shareMediaViewModel.getToastMessage().value = null
                        }
                        "error" -> {
                            Toast.makeText(requireActivity(),R.string.errorWhileUploadingMedia,Toast.LENGTH_SHORT).show()
                            view!!.findViewById<View>(R.id.fragment_comments_progress_bar_container).visibility = View.GONE
                            shareMediaViewModel.getToastMessage().value = null
                        }
                    }
                }

            })

        }
    }

    override fun onItemSelectedListener(item: ImageModel) {
        // The latest pick replaces any earlier one. Nothing here clears the choice except a
        // successful send.
        selectedImage = item
    }

    override fun onItemLongPressed(
        reply: PostCommentsList,
        userId: String
    ) {

    }

}
