package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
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
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Hosts the app's fragments and implements each fragment's navigation callback interface, so
 * fragments can ask this activity to switch screens.
 */
class MainContainerActivity : NetworkObservingBaseActivity(), ItemDateAdapter.OnItemCallbacks,
		AddMediaFragment.NavigationInterface, MultipleImageFragment.NavigationInterface,
		ProfileFragment.NavigationInterface, SettingsFragment.SettingsNavigationInterface,
		EditProfileFragment.NavigationInterface, ForYouFragment.ForYouFragmentNavigationInterface,
		DashboardFragment.DashboardNavigationInterface, SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface,
		ExploreFragment.ExploreFragmentNavigationListener, LibraryFragment.LibraryFragmentNavigationListener,
		ShareMediaFragment.ShareMediaFragmentNavigationInterface, AlbumsFragment.NavigationCallbacks,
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
		FragmentQuickShare.NavigationListener, PlanActivityFragment.NavigationInterface,
		FavoritesActivityFragment.NavigationInterface, RoutineActivityDetailsFragment.NavigationListener,
		CalendarFragment.NavigationInterface, SubscriptionFragment.NavigationInterface,
		PurchaseFragment.NavigationInterface, BillingFragment.NavigationInterface,
		EditActivityFragment.NavigationInterface, SavePostToLessonFragment.NavigationInterface,
		AssignOtherActivityToRoutineFragment.NavigationInterface, MessageFragment.NavigationInterface,
		CommentRepliesFragment.NavigationInterface, ClapsDetailsFragment.NavigationInterface,
		FragmentRecommendation.NavigationInterface, BuyCoinsFragment.NavigationInterface,
		PurchaseContentFragment.NavigationInterface, PaidStoriesFragment.NavigationInterface,
		DisconnectSocialMediaFragment.NavigationInterface, DownloadedContentFragment.NavigationInterface,
		BecomeVipFragment.NavigationInterface {

	companion object {
		fun newInstance(): MainContainerActivity {
			return MainContainerActivity()
		}
	}

	// All tracking calls use ?., so events are skipped while this is null.
	var mixPanelApi: MixpanelAPI? = null
	private var notificationBadge: View? = null
	private var todayBadge: View ?= null

	// Shows the "today" pop-up. Only the OK button removes the today badge; a touch outside closes
	// the dialog and leaves the badge in place.
	private fun showTodayPopUp() {

		val view = layoutInflater.inflate(R.layout.view_today_pop_up, null)
		val dialogBuilder = AlertDialog.Builder(this, R.style.alertDialog)
		dialogBuilder.setView(view)
		val alertDialog = dialogBuilder.create()
		alertDialog.setCanceledOnTouchOutside(true)
		alertDialog.show()

		val viewTodayPopUpOkTextView = view.findViewById<TextView>(R.id.view_today_pop_up_ok_text_view)

		viewTodayPopUpOkTextView.setOnClickListener {
			val bottomNavigationView = findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView)
			removeBadge(isTodayBadge = true, bottomNavigationView = bottomNavigationView)
			alertDialog.dismiss()
		}

	}

	// This is an overlay layout inside the activity, not a dialog window. Each call sets the three
	// click listeners again, replacing the ones from any earlier call.
	private fun showAddActivityDialog() {
		val dialog = findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout)
		dialog.visibility = View.VISIBLE

		val activityMainContainerAddPostCloseImageView = findViewById<ImageView>(R.id.activity_main_container_add_post_close_image_view)
		activityMainContainerAddPostCloseImageView.setOnClickListener {
			mixPanelApi?.track(Constants.CONTENT_CREATION_POPUP_PAGE)
			val addPostLayout = findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout)
			addPostLayout.visibility = View.GONE
			startMixPanel("create", null, "cancel", null)
		}

		val activityMainContainerAddPostQuickShareLayout = findViewById<LinearLayout>(R.id.activity_main_container_add_post_quick_share_layout)
		activityMainContainerAddPostQuickShareLayout.setOnClickListener {
			mixPanelApi?.track(Constants.CONTENT_CREATION_POPUP_PAGE)
			val addPostTopBarLayout = findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout)
			addPostTopBarLayout.visibility = View.GONE
			val viewPaidStories = findViewById<View>(R.id.activity_main_container_paid_stories_view)
			viewPaidStories.visibility = View.GONE
			val addPostLayout = findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout)
			addPostLayout.visibility = View.GONE
			// These are cleared before the image picker opens, so quick share starts without
			// activity or media data left from an earlier post.
			activityDataObserverViewModel.activityData.value = null
			activityDataObserverViewModel.quickPostMediaData.value = null
			activityDataObserverViewModel.mediaData.value = null
			startMixPanel("create", null, "quick_post", null)
			showFragment(FragmentImagePicker.newInstance(), "FragmentImagePicker")
		}

		val activityMainContainerAddPostYourActivity = findViewById<LinearLayout>(R.id.activity_main_container_add_post_your_activity_layout)
		activityMainContainerAddPostYourActivity.setOnClickListener {
			mixPanelApi?.track(Constants.CONTENT_CREATION_POPUP_PAGE)
			val addPostLayout = findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout)
			addPostLayout.visibility = View.GONE
			val addPostTopBarLayout = findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout)
			addPostTopBarLayout.visibility = View.GONE
			val viewPaidStories = findViewById<View>(R.id.activity_main_container_paid_stories_view)
			viewPaidStories.visibility = View.GONE
			// Only activityData is cleared here. The quick-post and media data are kept, unlike
			// the quick-share path above.
			activityDataObserverViewModel.activityData.value = null
			startMixPanel("create", null, "advanced_post", null)
			showFragment(CreateActivityFragment.newInstance(), "CreateActivityFragment")
		}
	}

	// Adds a count badge to the first bottom navigation item. Any missing child or failed cast is
	// caught and only logged, and then no badge is shown.
	private fun showBadge(bottomNavigationView: BottomNavigationView, value: String) {
		try {
			// This relies on the menu view being the first child of BottomNavigationView. If it is
			// not, the cast throws and the catch below handles it.
			val bottomNavigationMenuView =
					bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
			val v = bottomNavigationMenuView.getChildAt(0)
			val itemView = v as BottomNavigationItemView

			// The parent is passed only for layout params (attachToRoot is false). The view is
			// attached by addView below. Each call adds another view, and notificationBadge refers
			// only to the newest one.
			notificationBadge = LayoutInflater.from(this)
					.inflate(R.layout.view_notification_badge, bottomNavigationView, false)

			itemView.addView(notificationBadge)

			val textView: TextView =
					notificationBadge!!.findViewById(R.id.activity_main_notification_count_text_view)
			textView.text = value
			notificationBadge!!.visibility = View.VISIBLE
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun showTodayBadge(bottomNavigationView: BottomNavigationView) {
		// A navigation menu with fewer than four items, or a different child type, ends in the
		// catch below, and no badge is added.
		try {
			// The today badge sits on the fourth bottom navigation item
			val bottomNavigationMenuView =
					bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
			val v = bottomNavigationMenuView.getChildAt(3)
			val itemView = v as BottomNavigationItemView

			todayBadge = LayoutInflater.from(this)
					.inflate(R.layout.view_today_badge, bottomNavigationView, false)

			itemView.addView(todayBadge)

			val textView = todayBadge!!.findViewById<TextView>(R.id.activity_main_today_text_view)
			todayBadge!!.visibility = View.VISIBLE
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	// Takes down either the today badge or the notification badge.
	private fun removeBadge(isTodayBadge: Boolean, bottomNavigationView: BottomNavigationView) {
		if (isTodayBadge) {
			// The field is replaced by a new view that is never attached. The badge on screen is
			// removed by removeViewAt below, not by this visibility change.
			todayBadge = LayoutInflater.from(this)
					.inflate(R.layout.view_today_badge, bottomNavigationView, false)
			todayBadge!!.visibility = View.GONE
			val bottomNavigationMenuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
			val v = bottomNavigationMenuView.getChildAt(3)
			val itemView = v as BottomNavigationItemView
			Log.i("weoiurwoew",itemView.childCount.toString())
			// getChildAt returns null for an index out of range. So removal only happens when the
			// item has at least three children, and it removes whatever view sits at index 2.
			if (itemView.childCount != 0 && itemView.childCount >= 2 && itemView.getChildAt(2) != null) {
				itemView.removeViewAt(2)
			}
		} else {
			notificationBadge = LayoutInflater.from(this)
					.inflate(R.layout.view_notification_badge, bottomNavigationView, false)
			notificationBadge!!.visibility = View.GONE
			// This looks up a view whose id is 0. It does not take the first item by position as
			// showBadge does. If no such view exists, nothing is removed.
			val itemView: BottomNavigationItemView? = bottomNavigationView.findViewById(0)
			// removeViewAt(0) on an item with no children would throw, so the count is checked
			// first.
			if (itemView != null) if (itemView.childCount != 0) {
				itemView.removeViewAt(0)
			}
		}
	}

}
