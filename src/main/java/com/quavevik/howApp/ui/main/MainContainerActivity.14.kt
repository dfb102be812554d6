package com.quavevik.howApp.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.extensions.checkForLocationPermission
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
import com.quavevik.howApp.ui.primer.editRoutine.EditRoutineFragment
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment
import com.quavevik.howApp.ui.primer.routineActivity.RoutineActivityFragment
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
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.IOException

class MainContainerActivity :
    NetworkObservingBaseActivity(),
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
    AddMediaFragment.NavigationInterface,
    MultipleImageFragment.NavigationInterface,
    ItemDateAdapter.OnItemCallbacks,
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
    BecomeVipFragment.NavigationInterface
{

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var location: String? = null
    private var currentLocation: Location? = null

    private fun getAddress(latLng: LatLng): String? {
        val geocoder: Geocoder
        val addresses: List<Address>?
        var address: Address
        var addressText: String? = null
        geocoder = Geocoder(this)
        try {
            // At most one result is requested. The geocoder can return null or an empty list when
            // nothing matches, and it throws IOException when the lookup service cannot be
            // reached.
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                address = addresses[0]
                addressText = address.getAddressLine(0)
                return addressText
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // This is null when there is no match or on IOException. Only IOException is caught, so
        // other exceptions reach the caller.
        return addressText
    }

    private fun getDeviceInformation(): String {
        // Produces for example "Android version 11 Device name <manufacturer> <model>".
        return "Android version ${Build.VERSION.RELEASE} Device name ${Build.MANUFACTURER} ${Build.MODEL}"
    }

    // The no-argument member has the same name as the imported extension. The call below passes
    // this, so it resolves to the imported one-parameter function, not back to this method.
    private fun checkForLocationPermission() {
        if (!checkForLocationPermission(this)) {
            // Request code 101 must match the check in onRequestPermissionsResult, or the location
            // read after a grant never runs.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                101
            )
        } else {
            // fusedLocationProviderClient must be assigned before this branch runs, because !!
            // throws on null. lastLocation can deliver null when the device has no cached fix, and
            // then nothing is stored.
            fusedLocationProviderClient!!.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    // This must come before updateSharedPrefData, which reads currentLocation with
                    // !! and throws if it is still null.
                    setCurrentLocation(location)
                    updateSharedPrefData()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because only one permission is requested. Calling back
        // into checkForLocationPermission now takes the granted branch and reads the last
        // location.
        if (requestCode == 101 && grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            checkForLocationPermission()
        }
    }

    private fun updateSharedPrefData() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().apply {
            putString(Constants.LATITUDE, currentLocation!!.latitude.toString())
            putString(Constants.LONGITUDE, currentLocation!!.longitude.toString())
            // apply() writes to disk in the background. commit() would block until the write
            // finished.
            apply()
        }
    }

    override fun onMediaSelected() {
        showFragment(FragmentQuickShare.newInstance(), "FragmentQuickShare")
        }

    override fun FragmentImagePickerOnResume() {
        hideFloatingActionBottom()
        hideBottomNavigationView()
        // This screen hides the top bar, paid stories view, bottom navigation and floating button,
        // so it fills the whole container.
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility =
            View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE

    }

    override fun onAddRoutineActivityClicked() {
        // Both arguments are null, which is the same call used by
        // onCalendarPlanNewActivityClicked.
        showFragment(RoutineActivityFragment.newInstance(null,null), "RoutineActivityFragment")    }

    override fun onCalendarClicked(dateClicked: String?) {
        showFragment(CalendarFragment.newInstance(dateClicked,null), "CalendarFragment")
    }

    override fun onRoutineActivityClicked(id: String,routineId:String?,dateClicked: String?) {
        showFragment(RoutineActivityDetailsFragment.newInstance(routineId,dateClicked), "RoutineActivityDetailsFragment")    }

    override fun onFavoriteActivitiesClicked() {
        showFragment(FavoritesActivityFragment.newInstance(), "FavoritesActivityFragment")
    }

    override fun onEditRoutineClicked(dateClicked: String?) {
        showFragment(EditRoutineFragment.newInstance(), "EditRoutineFragment")
    }

    override fun findHowAppContent(dateClicked: String?) {
        // "PlanActivityFragment" is passed as the source tag, the same value used by
        // onCalendarSearchForActivityClicked.
        showFragment(SearchByCategory.newInstance("PlanActivityFragment",dateClicked), "SearchByCategory")
    }

    override fun onshowBillingFragmentClick() {
        showFragment(BillingFragment.newInstance(), "BillingFragment")

    }

    override fun onshowSubscriptionFragmentClick() {
        showFragment(SubscriptionFragment.newInstance(), "SubscriptionFragment")

    }

    override fun onReuseActivityClicked(id: String,routineId:String,dateClicked: String?) {
        Log.i("kdfhsk","$id $routineId")
        // Only id and routineId are forwarded. The third argument is null, so dateClicked is not
        // passed on.
        showFragment(AssignOtherActivityToRoutineFragment.newInstance(id,routineId,null), "AssignOtherActivityToRoutineFragment")    }

    override fun onActivityDataUpdated() {
        // popBackStack only queues a pop. Each call removes one entry when the queue runs, so up
        // to three entries are unwound here. A count of 0 or above 3 goes to the default back
        // handling.
        val count = supportFragmentManager.backStackEntryCount
        when (count) {
            1 -> {
                supportFragmentManager.popBackStack()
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
            else -> {
                super.onBackPressed()
            }
        }
        // This runs after every branch, including the single pop and the default back handling.
        showHome()    }

    override fun onCalendarSearchForActivityClicked(dateClicked: String?) {
        showFragment(SearchByCategory.newInstance("PlanActivityFragment",dateClicked), "SearchByCategory")

    }

    override fun onCalendarAddAQuickPostClicked() {
        showFragment(FragmentImagePicker.newInstance(), "FragmentImagePicker")
    }

    override fun onCreateYourActivityClicked() {
        showFragment(CreateActivityFragment.newInstance(), "CreateActivityFragment")
    }

    override fun onCalendarPlanNewActivityClicked(dateClicked: String?) {
        showFragment(RoutineActivityFragment.newInstance(null,null), "RoutineActivityFragment")
    }

    override fun onCalendarLessonPlanClicked() {
        // The profile tab is selected before the back stack is unwound, so the tab shows as
        // profile once the home state is restored.
        findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId =
            R.id.bottom_navbar_menu_profile
        val childCount = supportFragmentManager.backStackEntryCount
        print(childCount)
        // Counts from 1 to 4 pop exactly that many entries and then show home. Any other count,
        // including 0, uses the default back handling.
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
            4->{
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

    // Same full-screen chrome hiding as FragmentImagePickerOnResume, in a different order.
    override fun SubscriptionFragmentOnResume() {
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility =
            View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE

        hideBottomNavigationView()
        hideFloatingActionBottom()
    }

    override fun onSubscriptionClickedListener() {
        // The current screen is dismissed first, so PurchaseFragment is shown in place of the
        // subscription screen rather than on top of it.
        onBackPressed()
        showFragment(PurchaseFragment.newInstance(), "PurchaseFragment")

    }

    // Same full-screen chrome hiding as SubscriptionFragmentOnResume.
    override fun fragmentOnResume() {
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility =
            View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE

        hideBottomNavigationView()
        hideFloatingActionBottom()
    }

    override fun openPaidContentFragment() {
        showFragment(PaidStoriesFragment.newInstance(), "PaidStoriesFragment")
    }

    override fun onClosePurchaseFragmentClickedListener() {
        // As in onSubscriptionClickedListener, the purchase screen is dismissed before
        // BillingFragment is shown.
        onBackPressed()
        showFragment(BillingFragment.newInstance(), "BillingFragment")
    }

    override fun onRoutineActivityEditClicked(activityId: String?,dateClicked: String?) {
        showFragment(EditActivityFragment.newInstance(activityId,dateClicked), "EditActivityFragment")    }


}
