package com.quavevik.howApp.ui.postDetails

import android.media.MediaPlayer
import android.os.Handler
import android.os.SystemClock
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.extensions.isOverAWeek
import com.quavevik.howApp.extensions.reviewApp
import com.quavevik.howApp.extensions.showInterstitialAds
import com.quavevik.howApp.ui.coin.PurchaseContentViewModel
import com.quavevik.howApp.ui.comments.CommentsViewModel
import com.quavevik.howApp.ui.download.DownloadContentViewModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.Helper
import com.google.gson.Gson
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.jetbrains.anko.doAsync

class ContentDetailsFragment : DaggerFragment(), SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnCompletionListener{

    /**
     * Not injected: it must be assigned before initialize runs, or the first access throws.
     */
    lateinit var userActionViewModel : UserActionViewModel

    @Inject
    lateinit var commentsViewModel: CommentsViewModel

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var purchaseContentViewModel: PurchaseContentViewModel

    private var handler: Handler? = null
    var postId: String? = null

    var postModel: PostModel? = null

    var isAmbassador: Boolean = false

    private var source: String? = null

    @Inject
    lateinit var downloadContentViewModel: DownloadContentViewModel

    private var listOfDownloadedPrintableId: MutableList<String> = ArrayList()

    /**
     * Wires listeners and observers on the fragment's view. Call it only once the view exists,
     * since every lookup uses view!!.
     */
    private fun initialize() {

        val preference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        // Read once here. The subscribe prompt below reads the same preference again.
        isAmbassador = preference.getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)

        userActionViewModel.subscribed.observe(this, Observer<Boolean> { })

        // Takes a snapshot of the downloaded ids at this point. Later changes in the view model
        // are not reflected.
        listOfDownloadedPrintableId.addAll(downloadContentViewModel.listOfIds)
        handler = Handler()

        view!!.findViewById<RelativeLayout>(R.id.fragment_content_details_download_layout).setOnClickListener {
            showDownloadOptions()
        }

        // show subscription prompt if the user is not a paid user
        if (!PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getBoolean(Constants.IS_PAID, false)
        ) {
            //not paid user
            view!!.findViewById<TextView>(R.id.fragment_content_details_subscribe_text_view).visibility =
                    if (!PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                                    .getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)) View.VISIBLE else View.GONE
        } else {
            //paid user
            view!!.findViewById<TextView>(R.id.fragment_content_details_subscribe_text_view).visibility = View.GONE
        }

        // to close the share post popup by using close image icon
        view!!.findViewById<ImageView>(R.id.view_share_post_info_close_image_view).setOnClickListener {
            // The close icon may sit outside the share popup, so the layout is looked up and
            // checked before its visibility changes.
            if (view!!.findViewById<View>(R.id.view_share_post_layout) != null) {
                if (view!!.findViewById<View>(R.id.view_share_post_layout).visibility == View.VISIBLE) {
                    view!!.findViewById<View>(R.id.view_share_post_layout).visibility = View.GONE
                }
            }
        }

        // open subscription
        view!!.findViewById<TextView>(R.id.fragment_content_details_subscribe_text_view).setOnClickListener {
            // The analytics event is sent before the subscription flow starts.
            startMixPanel("subscribe", null, null, null)
            listener.subscribe()
        }

        // player current progress indication
        view!!.findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar)
            .setOnSeekBarChangeListener(this)

        // close this fragment
        Helper.buttonEffect(view!!.findViewById(R.id.fragment_content_details_close_image_view))
        // report post
        Helper.buttonEffect(view!!.findViewById(R.id.fragment_content_details_report_post_image_view))

        view!!.findViewById<ImageView>(R.id.fragment_content_details_close_image_view).setOnClickListener {

            // Integer division truncates, so the ad or review prompt needs at least 6000 ms since
            // startTime. At 5999 ms the value is 5, which is not over 5, and the screen just
            // closes.
            if ((SystemClock.uptimeMillis() - startTime) / 1000 > 5) {
                val dateString = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(Constants.USER_LOGIN_DATE, null)

                // With no stored login date, interstitials are shown to non-ambassadors. Past a
                // week, the review prompt is shown instead, for ambassadors too.
                if (dateString != null) {
                    if (dateString.isOverAWeek()) {
                        Log.i("woeuiwoewewew", "over a week $dateString ")
                        context!!.reviewApp(lifecycleActivity!!)
                    } else {
                        Log.i("woeuiwoewewew", "not over a weel${dateString} ")
                        if (!isAmbassador) {
                            context!!.showInterstitialAds(lifecycleActivity!!)
                        }
                    }
                } else {
                    if (!isAmbassador) {
                        context!!.showInterstitialAds(lifecycleActivity!!)
                    }
                }
            }

            Log.i("weiuwoewew",
                "${startTime} ${(SystemClock.uptimeMillis() - startTime) / 1000}"
            )

            lifecycleActivity?.run {
                // When a fragment tagged "LessonPlanFragment" exists, only the back stack is
                // popped, so the activity's own back handling is skipped.
                val fragment = this@ContentDetailsFragment.fragmentManager?.findFragmentByTag("LessonPlanFragment")
                if (fragment != null) {
                    this.supportFragmentManager.popBackStack()
                } else {
                    onBackPressed()
                }
            }
        }

        // display a popup to buy stories using coins
        view!!.findViewById<View>(R.id.fragment_content_details_unlock_stories_view).setOnClickListener {
            showContentUnlockDialog()
        }

        purchaseContentViewModel.purchaseContentWithCoinsResponse.observe(this, Observer {

            // 0 - success
            // 1 - failed
            // 3 - already purchased

            when (it) {
                // Codes 0, 1 and 3 are handled. Any other code leaves the progress overlay and
                // unlock layout as they were.
                0 -> {

                    // content unlock success
                    view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility = View.GONE

                    val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    val currentCoins = preferences.getLong(Constants.TOTAL_COINS, 0)
                    // Throws if postModel, its extras or coins is null when a success arrives.
                    val requiredCoins = postModel?.extras?.coins!!
                    // Example: 50 stored coins and a cost of 20 leave 30 in TOTAL_COINS.
                    val balanceCoins = currentCoins - requiredCoins
                    val editor = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                            .edit()
                    editor.putLong(Constants.TOTAL_COINS, balanceCoins)

                    // save the purchased content list into shared preferences
                    val list = mutableListOf<String>()
                    // The stored purchase list is rebuilt from the view model's list plus this
                    // postId. The coin balance and this list are written by one editor and applied
                    // together.
                    list.addAll(purchaseContentViewModel.listOfPurchasedContent)
                    list.add(postId!!)
                    val listJson = Gson().toJson(list)

                    editor.putString(Constants.PURCHASE_CONTENT_LIST, listJson)
                    editor.apply()

                    // hide the unlock button
                    view!!.findViewById<RelativeLayout>(R.id.fragment_content_details_unlock_stories_layout).visibility =
                        View.GONE

                    startMixPanel("CONTENT_UNLOCK", postModel, null, null)
                    // display success message
                    Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.purchaseSuccess),
                            Toast.LENGTH_SHORT
                    ).show()
                }

                1 -> {

                    // content unlock failed
                    view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility =
                        View.GONE
                    // On failure the unlock layout is shown again so the user can retry.
                    view!!.findViewById<RelativeLayout>(R.id.fragment_content_details_unlock_stories_layout).visibility =
                        View.VISIBLE

                    // display failed message
                    Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.systemErrorMessage),
                            Toast.LENGTH_SHORT
                    ).show()
                }

                3 -> {
                    view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility =
                        View.GONE
                    view!!.findViewById<RelativeLayout>(R.id.fragment_content_details_unlock_stories_layout).visibility =
                        View.GONE

                    // display already purchased message
                    Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.alreadyPurchases),
                            Toast.LENGTH_SHORT
                    ).show()

                }
            }
        })

        // Content opened from downloads does not call getPostDetails.
        if (source == "DownloadedContentFragment") {
            doAsync {
            }
        } else {
            getPostDetails()
        }
        // Details are fetched again only when the edit flag is true.
        userActionViewModel.postEdited.observe(this, Observer{
            Log.i("sdkjfhsfk", "post edited")
            if(it){
                getPostDetails()
            }
        })

        //on click of snap button open photo upload
        view!!.findViewById<TextView>(R.id.fragment_content_details_snap_button).setOnClickListener {
            listener.onUploadPhotoClicked("ContentDetailsFragment")
        }

        //pass the data to popup
        userActionViewModel.snapAndShareData.observe(this, Observer {
            // The value is cleared after the popup is shown, so a later delivery of the same data
            // does not open it again.
            if (it?.set != null && it.set) {
                showPopupForSnapAndShare(it)
                userActionViewModel.snapAndShareData.value = null
            }
        })


        commentsViewModel.addCommentResponse.observe(this, Observer {
            when (it){
                "success" -> {
                    if (postModel != null) {
                        // Example: comments_count 4 sends 5 to the server update and shows 5 in
                        // the label. Both read the unchanged model count, so repeated successes
                        // keep showing 5.
                        profileViewModel.updateCommentsCount(postModel!!.extras?.comments_count!! + 1, postId!!)
                        view!!.findViewById<TextView>(R.id.fragment_content_details_comment_count_text_view).text = (postModel!!.extras?.comments_count!! + 1).toString()
                    }
                    view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility =
                        View.GONE
                    // Passes true when no login type is stored.
                    commentClicked(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.USER_LOGIN_TYPE, null) == null)
                    // Cleared so a later delivery of "success" does not count the same comment
                    // twice.
                    commentsViewModel.addCommentResponse.value = null
                }
                "error" -> {
                    view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility =
                        View.GONE
                    Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

}
