package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.ImageModel
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.ui.PdfReaderFragment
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
import com.quavevik.howApp.ui.login.LoginActivity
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
import com.quavevik.howApp.ui.register.RegisterActivity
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

class MainContainerActivity : NetworkObservingBaseActivity(), ItemDateAdapter.OnItemCallbacks,
  AddMediaFragment.NavigationInterface, MultipleImageFragment.NavigationInterface,
  ProfileFragment.NavigationInterface, SettingsFragment.SettingsNavigationInterface,
  EditProfileFragment.NavigationInterface, ForYouFragment.ForYouFragmentNavigationInterface,
  DashboardFragment.DashboardNavigationInterface,
  SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface, ExploreFragment.ExploreFragmentNavigationListener,
  LibraryFragment.LibraryFragmentNavigationListener, ShareMediaFragment.ShareMediaFragmentNavigationInterface, AlbumsFragment.NavigationCallbacks,
  HostExperienceCreateFragment.NavigationInterface, ConversationFragment.NavigationInterface,
  FindFriendsFragment.NavigationInterface, InviteFriendsFragment.NavigationInterface,
  SearchFragment.NavigationInterface, FollowingFragment.NavigationInterface,
  NotificationFragment.NavigationInterface, SearchUserFragment.NavigationInterface,
  CommentsFragment.NavigationInterface, LessonPlanFragment.NavigationInterface,
  EditLessonPlanFragment.NavigationInterface, CreateActivityFragment.NavigationInterface,
  PreviewActivityFragment.NavigationInterface, ContentDetailsFragment.NavigationInterface,
  HostExperienceFragment.NavigationInterface, SearchByCategory.NavigationInterface,
  PostsFromFollowedUserFragment.NavigationInterface, FragmentInviteFriends.NavigationInterface,
  FragmentSeeAllSuggestedUser.NavigationInterface, FragmentImagePicker.NavigationListener,
  FragmentQuickShare.NavigationListener,
  PlanActivityFragment.NavigationInterface, FavoritesActivityFragment.NavigationInterface,
  RoutineActivityDetailsFragment.NavigationListener, CalendarFragment.NavigationInterface,
  SubscriptionFragment.NavigationInterface, PurchaseFragment.NavigationInterface,
  BillingFragment.NavigationInterface, EditActivityFragment.NavigationInterface,
  SavePostToLessonFragment.NavigationInterface, AssignOtherActivityToRoutineFragment.NavigationInterface,
  MessageFragment.NavigationInterface, CommentRepliesFragment.NavigationInterface, ClapsDetailsFragment.NavigationInterface,
  FragmentRecommendation.NavigationInterface, BuyCoinsFragment.NavigationInterface,
  PurchaseContentFragment.NavigationInterface,
  PaidStoriesFragment.NavigationInterface, DisconnectSocialMediaFragment.NavigationInterface, DownloadedContentFragment.NavigationInterface,
  BecomeVipFragment.NavigationInterface {

  private var commentObject: PostCommentsList? = null


  override fun onAlbumSelected(listOfMedia: ArrayList<ImageModel>, calledFrom: String?) {
    // The top back-stack entry is dropped before AddMediaFragment is shown.
    supportFragmentManager.popBackStack()


    var from = calledFrom
    when (calledFrom) {
      "HostExperienceCreateFragment" -> {
        from = "HostExperienceCreateFragment"
      }
      "ProfileFragment" -> {
        from = "ProfileFragment"
      }
    }
    // calledFrom must not be null: the !! throws NullPointerException on null. Every non-null
    // value, including the two matched tags, reaches AddMediaFragment unchanged.
    showFragment(AddMediaFragment.newInstance(from!!), "AddMediaFragment")
  }

  override fun albumFragmentOnResume() {
    // The album picker runs without the top bar, paid-stories view, bottom navigation and floating
    // button. These are hidden each time it resumes.
    findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
    findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
    hideBottomNavigationView()
    hideFloatingActionBottom()
  }



  override fun onHostExperienceClicked() {
    showFragment(HostExperienceCreateFragment.newInstance(), "HostExperienceCreateFragment")
  }

  override fun onSeeAllSuggestedParents() {
    showFragment(FragmentSeeAllSuggestedUser.newInstance(), "FragmentSeeAllSuggestedUser")
  }

  override fun onUploadPhotoClicked(calledFrom: String) {

    showFragment(AddMediaFragment.newInstance(calledFrom), "AddMediaFragment")
  }


  override fun onHostExperienceCreateFragmentCloseClicked() {
    // Clears the whole back stack when it holds one to three entries, one popBackStack call per
    // entry, then shows home. With zero entries or more than three, it falls back to the default
    // back handling and only the top screen goes.
    when (supportFragmentManager.backStackEntryCount) {
      1 -> {
        supportFragmentManager.popBackStack()
        showHome()
      }
      2 -> {
        supportFragmentManager.popBackStack()
        supportFragmentManager.popBackStack()
        showHome()
      }
      3 -> {
        supportFragmentManager.popBackStack()
        supportFragmentManager.popBackStack()
        supportFragmentManager.popBackStack()
        showHome()
      }
      else -> super.onBackPressed()
    }
  }



  override fun conversationDetailsClicked(userId: String?, otherUser: String?, type: Boolean) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    val listUserId = sharedPreferences.getString(Constants.USER_ID, "")
    val id = PreferenceManager.getDefaultSharedPreferences(this)
    val loggedInUSerId = id.getString(Constants.USER_ID, "")
    // Opens the conversation with whichever participant is not the logged-in user. With no stored
    // USER_ID the comparison is against "", so any non-empty userId is treated as the other user.
    if (userId == loggedInUSerId) {
      showFragment(MessageFragment.newInstance(otherUser, type), "MessageFragment")
    } else {
      showFragment(MessageFragment.newInstance(userId, type), "MessageFragment")
    }
  }

  override fun findContactsClicked() {
    showFragment(InviteFriendsFragment.newInstance(), "InviteFriendsFragment")
  }



  override fun onSearchItemPlayClicked(mediaUri: Uri) {
    showFullScreenActivity(mediaUri.toString(), 0, "SearchFragment", true)
  }

  override fun NotificationFragmentOnResume() {
    // The same four views are hidden here as in albumFragmentOnResume, so both screens take the
    // full window.
    findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
    findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
    hideBottomNavigationView()
    hideFloatingActionBottom()
  }

  // Unlike the neighbouring handlers, this one uses switchFragment rather than showFragment.
  override fun onUserSearchClicked(query: String) {
    switchFragment(SearchUserFragment.newInstance(query), "SearchUserFragment")
  }

  override fun goToMessageDetail(userId: String) {
    showFragment(MessageFragment.newInstance(userId, false), "MessageFragment")
  }



  override fun onSeeAllExperienceClicked(type: String) {
    showNewFragment(SeeAllMediaFragment.newInstance(type, "", type, null), "SeeAllMediaFragment")
  }

    override fun onMessageSentToHost(hostId: String) {
    showFragment(MessageFragment.newInstance(hostId, false), "MessageFragment")

  }

  override fun onMessageSend(userId: String) {
    showFragment(MessageFragment.newInstance(userId, false), "MessageFragment")
  }


  // Bottom-anchored prompt for guests with cancel, login and sign-up actions. Tapping outside the
  // dialog also closes it.
  fun showLoginDialogForGuest() {
    val layoutInflater = layoutInflater
    val view = layoutInflater.inflate(R.layout.view_suggestion_for_guest, null)
    val builder = AlertDialog.Builder(this, R.style.alertDialog)
    builder.setView(view)
    val alertDialog = builder.create()
    alertDialog.setCanceledOnTouchOutside(true)
    val window = alertDialog.window
    // The dialog window is typed as nullable, so gravity is set only when a window exists.
    if (window != null) {
      window.setGravity(Gravity.BOTTOM)
    }
    alertDialog.show()
    // Listeners are attached after show(). The views exist from inflation, so the order does not
    // matter for lookup.
    view.findViewById<TextView>(R.id.view_guest_cancel_text_view).setOnClickListener(View.OnClickListener { alertDialog.dismiss() })
    view.findViewById<TextView>(R.id.view_guest_login_text_view).setOnClickListener(object : View.OnClickListener{
      override fun onClick(view: View) {

        // The dialog is dismissed before the next activity starts, so it is not still open when
        // the user comes back. The isShowing check skips a dialog that is already closed.
        if (alertDialog.isShowing) {
          alertDialog.dismiss()
        }

        val intent = Intent(this@MainContainerActivity, LoginActivity::class.java)
        startActivity(intent)
      }

    })
    view.findViewById<TextView>(R.id.view_guest_signup_text_view).setOnClickListener(object: View.OnClickListener {
      override fun onClick(view: View) {

        // Same dismiss-then-start order as the login action, with registration as the target.
        if (alertDialog.isShowing) {
          alertDialog.dismiss()
        }

        val intent = Intent(this@MainContainerActivity, RegisterActivity::class.java)
        startActivity(intent)
      }

    })

  }

  override fun onPostCommentsClicked(postId: String, postAuthor: String?) {
    showFragment(CommentsFragment.newInstance(postId, postAuthor), "CommentsFragment")
  }

  override fun onPostAuthorDetailsClicked(authorId: String) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@MainContainerActivity)
    val loggedInUserId = sharedPreferences.getString(Constants.USER_ID, "")
    // The user's own profile is opened with a null id and the "MainActivity" source tag. Other
    // authors are opened by id. With no stored USER_ID, every non-empty authorId counts as another
    // user.
    if (authorId == loggedInUserId) {
      showFragment(ProfileFragment.newInstance(null, "MainActivity"), "ProfileFragment")
    } else {
      showFragment(ProfileFragment.newInstance(authorId), "ProfileFragment")
    }
  }

  override fun unPaidUser() {
    showFragment(SubscriptionFragment.newInstance(), "SubscriptionFragment")

   }

  override fun cancelledUser() {
    showFragment(BillingFragment.newInstance(), "BillingFragment")

   }

  override fun findFriendsClicked() {
    showFragment(FragmentInviteFriends.newInstance(), "FragmentInviteFriends")
  }

  override fun subscribe() {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    val checkCancelledOrExpired = sharedPreferences.getBoolean(Constants.CANCELLED_OR_EXPIRED, false)
    // A missing CANCELLED_OR_EXPIRED flag reads as false, so only users flagged as cancelled or
    // expired go to billing, the same screen cancelledUser() opens. Everyone else gets the
    // subscription screen.
    if (checkCancelledOrExpired) {
      showFragment(BillingFragment.newInstance(), "BillingFragment")
    } else {
      showFragment(SubscriptionFragment.newInstance(), "SubscriptionFragment")
    }

  }


  override fun onClapDetailsClicked(postId: String?) {
    // ClapsDetailsFragment gets either a post id with the "DashboardFragment" tag or a comment id
    // with the "CommentFragment" tag. The id it does not use is null.
    showFragment(ClapsDetailsFragment.newInstance(postId, "DashboardFragment", null, null), "ClapsDetailsFragment")
  }


  override fun buyCoinsClicked() {
    showFragment(BuyCoinsFragment.newInstance(), "BuyCoinsFragment")
  }


  override fun openPdfReader(filePath: String, fileName: String) {
    showFragment(PdfReaderFragment.newInstance(filePath, fileName), "PdfReaderFragment")
  }

  override fun onCommentRepliesClicked(comment: PostCommentsList, commentId: String) {
    // Only commentId goes into the fragment's arguments. CommentRepliesFragment gets the full
    // comment object through commentObject(), so this must be set before the fragment is shown.
    commentObject = comment
    showFragment(CommentRepliesFragment.newInstance(commentId), "CommentRepliesFragment")

  }

  override fun onCommentClapUserDetailsClicked(commentId: String) {
    // This is the comment-level form: the post id is null and the comment id is passed third.
    showFragment(ClapsDetailsFragment.newInstance(null, "CommentFragment", commentId, null), "ClapsDetailsFragment")
  }

  // Returns the comment from the last onCommentRepliesClicked call. It is null until the first
  // one, and each later call replaces it.
  fun commentObject(): PostCommentsList? {
    return commentObject
  }

  override fun onLessonPlanItemClicked(name: String, id: String, listOfLesson: List<Lesson>) {
    showFragment(LessonPlanFragment.newInstance(name, id), "LessonPlanFragment")
  }

}
