package com.quavevik.howApp.ui.profile

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.postsFromFollowedUser.PostFromFollowedUserAdapter
import com.quavevik.howApp.utils.AuthenticationListener
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_profile.view.*
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ProfileFragment : DaggerFragment(), LessonPlanAdapter.OnLessonPlanItemCallbacks,
    ProfileActivityAdapter.PostItemsCallbacks, DraftActivityAdapter.DraftItemCallbacks,
    PostFromFollowedUserAdapter.OnItemCallbacks, AuthenticationListener {

    //Mixpanel
    private var mixPanelApi: MixpanelAPI? = null

    @Inject
    lateinit var profileViewModel: ProfileViewModel


    private var selectedButtonType: String? = null

    /**
     * Builds the event properties in the first when and sends the event in the second. A type
     * missing from the second when sends nothing. Several types are tracked without any
     * properties.
     */
    private fun startMixPanel(type: String, postObject: DiscoverPostList? = null, postId: String? = null, postPosition : String?=null , followId : String? = null , followName : String? = null , instaTwitterName : String? = null){
        val props = JSONObject()
        try {
            when(type) {
                "share" -> {
                    props.put("source", Constants.PROFILE_ACTIVITY_PAGE)
                    if (postObject != null) {
                        props.put("post_id", postObject._id)
                        props.put("title", postObject.title)
                    }
                }
                "delete" -> {
                    props.put("source",Constants.PROFILE_ACTIVITY_PAGE)
                    if (postId!=null && postPosition!=null){
                        props.put("post_id",postId)
                        // Any position other than "drafts" is reported as published.
                        if (postPosition=="drafts"){
                            props.put("type",Constants.DRAFTES)
                        }
                        else{
                            props.put("type",Constants.PUBLISHED)
                        }
                    }
                }
                "createShelf" -> {
                    props.put("source",Constants.PROFILE_SHELF_PAGE)
                }
                "followTapped" -> {
                    props.put("source", Constants.PROFILE_ACTIVITY_PAGE)
                    // JSONObject.put with a null value removes the key, so a null followId or
                    // followName leaves that field out.
                    props.put("following_user_id", followId)
                    props.put("following_user_name",followName)
                }
                "instaProfileClicked" -> {
                    props.put("author_name",profileViewModel.profileData.name)
                    // When userId is null, the id falls back to the one stored in the default
                    // preferences under Constants.USER_ID. If that is also missing, author_id is
                    // left out.
                    if (userId!=null){
                        props.put("author_id",userId)
                    }else{
                        val preference: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(
                                lifecycleActivity as Context
                            )
                        props.put("author_id", preference.getString(Constants.USER_ID,null))
                    }

                    props.put("insta_username",instaTwitterName)
                }
                "twitterProfileClicked" -> {
                    props.put("author_name",profileViewModel.profileData.name)
                    if (userId!=null){
                        props.put("author_id",userId)
                    }else{
                        val preference: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(
                                lifecycleActivity as Context
                            )
                        props.put("author_id", preference.getString(Constants.USER_ID,null))
                    }
                    props.put("insta_username",instaTwitterName)
                }
            }

            when(type) {
                "share" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.SHARE_TAPPED)
                    mixPanelApi?.track(Constants.SHARE_TAPPED, props)
                }
                "delete" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.POST_DELETED)
                    mixPanelApi?.track(Constants.POST_DELETED,props)
                }
                "createShelf" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.NEW_SHELF)
                    mixPanelApi?.track(Constants.NEW_SHELF,props)
                }
                "followTapped" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.FOLLOW_TAPPED)
                    mixPanelApi?.track(Constants.FOLLOW_TAPPED,props)
                }
                "twitterSynced" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.TWITTER_CONNECT)
                    mixPanelApi?.track(Constants.TWITTER_CONNECT)
                }
                "instaSynced" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.INSTA_CONNECT)
                    mixPanelApi?.track(Constants.INSTA_CONNECT)
                }
                "shareProfile" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.PROFILE_SHARED)
                    mixPanelApi?.track(Constants.PROFILE_SHARED,props)
                }
                "message" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.MESSAGE_INBOX)
                    mixPanelApi?.track(Constants.MESSAGE_INBOX)
                }
                "profileActivity" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.PROFILE_PAGE_ACTIVITY)
                    mixPanelApi?.track(Constants.PROFILE_PAGE_ACTIVITY)
                }
                "profileShelf" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.PROFILE_PAGE_SHELF)
                    mixPanelApi?.track(Constants.PROFILE_PAGE_SHELF)
                }
                "profileClap" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.PROFILE_PAGE_CLAP)
                    mixPanelApi?.track(Constants.PROFILE_PAGE_CLAP)
                }
                "instaProfileClicked" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.INSTA_PROFILE_CLICKED)
                }
                "twitterProfileClicked" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.TWITTER_PROFILE_CLICKED)
                }
            }
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    private var userId: String? = null
    lateinit var userActionViewModel : UserActionViewModel
    /**
     * True only between timeEvent() and the matching track() in setMenuVisibility.
     */
    var setTimeEvent = false;
    private var showInfoLayout = false;

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.i("sjdhfks","main $menuVisible")
        // The Mixpanel instance is created lazily on the first visibility change. Until then,
        // every mixPanelApi call in startMixPanel is a no-op.
        if (mixPanelApi==null){
            mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN);
        }
        // Defaults to the activity page when selectedButtonType is null or not one of the three
        // known values.
        var eventName = Constants.PROFILE_ACTIVITY_PAGE;
        when (selectedButtonType) {
            "share" -> {
                eventName = Constants.PROFILE_ACTIVITY_PAGE
            }
            "following" -> {
                eventName = Constants.PROFILE_CLAP_PAGE
            }
            "bookmark" -> {
                eventName = Constants.PROFILE_SHELF_PAGE
            }
        }
        if (menuVisible){

            // One-shot flag. It is cleared in both branches, so the share-profile hint is decided
            // at most once each time the flag is set.
            if (showInfoLayout){
                val preference: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    lifecycleActivity as Context
                )
                if (preference.getBoolean(Constants.IS_FRIST,false)){
                    showInfoLayout = false
                    // Needs the view to exist when the fragment becomes visible with
                    // showInfoLayout set, or this throws.
                    view!!.view_share_profile_layout.visibility = View.VISIBLE
                    // Hides the hint after 5000 ms. It reads the view again because the view may
                    // be gone by the time this runs.
                    handler.postDelayed({
                        val shareProfileLayout = view?.view_share_profile_layout
                        if (shareProfileLayout != null && shareProfileLayout.visibility == View.VISIBLE) {
                            shareProfileLayout.visibility = View.GONE
                        }
                    }, 5000)
                }else{
                    showInfoLayout = false
                    view!!.view_share_profile_layout.visibility = View.GONE
                }

            }
            setTimeEvent = true;
            Log.i("sjdhfks","start $eventName ${setTimeEvent}")
            // Starts a Mixpanel timer for the tab currently selected. When the fragment is hidden,
            // track() sends the same event name with the elapsed time.
            mixPanelApi?.timeEvent(eventName)
        }
        else if (setTimeEvent){
            Log.i("sjdhfks","end $eventName ${setTimeEvent}")
            mixPanelApi?.track(eventName)
            setTimeEvent = false;
        }

    // Observers are only registered once the view model has been set
    if (this::userActionViewModel.isInitialized){

        // LiveData delivers its current value to newly attached observers. Each handler therefore
        // resets its flag to false after acting, so the same change isn't handled again.
        userActionViewModel.postsDeleted.observe(this, Observer {
            if (it){
                Log.i("dkfdk","post deleted")
                initialize("share")
                setSelectedButtonType("share")
                // Reloads the shares list and selects its tab so the list shows the post change.
                onButtonClicked(view!!.fragment_profile_shares_button_layout)
                userActionViewModel.postsDeleted.value = false;
            }
        })

        userActionViewModel.postsAdded.observe(this, Observer {
            if (it){
                Log.i("dkfdk","post added")
                initialize("share")
                setSelectedButtonType("share")
                onButtonClicked(view!!.fragment_profile_shares_button_layout)
                userActionViewModel.postsAdded.value = false;
            }
        })

        userActionViewModel.postEdited.observe(this, Observer {
            if (it){
                Log.i("dkfdk","post edited")
                initialize("share")
                setSelectedButtonType("share")
                onButtonClicked(view!!.fragment_profile_shares_button_layout)
                userActionViewModel.postEdited.value = false;
            }

        })

        userActionViewModel.hasFollowedUser.observe(this, Observer {
            Log.i("aaslkdjflsd",it.toString())
            if (it){
                // Refreshes the user info only. The selected tab is left as it is.
                fetchUserInfo()
                userActionViewModel.hasFollowedUser.value = false;
            }

        })

        userActionViewModel.shelfDeleted.observe(this, Observer {
            if (it){
                Log.i("dkfdk","shelf deleted")
                // Shelf changes reload and select the bookmark tab instead of the shares tab.
                initialize("bookmark")
                setSelectedButtonType("bookmark")
                onButtonClicked(view!!.fragment_profile_bookmarks_button_layout)
                userActionViewModel.shelfDeleted.value = false;
            }

        })

        userActionViewModel.lessonPlanActivityChanged.observe(this, Observer {
            if (it){
                Log.i("dkfdk","shelf activity changed")
                initialize("bookmark")
                setSelectedButtonType("bookmark")
                onButtonClicked(view!!.fragment_profile_bookmarks_button_layout)
                userActionViewModel.lessonPlanActivityChanged.value = false;
            }

        })
    }
    Log.i("xsjdwq",menuVisible.toString())

}

    /**
     * Handler() binds to the looper of the thread that creates the fragment.
     */
    private val handler = Handler()
}
