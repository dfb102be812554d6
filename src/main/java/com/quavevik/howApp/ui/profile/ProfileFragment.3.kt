package com.quavevik.howApp.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.postsFromFollowedUser.PostFromFollowedUserAdapter
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.utils.AuthenticationListener
import com.quavevik.howApp.utils.Constants.INSTA_USER_NAME
import com.quavevik.howApp.utils.Constants.IS_FRIST
import com.quavevik.howApp.utils.Constants.TWITTER_USER_NAME
import com.quavevik.howApp.utils.Constants.USER_ID
import com.quavevik.howApp.utils.Constants.USER_LOGIN_TYPE
import com.twitter.sdk.android.core.identity.TwitterAuthClient

import dagger.android.support.DaggerFragment
import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_profile.*

class ProfileFragment : DaggerFragment(), LessonPlanAdapter.OnLessonPlanItemCallbacks, ProfileActivityAdapter.PostItemsCallbacks, DraftActivityAdapter.DraftItemCallbacks, PostFromFollowedUserAdapter.OnItemCallbacks, AuthenticationListener{
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    var userId: String? = null
        private set
    var selectedButtonType: String? = null
    private var showInfoLayout = false
    private var otherProfile = false

    var instaProfileSynced = false
    var instaProfileName: String? = null
    var twitterProfileSynced = false
    var twitterProfileName: String? = null

    var activitiesLayoutManager: RecyclerView.LayoutManager? = null
        private set

    var clapLayoutManager: RecyclerView.LayoutManager? = null
        private set

    val listOfActivities: MutableList<DiscoverPostList> = ArrayList()
    private val listOfClapUserPost:MutableList<DiscoverPostList> = ArrayList()

    lateinit var profileActivityAdapter: ProfileActivityAdapter
    lateinit var postFromFollowedUserAdapter:PostFromFollowedUserAdapter

    private var client: TwitterAuthClient? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getIntentData()
        // Marks the profile as someone else's only when a userId was passed and it differs from
        // the stored USER_ID; a missing stored id reads as "", so any passed id then counts as
        // another user's.
        if (userId != PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(
            USER_ID, "") && userId != null) {
            otherProfile = true
        }

        view_share_profile_info_close_image_view.setOnClickListener {
            if (view_share_profile_layout != null && view_share_profile_layout.visibility == View.VISIBLE) {
                view_share_profile_layout.visibility = View.GONE
            }
        }

        // Read with a default of false when the flag was never stored.
        showInfoLayout = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getBoolean(
            IS_FRIST, false
        )
        fragment_profile_edit_text_view.visibility = View.GONE
        fragment_profile_back_image_view.visibility = View.GONE

        // Both lists use a two-column grid.
        clapLayoutManager = GridLayoutManager(context!!, 2)

        activitiesLayoutManager = GridLayoutManager(context!!, 2)

        // Both adapters are built before the login check, so getAccessToken() must return non-null
        // in every state or the !! throws; the last argument tells the adapter whether a userId
        // was passed.
        profileActivityAdapter = ProfileActivityAdapter(context!!, profileViewModel.getAccessToken()!!, listOfActivities, this, bookMarkViewModel, userId != null)
        postFromFollowedUserAdapter = PostFromFollowedUserAdapter(context!!, profileViewModel.getAccessToken()!!,listOfClapUserPost,this,bookMarkViewModel)

        // Loads the next page of the selected list once the scroll view reaches its bottom
        fragment_profile_shares_nested_scroll_view.setOnScrollChangeListener(object:NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // An empty scroll view has no last child, so nothing is measured or loaded.
                if (v?.getChildAt(v.childCount - 1) != null) {
                    // Bottom is reached once scrollY covers the last child's height minus the
                    // viewport; a child 3000 px tall in a 1200 px view triggers at scrollY 1800 or
                    // more.
                    if (scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight)) {
                        Log.i("wpeoirwporwq", "this scroll view reached bottom  ${v.childCount} $selectedButtonType ")

                        // Only "share" and "following" page in more items; null or any other type
                        // does nothing.
                        when(selectedButtonType){
                            "share"->{
                                if(activitiesLayoutManager!=null&&!profileViewModel.isLoadingProfileData){
                                    // Page size is taken as 10: 0 children asks for page 1, 15
                                    // gives 15/10 + 1 = 2, and 20 gives 3.
                                    val pageNumber = if(activitiesLayoutManager!!.childCount != 0)   activitiesLayoutManager!!.childCount/10 + 1  else 1
                                    // Set before the request so further scroll events at the
                                    // bottom start no second load until the flag is cleared again.
                                    profileViewModel.isLoadingProfileData = true
                                    profileViewModel.getProfileActivitiesDataFromServer("share", userId, pageNumber, userActionViewModel, "ProfileFragment")
                                }

                            }

                            "following"->{
                                if(clapLayoutManager!=null&&!profileViewModel.isLoadingProfileData){
                                    val pageNumber = if(clapLayoutManager!!.childCount != 0)   clapLayoutManager!!.childCount/10 + 1  else 1
                                    profileViewModel.isLoadingProfileData = true
                                    profileViewModel.getProfileClapDataFromServer("following", userId, pageNumber, userActionViewModel, "ProfileFragment")
                                }
                            }

                        }

                    }
                }
            }

        })
        client = TwitterAuthClient()

        // Closes any keyboard left open from the previous screen.
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)

        // Three states: a stored login type shows the full profile with pull-to-refresh, a passed
        // userId without login shows that user's profile with no refresh listener, and neither
        // shows the splash and onboarding controls.
        if (PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(
                USER_LOGIN_TYPE, null
            ) != null
        ) {
            activity_splash_root_layout.visibility = View.GONE
            fragment_profile_linear_layout.visibility = View.VISIBLE
            beforeInitialize()
            fragment_profile_post_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    selectedButtonType = "share"
                    // Repeats the own-versus-other check on every refresh and always returns to
                    // the share tab.
                    if (userId != PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(
                            USER_ID, ""
                        ) && userId != null
                    ) {
                        fetchUserInfo(userId)
                        initialize("share", userId)
                        onButtonClicked(fragment_profile_shares_button_layout)
                    } else {
                        showSegmentInPersonalProfile()
                        fetchUserInfo()
                        initialize("share")
                        onButtonClicked(fragment_profile_shares_button_layout)
                    }
                    // Clears the spinner as soon as the requests are started, not when their data
                    // arrives.
                    fragment_profile_post_refresh.isRefreshing = false
                }
            })
        } else if (userId != null) {
            fragment_profile_splash_layout.visibility = View.GONE
            activity_splash_root_layout.visibility = View.GONE
            fragment_profile_linear_layout.visibility = View.VISIBLE
            fetchUserInfo(userId)
            initialize("share", userId)
            selectedButtonType = "share"
        } else {
            fragment_profile_splash_layout.visibility = View.VISIBLE
            activity_splash_root_layout.visibility = View.VISIBLE
            fragment_profile_linear_layout.visibility = View.GONE
            activity_splash_skip_text_view.visibility = View.GONE

            activity_splash_progress_bar.visibility = View.GONE
            button_splash_getting_started1.visibility = View.VISIBLE
            textView_splash_already_have_account.visibility = View.VISIBLE
            view_on_boarding_open_tour.visibility=View.VISIBLE


            button_splash_getting_started1.setOnClickListener {
                lifecycleActivity?.let {
                    val intent = Intent(it,RegisterActivity::class.java)
                    // Tells the opened screen it was started from the splash controls.
                    intent.putExtra("FROM_SPLASH_ACTIVITY",true)
                    startActivity(intent) }
            }
            textView_splash_already_have_account.setOnClickListener {

                lifecycleActivity?.let {
                    val intent = Intent(it,LoginActivity::class.java)
                    intent.putExtra("FROM_SPLASH_ACTIVITY",true)
                    startActivity(intent) }
            }
            view_on_boarding_open_tour.setOnClickListener {
                listener.onOnBoardingTourClicked()
            }
        }
        // A stored Instagram name alone marks the account as synced; without one the placeholder
        // text is shown.
        val instaAccessToken = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(INSTA_USER_NAME,null)
        if(instaAccessToken!=null){
            instaProfileSynced = true
            instaProfileName = instaAccessToken
            fragment_profile_add_instagram_text_view.text = instaAccessToken
        }else{
            fragment_profile_add_instagram_text_view.text = resources.getString(R.string.addInstagram)
        }

        // Same rule as Instagram: a stored Twitter name marks it synced, otherwise the placeholder
        // is shown.
        val twitterAccessToken = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(TWITTER_USER_NAME,null)
        if(twitterAccessToken!=null){
            twitterProfileSynced = true
            twitterProfileName= twitterAccessToken
            fragment_profile_add_twitter_text_view.text = twitterAccessToken
        }else{
            fragment_profile_add_twitter_text_view.text = resources.getString(R.string.addTwitter)
        }
    }

}
