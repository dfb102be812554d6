package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.MediaInfoModel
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
import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel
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
import com.mixpanel.android.mpmetrics.MixpanelAPI
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Single host for the app's fragments: it implements every fragment's navigation callback so each
 * fragment can ask this activity to switch screens.
 */
class MainContainerActivity : NetworkObservingBaseActivity(),
        ItemDateAdapter.OnItemCallbacks,
        AddMediaFragment.NavigationInterface,
        MultipleImageFragment.NavigationInterface,
        ProfileFragment.NavigationInterface,
        SettingsFragment.SettingsNavigationInterface,
        EditProfileFragment.NavigationInterface,
        ForYouFragment.ForYouFragmentNavigationInterface,
        DashboardFragment.DashboardNavigationInterface,
        SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface,
        ExploreFragment.ExploreFragmentNavigationListener,
        LibraryFragment.LibraryFragmentNavigationListener,
        ShareMediaFragment.ShareMediaFragmentNavigationInterface,
        AlbumsFragment.NavigationCallbacks,
        HostExperienceCreateFragment.NavigationInterface,
        ConversationFragment.NavigationInterface,
        FindFriendsFragment.NavigationInterface,
        InviteFriendsFragment.NavigationInterface,
        SearchFragment.NavigationInterface,
        FollowingFragment.NavigationInterface,
        NotificationFragment.NavigationInterface,
        SearchUserFragment.NavigationInterface,
        CommentsFragment.NavigationInterface,
        LessonPlanFragment.NavigationInterface,
        EditLessonPlanFragment.NavigationInterface,
        CreateActivityFragment.NavigationInterface,
        PreviewActivityFragment.NavigationInterface,
        ContentDetailsFragment.NavigationInterface,
        HostExperienceFragment.NavigationInterface,
        SearchByCategory.NavigationInterface,
        PostsFromFollowedUserFragment.NavigationInterface,
        FragmentInviteFriends.NavigationInterface,
        FragmentSeeAllSuggestedUser.NavigationInterface,
        FragmentImagePicker.NavigationListener,
        FragmentQuickShare.NavigationListener,
        PlanActivityFragment.NavigationInterface,
        FavoritesActivityFragment.NavigationInterface,
        RoutineActivityDetailsFragment.NavigationListener,
        CalendarFragment.NavigationInterface,
        SubscriptionFragment.NavigationInterface,
        PurchaseFragment.NavigationInterface,
        BillingFragment.NavigationInterface,
        EditActivityFragment.NavigationInterface,
        SavePostToLessonFragment.NavigationInterface,
        AssignOtherActivityToRoutineFragment.NavigationInterface,
        MessageFragment.NavigationInterface,
        CommentRepliesFragment.NavigationInterface,
        ClapsDetailsFragment.NavigationInterface,
        FragmentRecommendation.NavigationInterface,
        BuyCoinsFragment.NavigationInterface,
        PurchaseContentFragment.NavigationInterface,
        PaidStoriesFragment.NavigationInterface,
        DisconnectSocialMediaFragment.NavigationInterface,
        DownloadedContentFragment.NavigationInterface,
        BecomeVipFragment.NavigationInterface {

    @Inject
    lateinit var lessonPlanViewModel: LessonPlanViewModel

    private var count = 0

    private var progressDialog: AlertDialog? = null

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    private var mixPanelApi: MixpanelAPI? = null

    // Hidden views use GONE rather than INVISIBLE, so they give up their layout space.
    private fun hideColorViewFromActivities(listOfViews: List<View>, show: Boolean) {
        for (view in listOfViews) {
            if (show)
                view.visibility = View.VISIBLE
            else
                view.visibility = View.GONE
        }
    }

    internal fun getAllLesson(shelfId: String) {
        lessonPlanViewModel.getAllLesson()
        // Looks up the shelf whose _id equals shelfId and publishes its lessons. The search runs
        // only when the list is non-empty and the first shelf has an _id.
        lessonPlanViewModel.getAllLessonResponse.observe(this, Observer { t ->
            if (t.extras.lessons?.isNullOrEmpty() == false && t.extras.lessons[0]._id != null) {
                for (i in 0 until t.extras.lessons.size) {
                    if (t.extras.lessons[i]._id == shelfId) {
                        // The copied list is kept only when the first lesson's posts carry an _id.
                        // Otherwise an empty list is published, so the shelf shows no posts.
                        val listOfLessonPost: MutableList<Lesson> =
                                if (t.extras.lessons[i].lesson[0].posts._id != null) {
                                    ArrayList<Lesson>().apply { addAll(t.extras.lessons[i].lesson) }
                                } else
                                    mutableListOf()
                        userActionViewModel.setPostsOnLesson(listOfLessonPost)
                        // Stops at the first matching shelf; later shelves with the same _id are
                        // ignored.
                        return@Observer
                    }
                }
            }
        })
    }

    override fun onActivityAddedToShelfClicked(lessonId: String, lessonName: String) {
        // Order matters: the lesson fetch starts first, then the current screen is popped, then
        // the lesson plan for this shelf is shown on top.
        getAllLesson(lessonId)
        onBackPressed()
        showFragment(LessonPlanFragment.newInstance(lessonName, lessonId), "LessonPlanFragment")
    }

    //A DIALOG WHICH WARNS PEOPLE THAT THEIR PAYMENT IS NOT DONE
    private fun onAccountOnHold() {
        val subscriptionProblemView = layoutInflater.inflate(R.layout.view_payment_issue, null)
        val accountOnHoldDialogBuilder = AlertDialog.Builder(this, R.style.alertDialog)
        accountOnHoldDialogBuilder.setView(subscriptionProblemView)
        val alertDialog = accountOnHoldDialogBuilder.create()
        // Tapping outside the dialog closes it, just as the close icon does.
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()

        val btnUpdatePayment = subscriptionProblemView.findViewById<TextView>(R.id.btnUpdatePayment)
        btnUpdatePayment.setOnClickListener {
            // Dismissed before leaving the activity, so the dialog is not left showing when the
            // user returns.
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            // Opens the Play Store subscriptions page through a VIEW intent on that URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
        }
        val btnCancelUpdate = subscriptionProblemView.findViewById<ImageView>(R.id.btnCancelUpdate)
        btnCancelUpdate.setOnClickListener {
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }
        }
    }

    // Builds the event properties from openedFrom, then picks the event title. Only the
    // status-carrying events copy status, only "calendar" uses dayNo, and unknown sources fall
    // back to sending type. Example: openedFrom "REVIEW", status "done" gives properties
    // {"type":"REVIEW","status":"done"} under the event "REVIEW".
    internal fun startMixPanel(openedFrom: String, dayNo: String, type: String, status: String) {
        try {
            val props = JSONObject()
            when (openedFrom) {
                "create" -> {
                    props.put("type", type)
                }
                "notification" -> {
                    props.put("notification_type", type)
                }
                "UPLOAD_ACTIVITY" -> {
                    props.put("type", "UPLOAD_ACTIVITY")
                    props.put("status", status)

                }
                "INVITE_FAMILY_MEMBER" -> {
                    props.put("type", "INVITE_FAMILY_MEMBER")
                    props.put("status", status)

                }
                "SHARE_PROFILE" -> {
                    props.put("type", "SHARE_PROFILE")
                    props.put("status", status)

                }
                "calendar" -> {
                    props.put("selected_date", dayNo)
                }
                "popUp" -> {
                    // Pop-up clicks always report the shelf type and ignore the type argument.
                    props.put("type", Constants.SHELF)
                }
                "UNLOCK_PAID_STORIES" -> {
                    props.put("type", "UNLOCK_PAID_STORIES")
                    props.put("status", status)

                }
                "REVIEW" -> {
                    props.put("type", "REVIEW")
                    props.put("status", status)

                }
                "SUBSCRIPTION" -> {
                    props.put("type", "SUBSCRIPTION")
                    props.put("status", status)

                }
                else -> {
                    props.put("type", type)
                }
            }
            // Any openedFrom without its own title, including "create", is tracked as
            // Constants.CREATE_POST.
            val title =
                    when (openedFrom) {
                        "INVITE_FAMILY_MEMBER" -> {
                            "INVITE_FAMILY_MEMBER"
                        }
                        "UPLOAD_ACTIVITY" -> {
                            "UPLOAD_ACTIVITY"
                        }
                        "UNLOCK_PAID_STORIES" -> {
                            "UNLOCK_PAID_STORIES"
                        }
                        "SHARE_PROFILE" -> {
                            "SHARE_PROFILE"
                        }
                        "notification" -> {
                            Constants.NOTIFICATION_TAPPED
                        }
                        "REVIEW" -> {
                            "REVIEW"
                        }
                        "SUBSCRIPTION" -> {
                            "SUBSCRIPTION"
                        }
                        "calendar" -> {
                            Constants.TAPPED_CALENDAR_DATE_HOME
                        }
                        "popUp" -> {
                            Constants.POPUP_CLICKED
                        }
                        "create" -> {
                            Constants.CREATE_POST
                        }
                        else -> {
                            Constants.CREATE_POST
                        }
                    }
            Log.i("xmcmxv", props.toString() + " " + title)
            // Nothing is tracked while mixPanelApi is null.
            mixPanelApi?.track(title, props)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    private fun uploadMedia(file: MediaInfoModel) {
        showUploadingProgressBar()
        // LiveData hands its current value to a new observer at once. Clearing it first stops a
        // "success" or "error" left from an earlier upload from firing for this one.
        profileViewModel.toastMessage.value = null
        // filePath and fileType must be non-null; either being null throws here, after the
        // progress dialog is already showing.
        profileViewModel.uploadMedia(file.filePath!!, file.fileType!!)
        profileViewModel.toastMessage.observe(this, Observer {
            // Only "success" and "error" are acted on; null and any other message are ignored.
            when (it) {
                "success" -> {
                    // On success the uploaded media id is applied to the profile picture.
                    editProfilePicture(profileViewModel.mediaId)
                }
                "error" -> {
                    // Relies on showUploadingProgressBar having set progressDialog before the
                    // upload started.
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(this, resources.getString(R.string.errorWhileUploadingMedia), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun showUploadingProgressBar() {
        // Each call builds a new dialog and replaces the one held in progressDialog.
        val progressDialogBuilder = AlertDialog.Builder(this, R.style.alertDialog)
        val progressView = layoutInflater.inflate(R.layout.view_progress_bar, null)
        progressDialogBuilder.setView(progressView)

        val skipButton = progressView.findViewById(R.id.view_progress_state_text_view) as TextView
        val cancelButton = progressView.findViewById(R.id.view_progress_cancel_text_view) as TextView
        progressDialog = progressDialogBuilder.create()

        // Shows the dialog at the bottom of the screen.
        progressDialog?.window?.setGravity(Gravity.BOTTOM)
        // Outside taps do not close the dialog; only the cancel text or the upload result closes
        // it.
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.show()
        skipButton.text = "Uploading Content"

        // This listener only closes the dialog and does not touch the upload request.
        cancelButton.setOnClickListener {
            progressDialog?.dismiss()
        }
    }


}
