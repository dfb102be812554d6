package com.quavevik.howApp.ui.postDetails

import android.media.MediaPlayer
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.entity.ClapDetailsUser
import com.quavevik.howApp.entity.DownloadContentModel
import com.quavevik.howApp.entity.LessonPosts
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.ui.coin.PurchaseContentViewModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.Helper
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.ads.AdView
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class ContentDetailsFragment
:DaggerFragment()
, SeekBar.OnSeekBarChangeListener
, MediaPlayer.OnCompletionListener {
    lateinit var listener: NavigationInterface
    var postModel: PostModel? = null

    lateinit var stepsAdapter: ItemStepsAdapter
    lateinit var materialsAdapter: ItemStepsAdapter
    lateinit var userActionViewModel: UserActionViewModel


    var clap_users = emptyList<ClapDetailsUser>()
    lateinit var adapter: GalleryImageViewPagerAdapter

    @Inject
    lateinit var purchaseContentViewModel: PurchaseContentViewModel
    var clapCount: Int? = null
    internal var isClapped: Boolean = false
    var postId: String? = null
    var authorId: String? = null
    var authorName: String? = null
    private var isBookMarked = false
    private val listOfSteps = mutableListOf<String>()
    private val listOfMaterial = mutableListOf<String>()
    private var handler: Handler? = null

    private var exoPlayer: SimpleExoPlayer? = null
    private var mediaId: String? = null

    internal fun setContentDetails(downloadContentModel: DownloadContentModel) {

        val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val userLoginType = preferences.getString(Constants.USER_LOGIN_TYPE, null)
        // A missing login type marks a guest. The value is captured once here, so every click
        // handler set up below keeps the guest state from this call, even if the user logs in
        // later.
        val guestUser = userLoginType == null

        if (downloadContentModel.printable_available == true){

            view?.findViewById<RelativeLayout>(R.id.fragment_content_details_printables_view)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<RelativeLayout>(R.id.fragment_content_details_printables_view)?.visibility = View.GONE
        }


        val membersList = purchaseContentViewModel.listOfPurchasedContent
        // False unless this post's id appears in the purchased list. An empty list leaves it
        // false, so any post with coins above zero shows the unlock layout at 125.
        var isAvailable = false

        // Linear scan that stops at the first matching id. Each id checked before the match is
        // logged as false.
        for (member in membersList) {
            if (member == downloadContentModel.post_id) {
                Log.i("weiouwoewewe", "true $postId $member")
                isAvailable = true
                break
            }else{
                Log.i("weiouwoewewe", "false $postId $member")

            }
        }

        //Ads
        if (PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getBoolean(Constants.IS_PAID, false) &&
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)) {

            view?.findViewById<FrameLayout>(R.id.advertContainer)?.visibility = View.GONE

        }else{
            // A new AdView is created and added to advertContainer on every call to this method.
            val adView = AdView(context!!)
            adView.adUnitId =   "ca-app-pub-0000000000000000/0000000000"
            view?.findViewById<FrameLayout>(R.id.advertContainer)?.addView(adView)
            loadAdaptiveBannerAd(adView)
            view?.findViewById<FrameLayout>(R.id.advertContainer)?.visibility = View.VISIBLE
        }



        val shardPreference =PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        if (shardPreference.getBoolean(Constants.IS_FRIST,false)){
            view?.findViewById<View>(R.id.view_share_post_layout)?.visibility = View.VISIBLE

            // The auto-hide only happens when handler is non-null. With a null handler the share
            // prompt stays visible until something else hides it.
            handler?.postDelayed(Runnable {
                // The view is looked up again after 5000 ms because the fragment's view may be
                // gone by then. A null view makes the runnable do nothing.
                if (view?.findViewById<View>(R.id.view_share_post_layout) != null){
                    if (view?.findViewById<View>(R.id.view_share_post_layout)!!.visibility == View.VISIBLE){
                        view?.findViewById<View>(R.id.view_share_post_layout)!!.visibility = View.GONE
                    }
                }
            }, 5000)
        }else{
            view?.findViewById<View>(R.id.view_share_post_layout)?.visibility = View.GONE
        }

        // Coins of 0 always hide the unlock layout. Coins above 0 hide it only once the post is in
        // the purchased list.
        if (downloadContentModel.coins >0 && !isAvailable){
            view?.findViewById<RelativeLayout>(R.id.fragment_content_details_unlock_stories_layout)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<RelativeLayout>(R.id.fragment_content_details_unlock_stories_layout)?.visibility = View.GONE
        }

        // The coin text is set even when the unlock layout is hidden.
        view?.findViewById<TextView>(R.id.view_unlock_paid_stories_coin_text_view)?.text = downloadContentModel.coins.toString()



        //Author
        if (downloadContentModel.author != null){
            // authorId and authorName are fields and change only when an author is present. With
            // no author they keep the values from an earlier call.
            authorId = downloadContentModel.author?._id
            authorName =  downloadContentModel.author?.name
            view?.findViewById<TextView>(R.id.fragment_content_details_author_text_view)?.text = downloadContentModel.author?.name.toString()
        }else{
            view?.findViewById<TextView>(R.id.fragment_content_details_author_text_view)?.text = resources.getString(R.string.howApp_label)
        }
        startMixPanel("postDetails", postModel, null, null)

        // TIME
        view?.findViewById<TextView>(R.id.fragment_content_details_time_text_view)?.text = "/ ${calculateTime(downloadContentModel.created_at!!)}"
        // ARRAY LIST FOR CLAP USERS
        clap_users = downloadContentModel.clap_users!!

        setClapUserView(downloadContentModel.claps_count,downloadContentModel.is_clapped, downloadContentModel.clap_users!!)
        // post_id is only dereferenced when the click happens, not at bind time.
        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_claps_details_view)?.setOnClickListener { listener.onClapDetailsClicked(downloadContentModel.post_id!!) }

        mediaId = downloadContentModel.media
        clapCount = downloadContentModel.claps_count.toInt()
        if (downloadContentModel.your_clap_count>0)
            view?.findViewById<ImageView>(R.id.fragment_content_details_clap_icon)?.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
        else
            view?.findViewById<ImageView>(R.id.fragment_content_details_clap_icon)?.setImageResource(R.drawable.ic_clapp_green_24)
        // Only the value 1 counts as bookmarked. Any other value reads as not bookmarked.
        isBookMarked = downloadContentModel.is_bookmarked==1
        val addCount =downloadContentModel.bookmarks_count
        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_clap_layout)?.setOnClickListener(ClapLayoutClickListener(guestUser))
        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_add_to_shelf_layout)?.setOnClickListener {
            if (guestUser){
                showLoginDialogForGuest()
            }else{
                // The shelf entry is built from postModel.extras, not from downloadContentModel.
                userActionViewModel.setActivityShelfPostModel(LessonPosts(postModel?.extras?._id,postModel?.extras?.claps_count, postModel?.extras?.paid_content,postModel?.extras?.type, postModel?.extras?.title, postModel?.extras?.media,postModel?.extras?.multiple_media,postModel?.extras?.is_clapped, postModel?.extras?.your_clap_count, postModel?.extras?.author))
                startMixPanel("addToShelf", postModel, null, null)

                // postId must be set before the click, or this throws.
                listener.onSavePostClicked(postId!!, postModel?.extras?.title,"ContentDetailsFragment")
            }

        }
        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_share_layout)
            ?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {

                    Helper.buttonEffect(p0!!)
                    if (guestUser){
                        showLoginDialogForGuest()
                    }else{
                        mediaPause()
                        startMixPanel("share", postModel, null, null)
                        sharePost()
                    }
                }
            })

        view?.findViewById<TextView>(R.id.fragment_content_details_author_text_view)
            ?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (authorId!=null && authorName != null){
                        startMixPanel("profile", null, authorId, authorName)
                        listener.clickedOnProfile(authorId!!)
                    }

                }
            }
            )
        // Throws if the view or the report icon is absent, so this must run while the fragment's
        // view exists.
        Helper.buttonEffect(view?.findViewById<ImageView>(R.id.fragment_content_details_report_post_image_view)!!)


        // On the user's own post, report is swapped for more options. For anyone else's post the
        // reverse applies.
        if (authorId!=null && authorId== PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.USER_ID,"")){
            view?.findViewById<ImageView>(R.id.fragment_content_details_report_post_image_view)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.fragment_content_details_more_options_image_view)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<ImageView>(R.id.fragment_content_details_report_post_image_view)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.fragment_content_details_more_options_image_view)?.visibility = View.GONE
        }

        // This must stay after the block above: a null or empty authorId overrides it and hides
        // both icons.
        if (authorId.isNullOrEmpty()) {
            view?.findViewById<ImageView>(R.id.fragment_content_details_report_post_image_view)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.fragment_content_details_more_options_image_view)?.visibility = View.GONE
        }

        view?.findViewById<ImageView>(R.id.fragment_content_details_report_post_image_view)
            ?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (guestUser){
                        showLoginDialogForGuest()
                    }else{
                        mediaPause()
                        showReportDialog(isClapped)
                    }
                }
            })
        view?.findViewById<ImageView>(R.id.fragment_content_details_more_options_image_view)
            ?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (guestUser){
                        showLoginDialogForGuest()
                    }else{
                        mediaPause()
                        showMoreOptionsDialog()
                    }
                }
            })

        //clapp count
        view?.findViewById<TextView>(R.id.fragment_content_details_clap_count_text_view)?.text = downloadContentModel.your_clap_count.toString()
        //title
        val addTitle =downloadContentModel.title
        view?.findViewById<TextView>(R.id.fragment_content_details_title_text_view)?.text = downloadContentModel.title
        //comments count
        if (downloadContentModel.comments_count >1){
            view?.findViewById<TextView>(R.id.fragment_content_details_comment_count_text_view)?.text = downloadContentModel.comments_count.toString()
            view?.findViewById<TextView>(R.id.fragment_content_details_total_comments_count_text_view)?.text = "${downloadContentModel.comments_count}  ${resources.getString(R.string.reviews)}"

        }else if (downloadContentModel.comments_count == 1L){
            view?.findViewById<TextView>(R.id.fragment_content_details_comment_count_text_view)?.text = downloadContentModel.comments_count.toString()
            view?.findViewById<TextView>(R.id.fragment_content_details_total_comments_count_text_view)?.text = "1  ${resources.getString(R.string.review)}"

        }else{
            view?.findViewById<TextView>(R.id.fragment_content_details_comment_count_text_view)?.text = downloadContentModel.comments_count.toString()
            view?.findViewById<TextView>(R.id.fragment_content_details_total_comments_count_text_view)?.text = "0  ${resources.getString(R.string.review)}"

        }
        view?.findViewById<TextView>(R.id.fragment_content_details_total_comments_count_text_view)?.setOnClickListener {
            if (guestUser){
                showLoginDialogForGuest()
            }else{
                if (postId != null) {
                    startMixPanel("comment",postModel,null,null)
                    // The author id comes from postModel, not from downloadContentModel.
                    listener.onPostCommentsClicked(postId!!, postModel?.extras?.author?._id)
                }
            }

        }
        //preparing time
        if (downloadContentModel.prep_time.isNullOrEmpty() || downloadContentModel.playing_time.isNullOrEmpty()){
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_preparing_playing_layout)?.visibility = View.GONE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.GONE
        } else{
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_preparing_playing_layout)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.VISIBLE

            if (downloadContentModel.prep_time.isNullOrEmpty()){
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_preparing_layout)?.visibility = View.GONE
            }else{
                view?.findViewById<TextView>(R.id.create_activity_view_min_prep_time_text_view)?.text = "${downloadContentModel.prep_time}\nmin."
                // toInt throws on a non-numeric string. Progress is capped at 60, so "90" gives 60
                // and "25" gives 25.
                if (downloadContentModel.prep_time!!.toInt() >=60){
                    view?.findViewById<ProgressBar>(R.id.create_activity_view_5min_prep_time_progress_bar)?.progress = 60
                }else{
                    view?.findViewById<ProgressBar>(R.id.create_activity_view_5min_prep_time_progress_bar)?.progress = downloadContentModel.prep_time!!.toInt()
                }
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_preparing_layout)?.visibility = View.VISIBLE
            }


            if (downloadContentModel.playing_time.isNullOrEmpty()){
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_playing_layout)?.visibility = View.GONE
            }else{
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_playing_layout)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.create_activity_view_min_play_time_text_view)?.text = "${downloadContentModel.playing_time}\nmin."
                // Same cap as prep time: values of 60 or more set progress to 60.
                if (downloadContentModel.playing_time!!.toInt() >=60){
                    view?.findViewById<ProgressBar>(R.id.create_activity_view_5min_play_time_progress_bar)?.progress = 60
                }else{
                    view?.findViewById<ProgressBar>(R.id.create_activity_view_5min_play_time_progress_bar)?.progress = downloadContentModel.playing_time!!.toInt()
                }
            }

        }
        //purpose
        if (downloadContentModel.is_quick_post == true){
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_purpose_layout)?.visibility = View.GONE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.GONE

        } else{
            // With no purpose list, the description is shown in its place. With neither, the whole
            // section is hidden.
            if (downloadContentModel.purpose_of_activity.isNullOrEmpty()){
                if (downloadContentModel.description.isNullOrEmpty()){
                    view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_purpose_layout)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.GONE

                }else{
                    view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.VISIBLE
                    view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_purpose_layout)?.visibility = View.VISIBLE
                    view?.findViewById<ListView>(R.id.fragment_content_details_purpose_recycler_view)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.fragment_content_details_description_text_view)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.fragment_content_details_description_text_view)?.text = downloadContentModel.description
                }
            }else{
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_purpose_layout)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.VISIBLE
                var adpter = ArrayAdapter(context!!, android.R.layout.activity_list_item,downloadContentModel.purpose_of_activity!!)
                view?.findViewById<ListView>(R.id.fragment_content_details_purpose_recycler_view)?.adapter = adpter
                view?.findViewById<TextView>(R.id.fragment_content_details_description_text_view)?.visibility =View.GONE

            }

        }
        //STEPS
        stepsAdapter =ItemStepsAdapter(listOfSteps,"steps")
        view?.findViewById<RecyclerView>(R.id.fragment_content_details_steps_recycler_view)?.layoutManager = LinearLayoutManager(context!!)
        view?.findViewById<RecyclerView>(R.id.fragment_content_details_steps_recycler_view)?.adapter = stepsAdapter
        //MATERIALS
        materialsAdapter =ItemStepsAdapter(listOfMaterial,"items")
        view?.findViewById<RecyclerView>(R.id.fragment_content_details_material_recycler_view)?.layoutManager = LinearLayoutManager(context!!)
        view?.findViewById<RecyclerView>(R.id.fragment_content_details_material_recycler_view)?.adapter = materialsAdapter
        if (downloadContentModel.steps.isNullOrEmpty()&&downloadContentModel.multiple_steps.isNullOrEmpty()){
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_steps_layout)?.visibility = View.GONE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view4)?.visibility = View.GONE

        }else{
            view?.findViewById<View>(R.id.fragment_content_details_divider_view4)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_steps_layout)?.visibility = View.VISIBLE
            // If both the steps text and multiple_steps are present, the list block below runs
            // second. It wins: the recycler is shown and the text is hidden.
            if(!downloadContentModel.steps.isNullOrEmpty()){
                view?.findViewById<RecyclerView>(R.id.fragment_content_details_steps_recycler_view)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.fragment_content_details_steps_text_view)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.fragment_content_details_steps_text_view)?.text =downloadContentModel.steps
            }
            if(!downloadContentModel.multiple_steps.isNullOrEmpty()){
                // Clearing first stops repeated calls from appending duplicate steps.
                listOfSteps.clear()
                listOfSteps.addAll(downloadContentModel.multiple_steps!!)
                stepsAdapter.notifyDataSetChanged()
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_steps_layout)?.visibility = View.VISIBLE

                view?.findViewById<RecyclerView>(R.id.fragment_content_details_steps_recycler_view)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.fragment_content_details_steps_text_view)?.visibility = View.GONE

            }
        }
        // divider_view5 and divider_view6 both follow the materials section.
        if (downloadContentModel.materials_needed.isNullOrEmpty()&&downloadContentModel.multiple_items.isNullOrEmpty()){
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_material_layout)?.visibility = View.GONE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view5)?.visibility = View.GONE

            view?.findViewById<View>(R.id.fragment_content_details_divider_view6)?.visibility = View.GONE

        } else{
            view?.findViewById<View>(R.id.fragment_content_details_divider_view5)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_material_layout)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view6)?.visibility = View.VISIBLE

            if(!downloadContentModel.materials_needed.isNullOrEmpty()){
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_material_layout)?.visibility = View.VISIBLE

                view?.findViewById<TextView>(R.id.fragment_content_details_material_text_view)?.text =downloadContentModel.materials_needed
                view?.findViewById<RecyclerView>(R.id.fragment_content_details_material_recycler_view)?.visibility = View.GONE


            }
            // As with steps, multiple_items takes precedence over materials_needed when both are
            // present.
            if(!downloadContentModel.multiple_items.isNullOrEmpty()){
                // Clearing first stops repeated calls from appending duplicate items.
                listOfMaterial.clear()
                listOfMaterial.addAll(downloadContentModel.multiple_items!!)
                materialsAdapter.notifyDataSetChanged()

                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_material_layout)?.visibility = View.VISIBLE

                view?.findViewById<TextView>(R.id.fragment_content_details_material_text_view)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.fragment_content_details_material_recycler_view)?.visibility = View.VISIBLE

            }
        }

        //Level
        if (downloadContentModel.level.isNullOrEmpty()) {
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_difficulty_layout)?.visibility = View.GONE

            view?.findViewById<View>(R.id.fragment_content_details_divider_view1)?.visibility = View.GONE
        }else {
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_difficulty_layout)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view1)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.fragment_content_details_difficulty_level_text_view)?.text = downloadContentModel.level




        }

        //ADD TO CALENDAR

        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_add_to_calendar_layout)
            ?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {

                    // Unlike guestUser, these preferences are read at click time, so they reflect
                    // the current login and subscription state.
                    val isPaid =
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity!!).getBoolean(
                            Constants.IS_PAID, false)
                    val isCancelledOrExpired = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity!!).getBoolean(
                        Constants.CANCELLED_OR_EXPIRED, false)
                    val chechGuest =
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity!!).getString(Constants.USER_LOGIN_TYPE, null) == null
                    val isAmbassador = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity!!).getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)

                    // Order of checks: guests get the login prompt first. Then users who are
                    // neither paid nor ambassadors are routed to the cancelled or unpaid flow.
                    // Being either paid or an ambassador is enough to continue, which differs from
                    // the ad rule, where both are needed.
                    if (chechGuest){
                        showLoginDialogForGuest()
                    } else if(!isPaid && !isAmbassador){
                        if (isCancelledOrExpired){
                            listener.cancelledUser()
                        }else{
                            listener.unPaidUser()
                        }
                    }else{
                        // The single media value is wrapped in a one-element list only when it is
                        // non-empty. Otherwise null is passed.
                        val media: List<String?>? = if (!postModel?.extras?.media.isNullOrEmpty()) listOf(postModel?.extras?.media) else null
                        userActionViewModel.setPostModel(AssignHowPostModel(postModel?.extras?.title, null, postModel?.extras?.multiple_steps,postModel?.extras?.multiple_items, postModel?.extras?._id, media, postModel?.extras?.multiple_media, postModel?.extras?.materials_needed, postModel?.extras?.steps,postModel?.extras?.description, null, null))
                        startMixPanel("addToRoutine", postModel, null, null)
                        // postId must be non-null here, or the click throws.
                        listener.onAddToRoutineClicked(postId!!)
                    }
                }
            })

        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_comment_layout)?.setOnClickListener { commentClicked(guestUser) }
        // exoPlayer is dereferenced only on click and throws if no player exists by then.
        view?.findViewById<ImageView>(R.id.fragment_content_details_volume_control_image_view)?.setOnClickListener { setMute(exoPlayer!!.volume) }

        // Media setup runs last, after mediaId was set above and all other views are bound.
        setupMedia(downloadContentModel)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    // Dragging the seek bar pauses playback.
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        mediaPause()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
    }

    // Callbacks the host implements to handle navigation and account-state prompts from this
    // screen. The fragment invokes them through listener, which must be assigned before any of the
    // click handlers run.
    interface NavigationInterface{
        fun onUploadPhotoClicked(calledFrom:String)
        fun onPostCommentsClicked(postId:String, postAuthor:String?)
        fun onAddToRoutineClicked(postId: String)
        fun onSavePostClicked(postId:String, postTitle: String?, from: String)
        fun playInWebView(url:String)
        fun onMessageSentToHost(hostId:String)
        fun cancelledUser()
        fun unPaidUser()
        fun onClapDetailsClicked(postId:String)
        fun onPostEditClicked(isQuickPost: Boolean)
        fun clickedOnProfile(userId: String)
        fun buyCoinsClicked()
        fun subscribe()
        fun openPdfReader(filePath: String, fileName: String)
        fun playOnFullScreenModeClicked(mediaUri: String, currentPosition:Long,mutePlayer:Boolean)
    }
}
