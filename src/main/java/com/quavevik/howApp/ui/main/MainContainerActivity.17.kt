package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.entity.MyCalendar
import com.quavevik.howApp.ui.addChild.FragmentRecommendation
import com.quavevik.howApp.ui.addMedia.AddMediaFragment
import com.quavevik.howApp.ui.addMedia.albums.AlbumsFragment
import com.quavevik.howApp.ui.addMedia.multipleImage.MultipleImageFragment
import com.quavevik.howApp.ui.billing.BillingFragment
import com.quavevik.howApp.ui.billing.PurchaseFragment
import com.quavevik.howApp.ui.coin.BuyCoinsFragment
import com.quavevik.howApp.ui.coin.PaidStoriesFragment
import com.quavevik.howApp.ui.coin.PurchaseContentFragment
import com.quavevik.howApp.ui.comments.CommentRepliesFragment
import com.quavevik.howApp.ui.comments.CommentsFragment
import com.quavevik.howApp.ui.conversation.ConversationFragment
import com.quavevik.howApp.ui.conversation.message.MessageFragment
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment
import com.quavevik.howApp.ui.createActivity.PreviewActivityFragment
import com.quavevik.howApp.ui.dashboard.ClapsDetailsFragment
import com.quavevik.howApp.ui.dashboard.DashboardFragment
import com.quavevik.howApp.ui.download.DownloadedContentFragment
import com.quavevik.howApp.ui.editProfile.EditProfileFragment
import com.quavevik.howApp.ui.explore.ExploreFragment
import com.quavevik.howApp.ui.findFriends.FindFriendsFragment
import com.quavevik.howApp.ui.findFriends.FragmentInviteFriends
import com.quavevik.howApp.ui.following.FollowingFragment
import com.quavevik.howApp.ui.forYou.ForYouFragment
import com.quavevik.howApp.ui.hostExperience.HostExperienceCreateFragment
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment
import com.quavevik.howApp.ui.inviteFriends.InviteFriendsFragment
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment
import com.quavevik.howApp.ui.lessonPlan.editLessonPlan.EditLessonPlanFragment
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.SavePostToLessonFragment
import com.quavevik.howApp.ui.library.LibraryFragment
import com.quavevik.howApp.ui.noInternet.BecomeVipFragment
import com.quavevik.howApp.ui.notification.NotificationFragment
import com.quavevik.howApp.ui.postDetails.ContentDetailsFragment
import com.quavevik.howApp.ui.postsFromFollowedUser.PostsFromFollowedUserFragment
import com.quavevik.howApp.ui.primer.AssignOtherActivityToRoutineFragment
import com.quavevik.howApp.ui.primer.ItemDateAdapter
import com.quavevik.howApp.ui.primer.PlanActivityFragment
import com.quavevik.howApp.ui.primer.activityDetails.RoutineActivityDetailsFragment
import com.quavevik.howApp.ui.primer.calendarView.CalendarFragment
import com.quavevik.howApp.ui.primer.editActivity.EditActivityFragment
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment
import com.quavevik.howApp.ui.profile.ProfileFragment
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.ui.quickShare.FragmentImagePicker
import com.quavevik.howApp.ui.quickShare.FragmentQuickShare
import com.quavevik.howApp.ui.search.SearchByCategory
import com.quavevik.howApp.ui.search.SearchFragment
import com.quavevik.howApp.ui.searchUser.SearchUserFragment
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaFragment
import com.quavevik.howApp.ui.seeAllSuggestedUsers.FragmentSeeAllSuggestedUser
import com.quavevik.howApp.ui.settings.DisconnectSocialMediaFragment
import com.quavevik.howApp.ui.settings.SettingsFragment
import com.quavevik.howApp.ui.share.ShareMediaFragment
import com.quavevik.howApp.ui.subscription.SubscriptionFragment
import com.quavevik.howApp.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * Hosts every main-screen fragment and implements each one's navigation callback interface, so
 * fragments navigate by calling back into this activity rather than into each other.
 */
class MainContainerActivity : NetworkObservingBaseActivity()
    , ItemDateAdapter.OnItemCallbacks,
    AddMediaFragment.NavigationInterface,
    MultipleImageFragment.NavigationInterface,
    ProfileFragment.NavigationInterface,
    SettingsFragment.SettingsNavigationInterface,
    EditProfileFragment.NavigationInterface,
    ForYouFragment.ForYouFragmentNavigationInterface,
    DashboardFragment.DashboardNavigationInterface,
    SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface, ExploreFragment.ExploreFragmentNavigationListener,
    LibraryFragment.LibraryFragmentNavigationListener,
    ShareMediaFragment.ShareMediaFragmentNavigationInterface,
    AlbumsFragment.NavigationCallbacks, HostExperienceCreateFragment.NavigationInterface,
    ConversationFragment.NavigationInterface, FindFriendsFragment.NavigationInterface,
    InviteFriendsFragment.NavigationInterface
    , SearchFragment.NavigationInterface ,
    FollowingFragment.NavigationInterface, NotificationFragment.NavigationInterface,
    SearchUserFragment.NavigationInterface, CommentsFragment.NavigationInterface,
    LessonPlanFragment.NavigationInterface, EditLessonPlanFragment.NavigationInterface,
    CreateActivityFragment.NavigationInterface, PreviewActivityFragment.NavigationInterface,
    ContentDetailsFragment.NavigationInterface, HostExperienceFragment.NavigationInterface,
    SearchByCategory.NavigationInterface, PostsFromFollowedUserFragment.NavigationInterface,
    FragmentInviteFriends.NavigationInterface, FragmentSeeAllSuggestedUser.NavigationInterface,
    FragmentImagePicker.NavigationListener, FragmentQuickShare.NavigationListener,
    PlanActivityFragment.NavigationInterface, FavoritesActivityFragment.NavigationInterface,
    RoutineActivityDetailsFragment.NavigationListener, CalendarFragment.NavigationInterface,
    SubscriptionFragment.NavigationInterface, PurchaseFragment.NavigationInterface,
    BillingFragment.NavigationInterface, EditActivityFragment.NavigationInterface,
    SavePostToLessonFragment.NavigationInterface, AssignOtherActivityToRoutineFragment.NavigationInterface,
    MessageFragment.NavigationInterface, CommentRepliesFragment.NavigationInterface,
    ClapsDetailsFragment.NavigationInterface, FragmentRecommendation.NavigationInterface,
    BuyCoinsFragment.NavigationInterface, PurchaseContentFragment.NavigationInterface,
    PaidStoriesFragment.NavigationInterface,
    DisconnectSocialMediaFragment.NavigationInterface, DownloadedContentFragment.NavigationInterface,BecomeVipFragment.NavigationInterface{

    companion object {
        fun newInstance() = MainContainerActivity()
    }
    private var progressDialog: AlertDialog? = null
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    // Resends the cached profile fields together with the new icon path, so the edit request
    // carries the whole profile rather than only the picture.
    private fun editProfilePicture(mediaPath: String) {
        val token = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.ACCESS_TOKEN,null)
        // PROFILE_NAME must be stored in the default preferences; a missing name throws here
        // before any request is sent. The other fields may be null and are passed on as they are.
        val name = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.PROFILE_NAME,null)!!
        val address = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.PROFILE_ADDRESS,null)
        val title = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.PROFILE_TITLE,null)
        val url = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.PROFILE_URL,null)

        val editProfile = EditProfile(token = token,
            name = name,
            address = address,
            title = title,
            url = url,
            profileIconPath = mediaPath)
        profileViewModel.editProfile(editProfile)
        // The observer is tied to this activity's lifecycle, so it stops receiving results once
        // the activity is destroyed. Null results and codes other than 1 or 0 are ignored, leaving
        // the progress dialog as it is.
        profileViewModel.getProfileEditSuccess().observe(this, Observer { success->
            success?.let {
                when(it){
                    1 -> {
                        // progressDialog must already be assigned before a result arrives; the
                        // non-null assertion throws otherwise.
                        if (progressDialog!!.isShowing){
                            progressDialog!!.dismiss()
                        }
                        // The avatar-change topic subscription is dropped only after a successful
                        // upload, never on failure.
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.HOWAPP_AVATAR_CHANGE)
                        this@MainContainerActivity.showResponseDialog("edit",true,this@MainContainerActivity.
                            resources.getString(R.string.profilePictureUploaded))
                    }
                    0 -> {
                        if (progressDialog!!.isShowing){
                            progressDialog!!.dismiss()
                        }
                        this@MainContainerActivity.showResponseDialog("edit",false,this@MainContainerActivity.
                            resources.getString(R.string.errorWhileUploadingMedia))
                    }
                }
            }
        })
    }

    // Shows a top banner that is colorPrimary with a check icon on success, or red with a cancel
    // icon on failure. It closes itself after three seconds.
    private fun showResponseDialog(responseOf:String, success:Boolean, response:String){
        var dialog: AlertDialog? = null
        val view = this.layoutInflater.inflate(R.layout.view_response,null)
        val views_response_root_layout = view.findViewById<ConstraintLayout>(R.id.view_response_root_layout)
        val view_response_imageView = view.findViewById<ImageView>(R.id.view_response_image_view)
        val view_response_title_textView = view.findViewById<TextView>(R.id.view_response_title_text_view)
        val view_response_description_textView = view.findViewById<TextView>(R.id.view_response_description_text_view)
        if (success){
            views_response_root_layout.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimary))
            view_response_imageView.setImageResource(R.drawable.ic_check_circle_white24dp)
            view_response_title_textView.text = "Success"
            view_response_description_textView.text = response
        }else{
            views_response_root_layout.setBackgroundColor(ContextCompat.getColor(this,R.color.red))
            view_response_imageView.setImageResource(R.drawable.ic_cancel_white_24dp)
            view_response_title_textView.text = "Error"
            view_response_description_textView.text = response
        }
        val builder = AlertDialog.Builder(this,R.style.alertDialog)
        builder.setView(view)
        if (dialog==null){
            dialog = builder.create()
        }
        val backgroundLeft = 20
        val backgroundTop = 250
        val backgroundRight = 20
        val backgroundBottom = 0
        // The window background is a transparent drawable inset by 20 px left and right, 250 px at
        // the top and 0 at the bottom. With top gravity, the banner therefore starts 250 px below
        // the top edge and leaves 20 px of margin on each side.
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), backgroundLeft, backgroundTop, backgroundRight, backgroundBottom)
        dialog!!.window?.setGravity(Gravity.TOP)
        dialog.window?.setBackgroundDrawable(insetDrawable)
        dialog.show()

        // Timer fires on its own background thread. The dismiss is posted back with runOnUiThread
        // because dialogs may only be touched on the UI thread.
        val timer  = Timer()
        // Closes the response dialog after three seconds
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    dialog?.dismiss()
                }
                // Cancelling after the single run ends the timer's thread, so each banner's thread
                // does not outlive its dismissal.
                timer.cancel()
            }
        },3000)
    }

    override fun onDateItemClicked(calendar: MyCalendar) {

    }
    // The current screen is popped first. Setting selectedItemId then notifies the navigation
    // listener as if the planning tab had been tapped.
    override fun onAssignedActivityPopUpClicked() {
        onBackPressed()
        findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId = R.id.bottom_navbar_menu_planning
    }

    override fun onCommentReplyClapUserDetailsClicked(commentId: String, replyId: String) {
        // The null first argument and the "CommentReplyFragment" source, together with commentId
        // and replyId, select the claps of one comment reply. The fragment is shown under the tag
        // "ClapsDetailsFragment".
        showFragment(ClapsDetailsFragment.newInstance(null,"CommentReplyFragment",commentId,replyId ),"ClapsDetailsFragment")
    }

    private fun sharePost(){

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND

            type = "text/plain"
        }
        val uri = Uri.Builder().scheme("https").authority("share.example").appendPath("profile").appendPath(
            PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.USER_ID,null)).build()
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(
            R.string.shareProfileSubject))
        sendIntent.putExtra(Intent.EXTRA_TEXT, uri.toString())
        Log.i("xncbvweiw",uri.toString())
        try {
            // The chooser gets a null title, so the platform's default chooser heading is shown.
            startActivity(Intent.createChooser(sendIntent, null))
        }catch (exception:ActivityNotFoundException){
            val toast = Toast.makeText(this,
                resources.getString(R.string.noEmailClient),Toast.LENGTH_SHORT)
            toast.show()
        }

    }
    private fun hideFloatingActionBottom(){
    }
    private fun showFloatingActionBottom(){
    }
    override fun onCalendarCreateActivityShelfClicked() {

    }
}
