package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.SystemClock
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.extensions.getISO8601Time
import com.quavevik.howApp.extensions.isOverAWeek
import com.quavevik.howApp.extensions.reviewApp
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
import java.util.Calendar
import java.util.Date

class MainContainerActivity : NetworkObservingBaseActivity(),
    ItemDateAdapter.OnItemCallbacks,
    AddMediaFragment.NavigationInterface,
    MultipleImageFragment.NavigationInterface,
    ProfileFragment.NavigationInterface,
    SettingsFragment.SettingsNavigationInterface,
    EditProfileFragment.NavigationInterface,
    ForYouFragment.ForYouFragmentNavigationInterface, DashboardFragment.DashboardNavigationInterface,
    SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface, ExploreFragment.ExploreFragmentNavigationListener,
    LibraryFragment.LibraryFragmentNavigationListener, ShareMediaFragment.ShareMediaFragmentNavigationInterface,
    AlbumsFragment.NavigationCallbacks, HostExperienceCreateFragment.NavigationInterface,
    ConversationFragment.NavigationInterface, FindFriendsFragment.NavigationInterface,
    InviteFriendsFragment.NavigationInterface, SearchFragment.NavigationInterface,
    FollowingFragment.NavigationInterface, NotificationFragment.NavigationInterface,
    SearchUserFragment.NavigationInterface, CommentsFragment.NavigationInterface,
    LessonPlanFragment.NavigationInterface, EditLessonPlanFragment.NavigationInterface,
    CreateActivityFragment.NavigationInterface, PreviewActivityFragment.NavigationInterface,
    ContentDetailsFragment.NavigationInterface, HostExperienceFragment.NavigationInterface,
    SearchByCategory.NavigationInterface, PostsFromFollowedUserFragment.NavigationInterface,
    FragmentInviteFriends.NavigationInterface,
    FragmentSeeAllSuggestedUser.NavigationInterface, FragmentImagePicker.NavigationListener,
    FragmentQuickShare.NavigationListener, PlanActivityFragment.NavigationInterface,
    FavoritesActivityFragment.NavigationInterface,
    RoutineActivityDetailsFragment.NavigationListener,
    CalendarFragment.NavigationInterface, SubscriptionFragment.NavigationInterface,
    PurchaseFragment.NavigationInterface, BillingFragment.NavigationInterface,
    EditActivityFragment.NavigationInterface, SavePostToLessonFragment.NavigationInterface,
    AssignOtherActivityToRoutineFragment.NavigationInterface, MessageFragment.NavigationInterface,
    CommentRepliesFragment.NavigationInterface, ClapsDetailsFragment.NavigationInterface,
    FragmentRecommendation.NavigationInterface, BuyCoinsFragment.NavigationInterface,
    PurchaseContentFragment.NavigationInterface, PaidStoriesFragment.NavigationInterface,
    DisconnectSocialMediaFragment.NavigationInterface, DownloadedContentFragment.NavigationInterface,
    BecomeVipFragment.NavigationInterface {
    // Measured from when this instance is constructed. SystemClock.uptimeMillis stops during deep
    // sleep, so time spent with the device asleep is not counted toward the threshold in
    // showNotification.
    private val startTime: Long = SystemClock.uptimeMillis()
    private var builder: AlertDialog.Builder? = null
    private var i: Int = 0

    // Shows a one-off prompt dialog for the given type, but only after the user has spent more
    // than two minutes in the app. Most prompt types are also limited to once a week. An
    // unrecognised type still builds the dialog but never shows it.
    private fun showNotification(type: String) {
        val date = Date()
        val tourVillageDate = date.time
        val cal: Calendar = Calendar.getInstance()
        // Logging only. None of these three values is used further.
        Log.i("ewopuowewpeiwpew", "$tourVillageDate ${cal.time} ${getISO8601Time()}")
        //calculating the time spent by user in the app
        val endTime: Long = SystemClock.uptimeMillis()
        // Whole seconds, truncated toward zero. For example, 120999 ms gives 120, which does not
        // pass the strict "> 120" check below, so the earliest possible showing is at 121 s.
        val elapsedTime = (endTime - startTime) / 1000

        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Read once and shared by every weekly-limited branch. A missing login date counts as
        // "over a week" and does not block the prompt.
        var lastLoggedInDate = prefs.getString(Constants.USER_LOGIN_DATE, null)
        // Below the two-minute mark nothing happens at all. No dialog is built, no preference is
        // written and no event is logged.
        if (elapsedTime > 120) {
            val layoutInflater = this.layoutInflater
            val view = layoutInflater.inflate(R.layout.view_silent_notification, null)
            val builder = AlertDialog.Builder(this, R.style.alertDialog)
            builder.setView(view)
            val alert = builder.create()
            // Tapping outside closes the dialog without going through either button, so no SUCCESS
            // or CANCELLED event is sent for that dismissal.
            alert.setCanceledOnTouchOutside(true)
            val notificationText =
                view.findViewById<TextView>(R.id.view_silent_notification_text_view)
            val notificationCancel =
                view.findViewById<TextView>(R.id.view_silent_notification_cancel_text_view)
            val notificationOk =
                view.findViewById<TextView>(R.id.view_silent_notification_okay_text_view)
            val notificationCoinText =
                view.findViewById<TextView>(R.id.view_silent_notification_coin_amount_text_view)
            val notificationCoinView =
                view.findViewById<RelativeLayout>(R.id.view_silent_notification_coin_view)
            val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            // Displays the stored coin total plus one. When no total is stored yet, this shows
            // "1".
            notificationCoinText.text = "${prefs.getLong(Constants.TOTAL_COINS, 0) + 1}"
            val paidStoriesView =
                view.findViewById<RelativeLayout>(R.id.view_silent_notification_paid_stories_view)

            //setting text and other views according to type
            when (type) {
                "REVIEW" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForReview)
                    notificationOk.setBackgroundResource(R.drawable.background_yellow_rounded)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString = prefs.getString(Constants.TRACK_REVIEW, null)
                    // Both conditions must hold: this prompt has not been shown within a week, and
                    // the stored login date is absent or over a week old. The timestamp is written
                    // before show(), so the prompt is treated as shown even if the user closes it
                    // at once.
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        updateTimeInSharedPreference(Constants.TRACK_REVIEW)
                        alert.show()
                    }
                }

                "INVITE_FAMILY_MEMBER" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForInvite)
                    notificationOk.setBackgroundResource(R.drawable.background_yellow_rounded)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString =
                        prefs.getString(Constants.TRACK_INVITE_FAMILY_MEMBER, null)
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        updateTimeInSharedPreference(Constants.TRACK_INVITE_FAMILY_MEMBER)
                        alert.show()
                    }
                }

                "COIN_RECEIVED_INVITE" -> {
                    notificationText.text =
                        this.resources.getString(R.string.coinForAcceptingInvitation)
                    alert.show()
                }

                "COIN_RECEIVED_GIFT" -> {
                    notificationText.text =
                        this.resources.getString(R.string.coinReceivedFromHowApp)
                    alert.show()
                }

                "COIN_RECEIVED_SUBSCRIPTION" -> {
                    notificationText.text =
                        this.resources.getString(R.string.coinReceivedForSubscription)
                    alert.show()
                }

                "SUBSCRIPTION" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForSubscription)
                    notificationOk.setBackgroundResource(R.drawable.button_purple_round_corner)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString = prefs.getString(Constants.TRACK_SUBSCRIPTION, null)
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        updateTimeInSharedPreference(Constants.TRACK_SUBSCRIPTION)
                        alert.show()
                    }
                }

                "UPLOAD_ACTIVITY" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForUpload)
                    notificationOk.setBackgroundResource(R.drawable.background_green_rounded)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString =
                        prefs.getString(Constants.TRACK_UPLOAD_ACTIVITY, null)
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        updateTimeInSharedPreference(Constants.TRACK_UPLOAD_ACTIVITY)
                        alert.show()
                    }
                }

                "SHARE_PROFILE" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForShare)
                    notificationOk.setBackgroundResource(R.drawable.background_yellow_rounded)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString =
                        prefs.getString(Constants.TRACK_SHARE_PROFILE, null)
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        val prefs: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(this)
                        val totalPublishedPosts =
                            prefs.getLong(Constants.PUBLISHED_CONTENT_LIST, 0)
                        Log.i("woeiuwewew", "last shown this is true")
                        // TRACK_SHARE_PROFILE is only updated when the prompt is actually shown.
                        // With no published posts, the weekly check passes again on the next call
                        // and this count is re-checked each time.
                        if (totalPublishedPosts >= 1) {
                            updateTimeInSharedPreference(Constants.TRACK_SHARE_PROFILE)
                            alert.show()
                        }
                    }
                }

                "UNLOCK_PAID_STORIES" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForPurchase)
                    notificationOk.setBackgroundResource(R.drawable.background_yellow_rounded)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString =
                        prefs.getString(Constants.TRACK_UNLOCK_PAID_STORIES, null)
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        updateTimeInSharedPreference(Constants.TRACK_UNLOCK_PAID_STORIES)
                        alert.show()
                    }
                }
            }

            //perform click functions
            notificationOk.setOnClickListener {
                // Each action logs SUCCESS, then dismisses the dialog before navigating so it does
                // not stay on top of the next screen. The COIN_RECEIVED_* types have no branch
                // here, so OK does nothing for them and leaves the dialog open.
                when (type) {
                    "REVIEW" -> {
                        startMixPanel("REVIEW", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        reviewApp(this, this)
                    }

                    "INVITE_FAMILY_MEMBER" -> {
                        startMixPanel("INVITE_FAMILY_MEMBER", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        showFragment(FragmentInviteFriends.newInstance(), "FragmentInviteFriends")
                    }

                    "SUBSCRIPTION" -> {
                        startMixPanel("SUBSCRIPTION", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        val prefs: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(this)
                        // The flag defaults to false when absent. In that case the user goes to
                        // the subscription screen instead of billing.
                        val isUserVip: Boolean =
                            prefs.getBoolean(Constants.CANCELLED_OR_EXPIRED, false)
                        if (isUserVip) {
                            showFragment(BillingFragment.newInstance(), "BillingFragment")
                        } else {
                            showFragment(
                                SubscriptionFragment.newInstance(),
                                "SubscriptionFragment"
                            )
                        }
                    }

                    "UPLOAD_ACTIVITY" -> {
                        startMixPanel("UPLOAD_ACTIVITY", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        val bottomNavigationBar =
                            findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView)
                        // Selecting the item programmatically routes through the bottom bar's own
                        // selection handling, the same as a tap on the add tab.
                        bottomNavigationBar.setSelectedItemId(R.id.bottom_navbar_menu_add)
                        val coinBar =
                            findViewById<View>(R.id.activity_main_container_paid_stories_view)
                        coinBar.visibility = View.GONE
                    }

                    "SHARE_PROFILE" -> {
                        startMixPanel("SHARE_PROFILE", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        sharePost()
                    }

                    "UNLOCK_PAID_STORIES" -> {
                        startMixPanel("UNLOCK_PAID_STORIES", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        showFragment(PaidStoriesFragment.newInstance(), "PaidStoriesFragment")
                    }
                }
            }

            // This opens the paid-stories screen without dismissing the dialog and without logging
            // an event.
            paidStoriesView.setOnClickListener {
                showFragment(PaidStoriesFragment.newInstance(), "PaidStoriesFragment")
            }

            notificationCancel.setOnClickListener {
                // Each weekly-limited type logs CANCELLED and returns early. Only types without a
                // branch here, such as the COIN_RECEIVED_* ones, fall through to the dismiss
                // below.
                when (type) {
                    "REVIEW" -> {
                        startMixPanel("REVIEW", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }

                    "INVITE_FAMILY_MEMBER" -> {
                        startMixPanel("INVITE_FAMILY_MEMBER", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }

                    "SUBSCRIPTION" -> {
                        startMixPanel("SUBSCRIPTION", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }

                    "UPLOAD_ACTIVITY" -> {
                        startMixPanel("UPLOAD_ACTIVITY", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }

                    "SHARE_PROFILE" -> {
                        startMixPanel("SHARE_PROFILE", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }

                    "UNLOCK_PAID_STORIES" -> {
                        startMixPanel("UNLOCK_PAID_STORIES", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }
                }
                // This is reached only by types not listed above, so cancel still closes the coin
                // dialogs without logging an event.
                alert.dismiss()
            }
        }

    }

    companion object {
        fun newInstance(): MainContainerActivity {
            return MainContainerActivity()
        }
    }
}
