package com.quavevik.howApp.ui.profile

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.Observer

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.postsFromFollowedUser.PostFromFollowedUserAdapter
import com.quavevik.howApp.utils.AuthenticationListener
import com.quavevik.howApp.utils.Constants

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import org.jetbrains.anko.textColor

class ProfileFragment : DaggerFragment(), LessonPlanAdapter.OnLessonPlanItemCallbacks, ProfileActivityAdapter.PostItemsCallbacks,
    DraftActivityAdapter.DraftItemCallbacks, PostFromFollowedUserAdapter.OnItemCallbacks, AuthenticationListener {

    interface NavigationInterface{
        fun buyCoinsClicked()
        fun onCreateYourActivityClicked()
        fun onLessonPlanItemClicked(name: String, id: String, listOfLesson: List<Lesson>)
        fun onMessageSend(userId: String)
        fun onUserClicked(userId : String)
        fun onFollowingClicked(from: String, otherUserId: String)
        fun onNotificationClicked()
        fun onMessageClicked()
        fun onEditProfileButtonClicked()
        fun profileFragmentOnResume()
        fun onFindFriendsClicked()
        fun playMediaFullScreen(mediaUri: Uri)
        fun onPostEditClicked(quickPost: Boolean)
        fun onPostClicked(postId: String,source : String)
        fun onUploadPhotoClicked(calledFrom : String)
        fun onSettingsClicked()
        fun onBecomeVipClicked()
        fun onOnBoardingTourClicked()
    }

    lateinit var listener: NavigationInterface

    @Inject
    lateinit var profileViewModel: ProfileViewModel
    lateinit var userActionViewModel: UserActionViewModel

    private var selectedButtonType: String? = null

    lateinit var activityDataObservableViewModel: ActivityDataObservable

    private var progressDialog: AlertDialog? = null


    private fun sharePost(isPost: Boolean, postId: String?, postTitle: String?,userId : String?) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val builder: Uri.Builder = Uri.Builder()

        if (isPost) {
            builder
                .scheme("https")
                .authority("sharelink.example")
                .appendPath("shared_post")
                .appendPath(postId)

            val myUrl: Uri = builder.build()
            // The body holds the message, the title and the link on separate lines, e.g.
            // ".../shared_post/<postId>".
            var shareBody : String = resources.getString(R.string.sharePostMailMessage) + "\n" + postTitle + "\n" + myUrl
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                resources.getString(R.string.sharePostSubject))
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        } else {
            builder
                .scheme("https")
                .authority("sharelink.example")
                .appendPath("profile")
                .appendPath(userId)

            val myUrl: Uri = builder.build()

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                resources.getString(R.string.shareProfileSubject))
            sharingIntent.putExtra(Intent.EXTRA_TEXT, myUrl.toString())

            Log.i("xncbvweiw",myUrl.toString())
        }

        try {
            // If no app can take the share, a toast is shown instead of crashing.
            startActivity(Intent.createChooser(sharingIntent,null))
        } catch (e: ActivityNotFoundException) {
            val noEmailClient: String = resources.getString(R.string.noEmailClient)
            val toast: Toast =
            Toast.makeText(requireActivity(), noEmailClient, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun onPlayButtonClicked(mediaUri: Uri) {
        listener.playMediaFullScreen(mediaUri)
    }

    override fun onItemClicked(postId: String, mediaType: String) {
        // Before any tab is chosen, toString() on the null value gives the text "null" as the
        // source.
        listener.onPostClicked(postId, selectedButtonType.toString())
    }

    override fun onDraftItemClicked(model: CreateActivityModel) {
        // The draft is stored in the shared observable before navigating, so the create screen
        // opens with it filled in.
        activityDataObservableViewModel.setActivityData(model)
        listener.onCreateYourActivityClicked()
    }

    override fun onMoreOptionsClicked(postStatus : Int?) {
        val moreOptionsView = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater
        val postOptionsDialogView = moreOptionsView.inflate(R.layout.view_post_more_option, null)

        var dialogAdapter = androidx.appcompat.app.AlertDialog.Builder(context!!, R.style.alertDialog)
        dialogAdapter.setView(postOptionsDialogView)
        val dialog = dialogAdapter.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        // For getting dialog in layout properly
        val drawable: Drawable = ColorDrawable(Color.TRANSPARENT)
        // The background is transparent with a 20 px inset on each side, so the bottom dialog
        // keeps a margin from the screen edges.
        val inset = InsetDrawable(drawable, 20, 20, 20, 20)
        dialog.window?.setBackgroundDrawable(inset)

        dialog.show()

        val postCancel = postOptionsDialogView.findViewById<TextView>(R.id.view_post_cancel_text_view)
        postCancel.setOnClickListener {
            dialog.dismiss()
        }

        val postCancelAllClaps =
            postOptionsDialogView.findViewById<TextView>(R.id.view_post_cancel_all_claps_text_view)
        postCancelAllClaps.visibility = View.GONE

        // The share row from the shared options layout is reused as a red delete action, and the
        // claps row is hidden.
        val postDelete = postOptionsDialogView.findViewById<TextView>(R.id.view_post_share_text_view)
        postDelete.text = resources.getText(R.string.deletePost)
        postDelete.textColor = ContextCompat.getColor(context!!, R.color.red)
        postDelete.setOnClickListener {
            dialog.dismiss()
            profileViewModel.deletePost(postStatus)
        }
    }


    private fun showUploadingProgressBar() {
        val progressBarView = layoutInflater.inflate(R.layout.view_progress_bar, null)

        val dialogAdapter = AlertDialog.Builder(context!!, R.style.alertDialog)
        dialogAdapter.setView(progressBarView)

        progressDialog = dialogAdapter.create()
        progressDialog?.window?.setGravity(Gravity.BOTTOM)
        progressDialog?.show()

        // The dialog's content views exist only after show(), so these lookups must stay after it.
        // Both views must be in the layout, or the non-null assertions throw.
        val progressBarText = progressDialog?.findViewById<TextView>(R.id.view_progress_state_text_view)!!
        progressBarText.text = "Uploading Content"

        val cancelText = progressDialog?.findViewById<TextView>(R.id.view_progress_cancel_text_view)!!
        cancelText.setOnClickListener {
            progressDialog?.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationInterface, or this cast throws when the
        // fragment attaches. Every callback below goes through this listener.
        listener = context as NavigationInterface
    }

    private fun uploadMedia(file: MediaInfoModel) {
        // The file path and type must both be set, or the assertions throw before any upload
        // starts.
        profileViewModel.uploadMedia(file.filePath!!, file.fileType!!)

        // Only "success" and "error" are handled, and any other message is ignored. On success,
        // the new media id becomes the profile picture.
        profileViewModel.getToastMessage().observe(this, Observer {
            when (it) {
                "success" -> {
                    editProfilePicture(profileViewModel.getMediaId())
                }
                "error" -> {
                    val mediaNotUploaded: String = resources
                        .getString(R.string.errorWhileUploadingMedia)
                    val toast: Toast =
                    Toast.makeText(requireActivity(), mediaNotUploaded, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        })
    }

    override fun onPostClicked(postId: String, mediaType: String) {
        // Posts opened from this list always report "profile" as their source.
        listener.onPostClicked(postId, "profile")
    }

    private fun editProfilePicture(mediaId: String) {
        val accessToken = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.ACCESS_TOKEN, null)
        // A stored profile name is required, and the assertion throws without one. Token, address,
        // title and url may be null and are passed as they are.
        val name = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.PROFILE_NAME, null)!!
        val address = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.PROFILE_ADDRESS, null)
        val title = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.PROFILE_TITLE, null)
        val url = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.PROFILE_URL, null)

        val editProfile = EditProfile(accessToken, name, address, title, url, mediaId)

        profileViewModel.editProfile(editProfile)

        profileViewModel.getProfileEditSuccess().observe(this, Observer {
            when (it) {
                // 1 means the edit succeeded and needs no feedback. 0 shows the upload error.
                // Other values are ignored.
                1 -> {
                }
                0 -> {
                    val errorWhileUploadingMedia: String = resources
                        .getString(R.string.errorWhileUploadingMedia)
                    val toast: Toast =
                    Toast.makeText(requireActivity(), errorWhileUploadingMedia, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        })
    }

    override fun onCreateNewPlanClicked() {
        showLessonPlanDialog()
    }

    override fun onLessonPlanItemClicked(name: String, id: String, listOfLesson: List<Lesson>) {
        var postsOnLesson = mutableListOf<Lesson>()
        // Needs at least one lesson, since element 0 is read. If the first lesson's post has no
        // id, the list counts as having no posts and an empty list is passed on.
        postsOnLesson = if (listOfLesson[0].posts._id!=null)
            listOfLesson.toMutableList()
        else
            mutableListOf()

        userActionViewModel.setPostsOnLesson(postsOnLesson)
        listener.onLessonPlanItemClicked(name,id, postsOnLesson)

        // The lesson data is flagged as unchanged before the profile switches tabs.
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit { putString(Constants.HAS_DATA_CHANGED, "no") }

        // Switches the view to the share tab. initialize("share") and selectedButtonType must
        // agree, because onItemClicked passes selectedButtonType as the post source.
        val shareButtonLayout = view!!.findViewById<ConstraintLayout>(R.id.fragment_profile_shares_button_layout)
        onButtonClicked(shareButtonLayout)

        initialize("share")
        selectedButtonType = "share"
    }

    /**
     * Each age-group label is mapped to its key in the same order. A null list gives null.
     */
    fun getAgeGroupKey(ageGroups: List<String>?): List<String>? {
        return ageGroups?.map {
            Constants.getAgeGroupKeys(it)
        }
    }


}
