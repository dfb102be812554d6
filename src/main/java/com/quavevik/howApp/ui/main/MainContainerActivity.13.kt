package com.quavevik.howApp.ui.main

import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.StoreDeepLinkModel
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
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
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
import com.quavevik.howApp.ui.lessonPlan.editPostInLesson.EditPostInLessonFragment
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
import com.quavevik.howApp.ui.splash.SplashViewModel
import com.quavevik.howApp.ui.subscription.SubscriptionFragment
import com.quavevik.howApp.utils.Constants
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import javax.inject.Inject

/**
 * Single host activity for the app's fragments. It implements each fragment's navigation callback
 * and turns every callback into a showFragment call. The tag passed with each call is the
 * fragment's class name.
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
    BecomeVipFragment.NavigationInterface{

    // Must be injected before a dynamic link resolves, because the success listener in
    // handleDynamicLink calls storeDeepLink on it.
    @Inject
    lateinit var splashViewModel : SplashViewModel

    // Must be assigned before onPostEditClicked(true) runs. Reading a lateinit property earlier
    // throws UninitializedPropertyAccessException.
    lateinit var activityDataObserverViewModel: ActivityDataObservable //Shared viewmodel for data observe.
    private var i: Int = 0

    //for user location
    var location: String? = null

    companion object {

        fun newInstance(): MainContainerActivity {
            return MainContainerActivity()
        }
    }

    override fun onEditLessonPlanClicked(name: String, id: String, listOfLesson: List<Lesson>) {
        showFragment(EditLessonPlanFragment.newInstance(name, id), "EditLessonPlanFragment")
    }

    override fun onSavePostClicked(postId: String, postTitle: String?, from: String) {
        showFragment(
            SavePostToLessonFragment.newInstance(postId, postTitle, from),
            "SavePostToLessonFragment"
        )
    }

    // The post id is the only value passed here. The other two factory arguments are left null.
    override fun onAddToRoutineClicked(postId: String) {
        Log.i("askdada","this mathe is called " + postId)
        showFragment(
            AssignOtherActivityToRoutineFragment.newInstance(postId, null, null),
            "AssignOtherActivityToRoutineFragment"
        )
    }

    // Both media values are cleared before a quick post opens the picker, so observers of the
    // shared view model see no earlier selection. A regular post skips this and keeps the media
    // data.
    override fun onPostEditClicked(isQuickPost: Boolean) {
        if (isQuickPost) {
            activityDataObserverViewModel.quickPostMediaData.value = null
            activityDataObserverViewModel.mediaData.value = null
            showFragment(FragmentImagePicker.newInstance(), "FragmentImagePicker")
        } else {
            showFragment(CreateActivityFragment.newInstance(), "CreateActivityFragment")
        }
    }
    override fun onFindFriendsClicked() {
        showFragment(FragmentInviteFriends.newInstance(), "FragmentInviteFriends")
    }

    override fun onOnBoardingTourClicked() {
        showFragment(OnBoardingFragment.newInstance(), "OnBoardingFragment")
    }

    override fun onBecomeVipClicked() {
        showFragment(BecomeVipFragment.newInstance(), "BecomeVipFragment")
    }

    override fun onPostInLessonSelected(postId: String, lessonId: String) {
        showFragment(
            EditPostInLessonFragment.newInstance(postId, lessonId),
            "EditPostInLessonFragment"
        )
    }

    override fun onAddActivityToShelfClicked(lessonId: String) {
        showFragment(
            SearchByCategory.newInstance("LessonPlanFragment", null),
            "SearchByCategory"
        )
    }

    override fun onUploadPhotoClicked() {
        showNewFragment(AddMediaFragment.newInstance("CreateActivityFragment"), "AddMediaFragment")
        hideBottomNavigationView()
    }

    override fun onPreviewClicked() {
        showFragment(PreviewActivityFragment.newInstance(), "PreviewActivityFragment")
    }

    // While the quick share screen is resumed, the host hides all of its own chrome: the action
    // button, bottom navigation, top bar and paid stories view.
    override fun FragmentQuickShareOnResume() {
        hideFloatingActionBottom()
        hideBottomNavigationView()
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE

    }

    // Same chrome hiding as FragmentQuickShareOnResume, run in a different order.
    override fun createActivityFragmentOnResume() {
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
        hideBottomNavigationView()
        hideFloatingActionBottom()
    }


    // Closing the preview returns to home with the profile tab selected.
    override fun onClosePreviewFragmentClicked() {
        // The profile item is marked selected before the stack is cleared.
        findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId = R.id.bottom_navbar_menu_profile
        val backStackCount = supportFragmentManager.backStackEntryCount
        print(backStackCount)
        // Counts 1 to 4 pop exactly that many entries and then show home. popBackStack enqueues
        // one pop per call, so N calls remove the top N entries. A count of 0, or more than 4,
        // falls through to the default back behaviour instead.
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
            4 -> {
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
                showHome()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    // Resolves the launch intent as a Firebase dynamic link. The lookup is asynchronous, so all
    // work happens in the listeners, after this method has returned.
    private fun handleDynamicLink(){
        var deepLink: Uri? = null
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener {
                deepLink = it?.link
                if (deepLink != null) {
                    Log.i("MainActivityData","we have a dynamic link "+deepLink)
                    // The content id comes from the "param" query parameter. A link without it
                    // does nothing.
                    val id = deepLink?.getQueryParameter("param")

                    if(id != null) {
                        //location
                        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                        // The permission check runs here, but the address below is built only from
                        // coordinates already saved in preferences. It does not use a location
                        // fetched by this call.
                        checkForLocationPermission()
                        if(PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.LATITUDE,null) != null && PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.LONGITUDE,null) != null){
                            val latlng = LatLng(PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.LATITUDE,"0")!!.toDouble() ,
                                PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.LONGITUDE,"0")!!.toDouble())
                            location = getAddress(latlng)
                        }

                        val deviceInformation = getDeviceInformation()
                        // The access token may be null when none is saved. location may also be
                        // null when no coordinates exist.
                        val storeDeepLinkModel = StoreDeepLinkModel(
                            accessToken = PreferenceManager.getDefaultSharedPreferences(this)
                                .getString(Constants.ACCESS_TOKEN, null),
                            contentId = id,
                            location = location,
                            deviceInformation = deviceInformation
                        )
                        // The link is recorded before the content screen opens. The screen is
                        // shown whatever happens with the store call.
                        splashViewModel.storeDeepLink(storeDeepLinkModel)

                        // The content opens with origin "home".
                        showFragment(
                            ContentDetailsFragment.newInstance(id,"home"),
                            "ContentDetailsFragment"
                        )
                    }
                }
            }
            .addOnFailureListener { e ->
                Log.w("MainActivityData", "getDynamicLink:onFailure", e)
            }
    }

    override fun onInviteButtonClicked(){
        showFragment(FindFriendsFragment.newInstance(),"FindFriendsFragment")
    }

}
