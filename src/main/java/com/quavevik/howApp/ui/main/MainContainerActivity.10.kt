package com.quavevik.howApp.ui.main

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import androidx.fragment.app.Fragment
import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.ReminderModel
import com.quavevik.howApp.ui.addChild.FragmentRecommendation
import com.quavevik.howApp.ui.addMedia.AddMediaFragment
import com.quavevik.howApp.ui.addMedia.albums.AlbumsFragment
import com.quavevik.howApp.ui.addMedia.multipleImage.MultipleImageFragment
import com.quavevik.howApp.ui.billing.BillingFragment
import com.quavevik.howApp.ui.billing.ManagePaymentFragment
import com.quavevik.howApp.ui.billing.PurchaseFragment
import com.quavevik.howApp.ui.changeLanguage.ChangeLanguageFragment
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
import com.quavevik.howApp.ui.editProfile.DeleteAccountFragment
import com.quavevik.howApp.ui.editProfile.EditAgeGroupFragment
import com.quavevik.howApp.ui.editProfile.EditProfileFragment
import com.quavevik.howApp.ui.explore.ExploreFragment
import com.quavevik.howApp.ui.findFriends.FindFriendsFragment
import com.quavevik.howApp.ui.findFriends.FragmentInviteFriends
import com.quavevik.howApp.ui.following.FollowingFragment
import com.quavevik.howApp.ui.forYou.ForYouFragment
import com.quavevik.howApp.ui.fullScreen.FullScreenActivity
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
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.privacyPolicy.PrivacyPolicyFragment
import com.quavevik.howApp.ui.profile.ProfileFragment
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
import com.quavevik.howApp.ui.termsAndConditions.TermsAndConditionsFragment
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.Constants.COMMENT_ID
import com.quavevik.howApp.utils.Constants.COMMENT_USER_NAME
import com.quavevik.howApp.utils.Constants.CONTENT_TYPE
import com.quavevik.howApp.utils.Constants.CONV_ID
import com.quavevik.howApp.utils.Constants.POST_ID
import com.quavevik.howApp.utils.Constants.REMINDER
import com.quavevik.howApp.utils.Constants.REMINDER_ACTIVITY
import com.quavevik.howApp.utils.Constants.REMINDER_DATE
import com.quavevik.howApp.utils.Constants.REMINDER_ID
import com.quavevik.howApp.utils.Constants.REMINDER_MESSAGE
import com.quavevik.howApp.utils.Constants.SENDER_ID
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

/**
 * Hosts the app's fragments and implements each fragment's navigation callback, so fragments ask
 * this activity to switch screens instead of navigating themselves.
 */
class MainContainerActivity : NetworkObservingBaseActivity(), ItemDateAdapter.OnItemCallbacks,
    AddMediaFragment.NavigationInterface, MultipleImageFragment.NavigationInterface,
    ProfileFragment.NavigationInterface, SettingsFragment.SettingsNavigationInterface,
    EditProfileFragment.NavigationInterface, ForYouFragment.ForYouFragmentNavigationInterface,
    DashboardFragment.DashboardNavigationInterface,
    SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface,
    ExploreFragment.ExploreFragmentNavigationListener,
    LibraryFragment.LibraryFragmentNavigationListener,
    ShareMediaFragment.ShareMediaFragmentNavigationInterface, AlbumsFragment.NavigationCallbacks,
    HostExperienceCreateFragment.NavigationInterface, ConversationFragment.NavigationInterface,
    FindFriendsFragment.NavigationInterface, InviteFriendsFragment.NavigationInterface,
    SearchFragment.NavigationInterface, FollowingFragment.NavigationInterface,
    NotificationFragment.NavigationInterface, SearchUserFragment.NavigationInterface,
    CommentsFragment.NavigationInterface, LessonPlanFragment.NavigationInterface,
    EditLessonPlanFragment.NavigationInterface, CreateActivityFragment.NavigationInterface,
    PreviewActivityFragment.NavigationInterface, ContentDetailsFragment.NavigationInterface,
    HostExperienceFragment.NavigationInterface, SearchByCategory.NavigationInterface,
    PostsFromFollowedUserFragment.NavigationInterface,
    FragmentInviteFriends.NavigationInterface,
    FragmentSeeAllSuggestedUser.NavigationInterface, FragmentImagePicker.NavigationListener,
    FragmentQuickShare.NavigationListener, PlanActivityFragment.NavigationInterface,
    FavoritesActivityFragment.NavigationInterface,
    RoutineActivityDetailsFragment.NavigationListener,
    CalendarFragment.NavigationInterface, SubscriptionFragment.NavigationInterface,
    PurchaseFragment.NavigationInterface,
    BillingFragment.NavigationInterface, EditActivityFragment.NavigationInterface,
    SavePostToLessonFragment.NavigationInterface,
    AssignOtherActivityToRoutineFragment.NavigationInterface,
    MessageFragment.NavigationInterface, CommentRepliesFragment.NavigationInterface,
    ClapsDetailsFragment.NavigationInterface, FragmentRecommendation.NavigationInterface,
    BuyCoinsFragment.NavigationInterface,
    PurchaseContentFragment.NavigationInterface, PaidStoriesFragment.NavigationInterface,
    DisconnectSocialMediaFragment.NavigationInterface,
    DownloadedContentFragment.NavigationInterface, BecomeVipFragment.NavigationInterface {

    // Used only for deleting the reminder whose alarm intent opened this screen.
    @Inject
    lateinit var routineViewModel: RoutineViewModel

    // Base value for the notification badge. handleIntent adds 1 to it when it sets the badge
    // text.
    private var totalCount: Long = 0


    // An activity that is already running gets later notification and reminder intents here, not
    // in onCreate. They are routed the same way.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun profileFragmentOnResume() {
        hideFloatingActionBottom()
        Log.i("MainActivity", "profile resumed ${intent.getStringExtra(CONTENT_TYPE) !=null}")
    }

    override fun onNextButtonClicked(
        listOfSelectedImages: ArrayList<MediaInfoModel>,
        calledFrom: String?
    ) {
        // Only the host-experience flow reacts to the selected images. Any other caller, or a null
        // calledFrom, does nothing.
        if (calledFrom == "HostExperienceCreateFragment") {
            showFragment(
                HostExperienceCreateFragment.newInstance(
                    null,
                    "MultipleImageFragment",
                    listOfSelectedImages,
                    null
                ), "ShareMediaFragment"
            )
        }
    }

    override fun onSettingsClicked() {
        showSettingsFragment()
    }

    override fun onFollowingClicked(from: String, otherUserId: String?) {
        showFragment(FollowingFragment.newInstance(from, otherUserId), "FollowingFragment")
    }

    override fun onSettingFragmentResume() {
        showBottomNavigationView()
    }

    override fun onChangeAgeGroupClicked() {
        showFragment(EditAgeGroupFragment.newInstance(), "EditAgeGroupFragment")
    }

    override fun onEditNotificationClicked() {
        showFragment(ManagePaymentFragment.newInstance(), "EditNotificationFragment")
    }

    override fun onDisconnectSocialMediaClicked() {
        showFragment(
            DisconnectSocialMediaFragment.newInstance(),
            "DisconnectSocialMediaFragment"
        )
    }

    override fun onDownloadsClicked() {
        showFragment(DownloadedContentFragment.newInstance(), "DownloadedContentFragment")
    }

    override fun onEditProfileButtonClicked() {
        showEditProfileFragment()
    }

    override fun onEditProfileFragmentOnResume() {
        showBottomNavigationView()
    }

    override fun onManageAccountClicked() {
        showFragment(DeleteAccountFragment.newInstance(), "DeleteAccountFragment")
    }

    override fun onChangeLanguageClicked() {
        showNewFragment(ChangeLanguageFragment.newInstance(), "ChangeLanguageFragment")
    }

    override fun onAccountClicked() {
        showNewFragment(EditProfileFragment.newInstance(), "EditProfileFragment")
    }

    override fun onPrivacyPolicyClicked() {
        showNewFragment(PrivacyPolicyFragment.newInstance(), "PrivacyPolicyFragment")
    }

    override fun onTermsAndConditionsClicked() {
        showNewFragment(TermsAndConditionsFragment.newInstance(), "TermsAndConditionsFragment")
    }

    override fun onSubscriptionClicked() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing CANCELLED_OR_EXPIRED flag reads as false. Users with no stored flag therefore
        // see SubscriptionFragment.
        val isCancelledOrExpired = preferences.getBoolean(Constants.CANCELLED_OR_EXPIRED, false)
        if(isCancelledOrExpired){
            showFragment(BillingFragment.newInstance(), "BillingFragment")
        }else {
            showFragment(SubscriptionFragment.newInstance(), "SubscriptionFragment")
        }

    }

    override fun seeAllPostClicked(type: String) {
        // The type string is passed as both the first and the third argument, with an empty second
        // argument.
        showNewFragment(
            SeeAllMediaFragment.newInstance(
                type,
                "", type, null
            ), "SeeAllMediaFragment"
        )
    }


    // Playback starts at position 0 with the player muted.
    override fun playMediaInFullScreenClicked(mediaUri: Uri) {
        showFullScreenActivity(
            mediaUri.toString(),
            0L,
            "ForYouFragment",
            true
        )
    }

    private fun showFullScreenActivity(
        mediaUri: String,
        currentPosition: Long,
        from: String,
        mutePlayer: Boolean
    ) {
        // The extra keys written here must match the keys FullScreenActivity reads.
        val intent = Intent(this, FullScreenActivity::class.java)
        intent.putExtra(Constants.ARG_MEDIA_URI, mediaUri)
        intent.putExtra("CurrentPosition", currentPosition)
        intent.putExtra("FROM", from)
        intent.putExtra("MUTE", mutePlayer)
        // The result from FullScreenActivity comes back with request code 50. Whatever handles
        // that result must check the same code.
        startActivityForResult(intent, 50)
    }

    // Routes notification and reminder intents to the matching screen.
    fun handleIntent(intent: Intent?) {
        Log.i("skdfhdskdfls", "$intent ${intent?.getStringExtra(CONTENT_TYPE)}")
        // CONTENT_TYPE decides the branch. The reminder path below is only checked when
        // CONTENT_TYPE is absent, so an intent carrying both is treated as a notification.
        if(intent?.getStringExtra(CONTENT_TYPE)!=null){
            val contentType = intent.getStringExtra(CONTENT_TYPE)
            val postId = intent.getStringExtra(POST_ID)
            val senderId = intent.getStringExtra(SENDER_ID)
            val convId = intent.getStringExtra(CONV_ID)
            val commentId = intent.getStringExtra(COMMENT_ID)
            intent.getStringExtra(COMMENT_USER_NAME)
            // The notification event is logged before routing. It is logged even for unknown types
            // and for intents whose id extra is missing.
            startMixPanel("notification", null, contentType, null)
            when (contentType) {
                "FOLLOW" -> {
                    // Each branch needs its own id. When that id is null, no screen opens and the
                    // badge is left unchanged.
                    if (senderId != null) {
                        showNewFragment(ProfileFragment.newInstance(senderId), "ProfileFragment")
                        val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                        // The badge shows totalCount + 1. For example, a count of 0 shows "1".
                        showBadge(bottomNavigationView, (totalCount+1).toString())
                    }
                }
                "REPLIED" -> {
                    if (commentId != null){
                        // Replies open under the "CommentsFragment" tag, the same tag as the
                        // comment list. Any lookup by that tag matches either screen.
                        showNewFragment(CommentRepliesFragment.newInstance(commentId), "CommentsFragment")
                        val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                        showBadge(bottomNavigationView, (totalCount+1).toString())
                    }
                }
                "COMMENT" -> {
                    if (postId != null) {
                        showNewFragment(CommentsFragment.newInstance(postId, senderId), "CommentsFragment")
                        val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                        showBadge(bottomNavigationView, (totalCount+1).toString())
                    }
                }
                "COMMENT_CLAPPED" -> {
                    if (postId != null) {
                        showNewFragment(CommentsFragment.newInstance(postId, senderId), "CommentsFragment")
                        val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                        showBadge(bottomNavigationView, (totalCount+1).toString())
                    }
                }
                "REPLY_CLAPPED" -> {
                    if (commentId != null) {
                        showNewFragment(CommentRepliesFragment.newInstance(commentId), "CommentsFragment")
                        val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                        showBadge(bottomNavigationView, (totalCount+1).toString())
                    }
                }
                "HOWAPP_TODAY" -> {
                    val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                    // Setting selectedItemId makes BottomNavigationView act as if the planning tab
                    // was tapped, including its selection listener.
                    bottomNavigationView.selectedItemId = R.id.bottom_navbar_menu_planning
                }
                "MESSAGE" -> {
                    // convId is passed as received and may be null.
                    showNewFragment(MessageFragment.newInstance(convId, false), "MessageFragment")
                }
                "SUPER_MESSAGE" -> {
                    // Super messages open with no conversation id and the flag set to true.
                    showNewFragment(MessageFragment.newInstance(null, true), "MessageFragment")
                }
                "RECOMMENDATION" -> {
                    if (postId != null) {
                        showNewFragment(
                            ContentDetailsFragment.newInstance(
                                postId, "home"
                            ), "ContentDetailsFragment"
                        )
                    }
                }
                else -> {
                    // Any other type, RECOMMENDATION included, opens the post details when a
                    // postId is present. Otherwise nothing happens.
                    if (postId != null) {
                        showNewFragment(
                            ContentDetailsFragment.newInstance(
                                postId,"home"
                            ), "ContentDetailsFragment"
                        )
                    }
                }
            }
        }else{
            // Only a REMINDER value of exactly "alarm" is handled. Any other value, or no value,
            // leaves the current screen unchanged.
            if(intent?.getStringExtra(REMINDER)!=null&&intent?.getStringExtra(REMINDER)=="alarm"){
                // A missing REMINDER_ID falls back to 0.
                val reminderId = intent.getIntExtra(REMINDER_ID, 0)
                // The string template turns a missing date extra into the text "null".
                // Date(String) cannot parse that and throws IllegalArgumentException. Present
                // values are read with the legacy Date.parse rules in the device's local time
                // zone.
                val reminderDate = "${intent.getStringExtra(REMINDER_DATE)}"
                val reminder = Date(reminderDate)
                // The reminder message is required. A missing REMINDER_MESSAGE extra throws
                // NullPointerException here.
                val message = intent.getStringExtra(REMINDER_MESSAGE)!!
                val activityName = intent.getStringExtra(REMINDER_ACTIVITY)

                val reminderModel = ReminderModel(reminderId, reminder, message, activityName)
                Log.i("sdkfsjfs","$reminderModel ${reminderModel.date.time}")
                // The reminder is deleted by activity name and epoch milliseconds, not by
                // reminderId. The name and the date millis must match what was stored when the
                // alarm was set.
                routineViewModel.deleteReminder(reminderModel.activityName, reminderModel.date.time)

                val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                // After the reminder is removed, the planning tab is selected so the user lands on
                // the schedule.
                bottomNavigationView.selectedItemId = R.id.bottom_navbar_menu_planning
            }
        }

    }

}
