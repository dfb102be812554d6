/*
 * Shows a preview of an activity post that is being created or edited, and publishes it when the
 * user confirms. The activity-scoped ActivityDataObservable delivers a CreateActivityModel to one
 * observer. That observer fills the screen and records which kind of media is present in
 * contentType, multipleTypeContent, mediaFile and listOfMultipleMedia. The publish button later
 * reads those fields to choose a path, and each path validates required fields, shows a progress
 * dialog and uploads new media through ShareMediaViewModel. On success the returned media id or
 * ids go to sharePost for new posts or to editPost for edits, and the host activity is told
 * through NavigationInterface to close the preview. ExoPlayer plays video previews, and Mixpanel
 * times how long the preview stays on screen.
 */
package com.quavevik.howApp.ui.createActivity

import android.app.AlertDialog
import android.content.Context
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.adapters.ImageViewPagerAdapter
import com.quavevik.howApp.entity.ContentToPublish
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.EditActivityModel
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.extensions.observeFresh
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.share.ShareMediaViewModel
import com.quavevik.howApp.utils.Constants
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.gms.maps.model.LatLng
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import java.io.File
import java.io.IOException
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PreviewActivityFragment : DaggerFragment() {

    /**
     * Latest CreateActivityModel received by the observer in initialize. It stays null until the
     * first non-null value arrives. Every publish, validation and request-building step reads it,
     * so the click handlers do nothing while it is null.
     */
    internal var activityData: CreateActivityModel? = null
    /**
     * Set only by showSingleMedia. The publish paths that upload a single file read it, so
     * showSingleMedia must have run before those paths are taken.
     */
    private lateinit var mediaFile : MediaInfoModel
    /**
     * Holds "IMAGE", "VIDEO", null, or whatever activityData.type contains for multi-item
     * previews. The publish handler accepts only "IMAGE" and "VIDEO" and shows the empty-image
     * toast for anything else.
     */
    private var contentType : String? = null
    /**
     * Becomes true once a multi-item preview has been shown, and no code here sets it back to
     * false. Together with contentType, it chooses between the single-upload path and the
     * batch-upload path in the publish handler.
     */
    private var multipleTypeContent : Boolean = false
    /**
     * Local files shown by showMultipleMedia, which are uploaded as one batch on publish. The
     * quick-post edit branch checks isInitialized before reading this list, while the other batch
     * paths expect showMultipleMedia to have run already.
     */
    private lateinit var listOfMultipleMedia: List<MediaInfoModel>
    /**
     * Replaced on every showUploadingProgressBar call. The result observers dismiss it with !!, so
     * each upload path must call showUploadingProgressBar before its result can arrive.
     */
    internal var progressDialog : AlertDialog?=null
    /**
     * Copied from activityData.isEditPost by the observer. It decides whether an upload ends in
     * editPost or in sharePost.
     */
    var isEditPost : Boolean = false
    /**
     * Mirrors activityData.quickPost and is set by the observer. onResume and onPause read it to
     * pick which analytics event is timed.
     */
    var isQuickPost: Boolean = false
    /**
     * The Boolean property already compiles to a JVM getter named isQuickPost(), so this function
     * needs a different JVM name to avoid a clashing signature. It just returns the property.
     */
    @JvmName("isQuickPostOf") fun isQuickPost() = isQuickPost
    lateinit var imageViewPagerAdapter : ImageViewPagerAdapter
    lateinit var viewPagerAdapter: GalleryImageViewPagerAdapter
    /**
     * Holds the player created by the most recent playVideo call. onDestroy checks isInitialized
     * because previews that show only images never create a player.
     */
    lateinit var exoplayer : SimpleExoPlayer
    /**
     * The host activity, cast in onAttach. It is used to close the preview, to open video in full
     * screen and to report each resume.
     */
    lateinit var listener: NavigationInterface

    /**
     * True while the preview player is muted. setMute keeps it in step with the player volume, and
     * it is passed to the full-screen player together with the playback position.
     */
    var mutePlayer = true

    /**
     * Obtained in onResume. Analytics calls made before the first resume are skipped by the
     * null-safe calls.
     */
    var mixpanelAPI: MixpanelAPI? = null

    @Inject
    lateinit var createActivityViewModel: CreateActivityViewModel

    /**
     * ShareMediaViewModel performs every media upload, post creation and post edit. It exposes
     * each result as LiveData that this fragment observes.
     */
    @Inject
    lateinit var shareMediaViewModel : ShareMediaViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    /**
     * Both view models come from the host activity's ViewModelProvider, so this fragment shares
     * the same instances with anything else that asks that activity's provider. The draft arrives
     * through the first one, and edit results are reported through the second.
     */
    lateinit var activityDataObservableViewModel: ActivityDataObservable
    lateinit var userActionViewModel: UserActionViewModel

    companion object {
        /**
         * Takes no arguments, because the post data is delivered through the shared
         * ActivityDataObservable rather than through fragment arguments.
         */
        fun newInstance() =
            PreviewActivityFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both shared view models must exist before onViewCreated calls initialize. Without a host
        // activity, the fragment throws here instead of leaving these lateinit fields unset.
        activity?.let {
            activityDataObservableViewModel = ViewModelProviders.of(it).get(ActivityDataObservable::class.java)
        } ?: throw Exception("Invalid Activity")
        activity?.let{
            userActionViewModel = ViewModelProviders.of(it).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_preview_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initialize runs here because every lookup it makes goes through the now-inflated view.
        initialize()
    }

    /**
     * Wires the whole screen: the close button, one observer that renders each
     * CreateActivityModel, a publish button that picks an upload path from the state the observer
     * leaves behind, and three shortcuts back to the editor tabs. Each listener and observer is
     * registered once per view.
     */
    fun initialize(){

        // Close pops the back stack without publishing and leaves the data in the shared view
        // model untouched.
        view?.findViewById<ImageView>(R.id.fragment_preview_activity_close_image_view)?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }


        // The fragment is the lifecycle owner, so values arrive once the fragment is started and
        // again on each change. Null values, such as the one editPost sets after a successful
        // edit, are ignored.
        activityDataObservableViewModel.getActivityData().observe(this, Observer {
            if(it != null) {
                Log.i("dkfjslkf" , "${it.quickPost} ${it} ${it.media !=null } ${it.selectedMedia == null} ${!it.multipleMedia.isNullOrEmpty()} ${it.multiple_media.isNullOrEmpty()}")
                it.isEditPost
                // Both fields are set before the media dispatch below, because
                // showSelectedMultipleMediaForEdit and showMultipleMedia read activityData.type to
                // set contentType.
                isEditPost = it.isEditPost
                activityData = it
                Log.i("woewpewewew" , "dradt  ${activityData?.fromDraft} ${activityData?.id}")

                // Only the first matching case runs, in this order: a new single file, a list of
                // new files, then (only while editing) a single media id already on the server,
                // then a server-side list. For example, an edit where the user picked new files
                // has multipleMedia set, so the old multiple_media is not shown.
                if (it.media != null) {
                    showSingleMedia(it.media)
                } else if (!it.multipleMedia.isNullOrEmpty()) {
                    showMultipleMedia(it.multipleMedia)
                } else if (it.selectedMedia != null && it.isEditPost) {
                    showSelectedMediaForEdit(it.selectedMedia,it.postId, it.type)
                } else if (!it.multiple_media.isNullOrEmpty() && it.isEditPost) {

                    showSelectedMultipleMediaForEdit(it.multiple_media, it.postId)

                } else {
                    // With no media at all, the pager arrows are hidden and contentType keeps its
                    // earlier value. A new non-quick post then gets the empty-image toast on
                    // publish.
                    view?.findViewById<ImageView>(R.id.fragment_preview_previous_image_view)?.visibility = View.GONE
                    view?.findViewById<ImageView>(R.id.fragment_preview_next_image_view)?.visibility = View.GONE
                    Log.i("skdjfsl" , "selected multiple media ")
                }

                // When a title is present, it is shown and the publish button switches to the
                // filled green background. Otherwise the add-title prompt stays visible and the
                // button uses the publish_activity background.
                if (!it.title.isNullOrEmpty()) {
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_title_text_view)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_add_title_text_view)?.visibility = View.GONE

                    view?.findViewById<TextView>(R.id.fragment_preview_activity_title_text_view)?.text = it.title
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_publish_button)?.background = resources.getDrawable(
                        R.drawable.button_green_filled_background,
                        null
                    )
                } else {
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_add_title_text_view)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_title_text_view)?.hint = resources.getString(
                        R.string.yourActivityName
                    )
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_publish_button)?.background = resources.getDrawable(
                        R.drawable.publish_activity_button_background,
                        null
                    )

                }

                // Full activities show the author, materials, steps, times and difficulty. Quick
                // posts take the else branch, which hides all of those sections.
                if (!it.quickPost) {
                    isQuickPost = false
                    // The author line is written only when a profile name is saved in the default
                    // preferences. It is the "by" string followed directly by that name.
                    if(PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.PROFILE_NAME,null)!=null) {
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_author_text_view)?.text =
                            "${resources.getString(R.string.by)}${PreferenceManager.getDefaultSharedPreferences(
                                activity
                            ).getString(Constants.PROFILE_NAME, null)}"
                    }
                    // Materials are joined with ", " and the trailing separator is removed. For
                    // example, ["glue", "paper"] becomes "glue, paper, " and then "glue, paper". A
                    // null or empty list shows the add-material prompt instead.
                    if (!it.material.isNullOrEmpty()) {
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_material_text_view)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_add_material_text_view)?.visibility = View.GONE
                        val strBuilder = StringBuilder()
                        for (i in it.material) {
                            strBuilder.append("$i, ")
                        }
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_material_text_view)?.text = strBuilder.removeSuffix(", ")
                        strBuilder.clear()
                    } else {
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_material_text_view)?.visibility = View.GONE
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_add_material_text_view)?.visibility = View.VISIBLE
                    }

                    // Steps use the same join as materials, so all steps appear on one line
                    // separated by commas.
                    if (!it.steps.isNullOrEmpty()) {
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_steps_text_view)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_add_steps_text_view)?.visibility = View.GONE
                        val strBuilder = StringBuilder()
                        for (i in it.steps) {
                            strBuilder.append("$i, ")
                        }
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_steps_text_view)?.text = strBuilder.removeSuffix(", ")
                        strBuilder.clear()
                    } else {
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_steps_text_view)?.visibility = View.GONE
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_add_steps_text_view)?.visibility = View.VISIBLE
                    }

                    view?.findViewById<TextView>(R.id.fragment_preview_activity_prep_time_text_view)?.text =
                        "${it.preparationTime}\n min."
                    // The progress bar is capped at 60: a preparation time of 75 shows 60, while
                    // 45 shows 45. When the value is null, the bar keeps its earlier progress.
                    if (it.preparationTime != null) {
                        if (it.preparationTime.toInt() >= 60) {
                            view?.findViewById<ProgressBar>(R.id.fragment_preview_activity_prep_time_progress_bar)?.progress = 60
                        } else {
                            view?.findViewById<ProgressBar>(R.id.fragment_preview_activity_prep_time_progress_bar)?.progress =
                                it.preparationTime.toInt()
                        }
                    }

                    // Playing time follows the same rule as preparation time, including the cap of
                    // 60 on its progress bar.
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_play_time_text_view)?.text =
                        "${it.playingTime}\n min."
                    if (it.playingTime != null) {
                        if (it.playingTime.toInt() >= 60) {
                            view?.findViewById<ProgressBar>(R.id.fragment_preview_activity_play_time_progress_bar)?.progress =
                                60
                        } else {
                            view?.findViewById<ProgressBar>(R.id.fragment_preview_activity_play_time_progress_bar)?.progress =
                                it.playingTime.toInt()
                        }
                    }

                    // With no level set, the difficulty text keeps whatever the layout already
                    // shows.
                    if (it.difficultLevel != null) {
                        view?.findViewById<TextView>(R.id.fragment_preview_activity_difficulty_level_text_view)?.text = it.difficultLevel
                    }

                } else {
                    // Quick posts carry only a title and media, so every detail block and the
                    // add-title prompt are hidden. The tab shortcuts below also ignore taps for
                    // quick posts.
                    isQuickPost = true
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_add_title_text_view)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_author_text_view)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_difficulty_text_view)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_difficulty_level_text_view)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout>(R.id.fragment_preview_activity_preparing_layout)?.visibility = View.GONE

                    view?.findViewById<ConstraintLayout>(R.id.fragment_preview_activity_playing_layout)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.fragment_preview_activity_material_title_text_view)?.visibility =
                        View.GONE
                    view?.findViewById<ConstraintLayout>(R.id.fragment_preview_activity_material_layout)?.visibility =
                        View.GONE

                    view?.findViewById<TextView>(R.id.fragment_preview_activity_steps_title_text_view)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout>(R.id.fragment_preview_activity_steps_layout)?.visibility = View.GONE

                }



            }
        })

        // Publishing reads the state the observer left behind (activityData, isEditPost,
        // contentType, multipleTypeContent and the media fields) and picks exactly one path.
        // Nothing happens until a CreateActivityModel has arrived.
        view?.findViewById<TextView>(R.id.fragment_preview_activity_publish_button)?.setOnClickListener {
            Log.i("suierise" , "${activityData} ${isEditPost} ${isQuickPost}")
            activityData?.let {activity->
                if(!activity.quickPost) {
                    if(!isEditPost) {
                        // New full activity: one local file goes through uploadMedia and a list
                        // goes through getMultipleMediaIds. For a list, contentType comes from
                        // activityData.type, so that value must also be "IMAGE" or "VIDEO".
                        // Anything else, including having no media, shows the empty-image toast.
                        if (!multipleTypeContent && (contentType == "IMAGE" || contentType == "VIDEO")) {
                            uploadMedia(mediaFile)
                        } else if (multipleTypeContent && (contentType == "IMAGE" || contentType == "VIDEO")) {
                            getMultipleMediaIds(listOfMultipleMedia)
                        }
                        else {
                            Toast.makeText(
                                requireActivity(),
                                R.string.emptyImageError,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }else{
                        Log.i("suierise" , "this is callled ${activityData} ${isEditPost} ${isQuickPost}")

                        // Editing a full activity: newly picked local media takes priority over
                        // media already on the server, in the same order used for rendering. A new
                        // single file is uploaded, and uploadMedia's edit branch then sends its id
                        // to editPost.
                        if(activity.media!=null){
                            uploadMedia(mediaFile)
                        }
                        else if(!activity.multipleMedia.isNullOrEmpty()){
                            getMultipleMediaIdsForEdit(listOfMultipleMedia)
                        }
                        else if(activity.selectedMedia!=null && activity.media == null){
                            showUploadingProgressBar()
                            editPost(activity.selectedMedia,null)
                        }else if(!activity.multiple_media.isNullOrEmpty() && activity.multipleMedia.isNullOrEmpty()){
                            // Ids from the existing server list are collected without duplicates,
                            // keeping the order they were first seen. For example, items with
                            // media a, b, a give [a, b].
                            val mediaIds = ArrayList<String>()
                            activityData?.multiple_media?.let { multipleMedia ->
                                for (i in multipleMedia) {
                                    if(!mediaIds.contains(i.media)) {
                                        mediaIds.add(i.media)
                                    }
                                }
                            }
                            showUploadingProgressBar()
                            editPost(null,mediaIds)
                        }
                        else {
                            // With no media of any kind, editPost receives two nulls. That only
                            // shows the empty-image toast and sends no request.
                            editPost(null,null)
                        }
                    }
                }else{
                    // Editing a quick post: the media ids come from the shared quick-post media
                    // LiveData.
                    if(isEditPost) {
                        val mediaIds = ArrayList<String>()

                        // LiveData hands its current value to a new observer right away when the
                        // owner is already started, as it is during a click. So mediaIds is filled
                        // before the check below whenever a value exists. The observer stays
                        // registered after this click.
                        activityDataObservableViewModel.getQuickPostMediaData()
                            .observe(this@PreviewActivityFragment, Observer { state ->
                                if(state!=null){
                                    mediaIds.addAll(state.map { it.media })
                                }
                            })
                        // Known server ids are sent to editPost directly. Otherwise, new local
                        // files shown by showMultipleMedia are uploaded first. With neither, the
                        // empty-image toast appears.
                        if(!mediaIds.isNullOrEmpty()){
                            showUploadingProgressBar()
                            editPost(null,mediaIds)
                        }else if (this@PreviewActivityFragment::listOfMultipleMedia.isInitialized && !listOfMultipleMedia.isNullOrEmpty()) {
                            getMultipleMediaIdsForEdit(listOfMultipleMedia)
                        }else {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.emptyImageError,
                                    Toast.LENGTH_SHORT).show()
                        }

                    }else {
                        // New quick post: only the batch path exists. A post rendered only through
                        // showSingleMedia never sets multipleTypeContent, so it gets the toast.
                        if (multipleTypeContent && (contentType == "IMAGE" || contentType == "VIDEO")) {
                            getMediaIdForQuickPost(listOfMultipleMedia)
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                R.string.emptyImageError,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

            }

        }

        // Each missing-field prompt jumps back to the editor tab that holds that field: the title
        // goes to tab 0, and materials and steps both go to tab 1. Quick posts ignore these taps.
        view?.findViewById<TextView>(R.id.fragment_preview_activity_add_title_text_view)?.setOnClickListener {
            activityData?.let {
                if(!it.quickPost) {
                    tabToSelect(0)
                }
            }
        }

        view?.findViewById<TextView>(R.id.fragment_preview_activity_add_material_text_view)?.setOnClickListener {
            activityData?.let {
              if(!it.quickPost) {
                  tabToSelect(1)
              }
            }
        }

        view?.findViewById<TextView>(R.id.fragment_preview_activity_add_steps_text_view)?.setOnClickListener {
            activityData?.let {
                if(!it.quickPost) {
                    tabToSelect(1)
                }
            }
        }
    }

    /**
     * Previews one media item already stored on the server, for an edit. The URL uses the media id
     * and post id as path segments and the saved access token as a query parameter. Uri.Builder
     * encodes each segment, and a missing token gives an empty parameter value.
     */
    private fun showSelectedMediaForEdit(selectedMedia: String, postId: String?, type: String?) {

        view?.findViewById<ImageView>(R.id.fragment_preview_previous_image_view)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.fragment_preview_next_image_view)?.visibility = View.GONE
        val uri = Uri.Builder().scheme("https").authority("media-server.example").appendPath("media").appendPath(selectedMedia).appendPath(postId).appendQueryParameter("access_token",
            PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN,"")).build()



                // Only "VIDEO" and "IMAGE" are handled; any other type shows nothing and leaves
                // contentType unchanged. mediaFile is not set here, and the edit publish branch
                // for this case sends selectedMedia straight to editPost.
                when (type) {
                    "VIDEO" -> {
                        contentType = "VIDEO"
                        view?.findViewById<ImageView>(R.id.fragment_preview_selected_image_view)?.visibility = View.GONE
                        view?.findViewById<ConstraintLayout>(R.id.fragment_preview_player_view_relative_layout)?.visibility = View.VISIBLE
                        playVideo(uri.toString())
                    }
                    "IMAGE" -> {
                        contentType = "IMAGE"
                        view?.findViewById<ImageView>(R.id.fragment_preview_selected_image_view)?.visibility = View.VISIBLE
                        // Glide loads the remote URL into the single image view. The pager layout
                        // and both video views are hidden, so only the image shows.
                        Glide.with(requireContext()).load(uri).into(view?.findViewById(R.id.fragment_preview_selected_image_view)!!)
                        view?.findViewById<LinearLayout>(R.id.fragment_preview_viewPager_layout)?.visibility = View.GONE

                        view?.findViewById<VideoView>(R.id.fragment_preview_video_view)?.visibility = View.GONE
                        view?.findViewById<ConstraintLayout>(R.id.fragment_preview_player_view_relative_layout)?.visibility = View.GONE
                        }
                    }
        }

    /**
     * Previews a list of server-side media in the image pager, for an edit. The arrows are always
     * shown here, even for one item, whereas showMultipleMedia hides them for fewer than two
     * items.
     */
    private fun showSelectedMultipleMediaForEdit(multipleMedia: List<ForYouPostMultipleMedia>,postId: String?) {

        view?.findViewById<ImageView>(R.id.fragment_preview_previous_image_view)?.visibility =
            View.VISIBLE
        view?.findViewById<ImageView>(R.id.fragment_preview_next_image_view)?.visibility = View.VISIBLE

        // Builds one URL per item in list order, in the same way as the single-item edit URL, so
        // pager page i shows multipleMedia[i].
        val listOfUri = mutableListOf<Uri>()
        for(i in multipleMedia){
            val uri = Uri.Builder().scheme("https").authority("media-server.example").appendPath("media").appendPath(i.media).appendPath(postId).appendQueryParameter("access_token",
                PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN,"")).build()
            listOfUri.add(uri)
        }

        // contentType is taken from the post type rather than from the items. multipleTypeContent
        // is set so the publish handler treats this as a multi-item post.
        contentType = activityData?.type
        multipleTypeContent = true

            // This adapter receives URIs, whereas showMultipleMedia uses
            // GalleryImageViewPagerAdapter with MediaInfoModel items. Both use the same ViewPager
            // and arrow buttons.
            imageViewPagerAdapter =
                ImageViewPagerAdapter(requireContext(), listOfUri)
            view?.findViewById<ViewPager>(R.id.fragment_preview_selected_image_view_pager)
                ?.adapter =
                imageViewPagerAdapter
            view?.findViewById<LinearLayout>(R.id.fragment_preview_viewPager_layout)?.visibility =
                View.VISIBLE
            view?.findViewById<ImageView>(R.id.fragment_preview_selected_image_view)!!.visibility =
                View.GONE
            view?.findViewById<VideoView>(R.id.fragment_preview_video_view)!!.visibility =
                View.GONE
            view?.findViewById<ConstraintLayout>(R.id.fragment_preview_player_view_relative_layout)?.visibility =
                View.GONE

            // Each arrow moves one page, with smooth scrolling, relative to the current page;
            // getItem computes the target.
            view?.findViewById<ImageView>(R.id.fragment_preview_previous_image_view)
                ?.setOnClickListener {
                    view?.findViewById<ViewPager>(R.id.fragment_preview_selected_image_view_pager)?.setCurrentItem(
                        getItem(-1),
                        true
                    )
                }

            view?.findViewById<ImageView>(R.id.fragment_preview_next_image_view)
                ?.setOnClickListener {
                    view?.findViewById<ViewPager>(R.id.fragment_preview_selected_image_view_pager)?.setCurrentItem(
                        getItem(+1),
                        true
                    )
                }

    }

    /**
     * Previews one local file picked for this post. The model is stored in mediaFile whatever its
     * type, because the publish button uploads exactly this object. The preview itself handles
     * only "VIDEO" and "IMAGE". A null argument only hides the arrows.
     */
    private fun showSingleMedia(mediaFilee: MediaInfoModel?) {
        view?.findViewById<ImageView>(R.id.fragment_preview_previous_image_view)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.fragment_preview_next_image_view)?.visibility = View.GONE
        mediaFilee?.let { mediaFile ->
            this.mediaFile = mediaFile
            when (mediaFile.fileType) {
                "VIDEO" -> {
                    contentType = "VIDEO"
                    view?.findViewById<ImageView>(R.id.fragment_preview_selected_image_view)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout>(R.id.fragment_preview_player_view_relative_layout)?.visibility = View.VISIBLE
                    // Video is played by ExoPlayer, with filePath used as a URI string, and the
                    // image view is hidden.
                    playVideo(mediaFile.filePath)
                }
                "IMAGE" -> {
                    contentType = "IMAGE"
                    view?.findViewById<ImageView>(R.id.fragment_preview_selected_image_view)?.visibility = View.VISIBLE
                    // Images are loaded by Glide from filePath, and the pager and both video views
                    // are hidden.
                    Glide.with(requireContext()).load(mediaFile.filePath)
                        .into(view?.findViewById(R.id.fragment_preview_selected_image_view)!!)
                    view?.findViewById<LinearLayout>(R.id.fragment_preview_viewPager_layout)?.visibility = View.GONE

                    view?.findViewById<VideoView>(R.id.fragment_preview_video_view)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout>(R.id.fragment_preview_player_view_relative_layout)?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Previews a list of local files in the gallery pager and keeps the list for batch upload on
     * publish. The caller passes only a non-empty list, which the size check and it[0] rely on.
     */
    private fun showMultipleMedia(multipleMedia: List<MediaInfoModel>?) {

        // The arrows appear only when there are at least two items. One item hides them; two or
        // more show them.
        if (multipleMedia?.size!! > 1) {
            view?.findViewById<ImageView>(R.id.fragment_preview_previous_image_view)?.visibility =
                View.VISIBLE
            view?.findViewById<ImageView>(R.id.fragment_preview_next_image_view)?.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<ImageView>(R.id.fragment_preview_previous_image_view)?.visibility =
                View.GONE
            view?.findViewById<ImageView>(R.id.fragment_preview_next_image_view)?.visibility =
                View.GONE
        }

        multipleMedia?.let {
            this.listOfMultipleMedia = it

            // The first item's type decides whether multipleTypeContent becomes true; a first item
            // of any other type leaves it unchanged. The contentType set here is then replaced by
            // activityData.type just below, so the post type is what the publish check sees.
            when (it[0].fileType) {
                "VIDEO" -> {
                    contentType = "VIDEO"
                    multipleTypeContent = true
                }
                "IMAGE" -> {
                    contentType = "IMAGE"
                    multipleTypeContent = true
                }

            }

            contentType = activityData?.type
            // A new adapter is created on every render and replaces whatever the pager showed
            // before. Then the single image view and both video views are hidden.
            viewPagerAdapter =
                GalleryImageViewPagerAdapter(requireContext(), it)
            view?.findViewById<ViewPager>(R.id.fragment_preview_selected_image_view_pager)
                ?.adapter =
                viewPagerAdapter
            view?.findViewById<LinearLayout>(R.id.fragment_preview_viewPager_layout)?.visibility =
                View.VISIBLE
            view?.findViewById<ImageView>(R.id.fragment_preview_selected_image_view)!!.visibility =
                View.GONE
            view?.findViewById<VideoView>(R.id.fragment_preview_video_view)!!.visibility =
                View.GONE
            view?.findViewById<ConstraintLayout>(R.id.fragment_preview_player_view_relative_layout)?.visibility =
                View.GONE

            view?.findViewById<ImageView>(R.id.fragment_preview_previous_image_view)
                ?.setOnClickListener {
                    view?.findViewById<ViewPager>(R.id.fragment_preview_selected_image_view_pager)?.setCurrentItem(
                        getItem(-1),
                        true
                    )
                }

            view?.findViewById<ImageView>(R.id.fragment_preview_next_image_view)
                ?.setOnClickListener {
                    view?.findViewById<ViewPager>(R.id.fragment_preview_selected_image_view_pager)?.setCurrentItem(
                        getItem(+1),
                        true
                    )
                }

        }
    }

    /**
     * Stores the tab index in the shared view model, then pops this fragment off the back stack.
     */
    private fun tabToSelect(tab: Int){
        activityDataObservableViewModel.setTab(tab)
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Returns the target page for an arrow: the current page plus the offset. For example, page 2
     * with -1 gives 1. ViewPager clamps indexes outside its range, so -1 from page 0 stays on page
     * 0. The !! requires the pager to be in the view.
     */
    private fun getItem(i: Int): Int {
        return view?.findViewById<ViewPager>(R.id.fragment_preview_selected_image_view_pager)?.currentItem!! + i
    }

    /**
     * Builds a new ExoPlayer for one URI string, binds it to the PlayerView and leaves it paused
     * and muted. The full-screen button passes the same path, the current position in milliseconds
     * and the mute flag to the host.
     */
    private fun playVideo(videoFile: String?) {

        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()

        exoplayer =
            ExoPlayerFactory.newSimpleInstance(requireContext(), trackSelector, loadControl)

        view?.findViewById<ConstraintLayout>(R.id.fragment_preview_player_view_relative_layout)?.visibility = View.VISIBLE
        view?.findViewById<PlayerView>(R.id.fragment_preview_video_player_view)?.visibility = View.VISIBLE

        val dataSourceFactory =
            DefaultDataSourceFactory(requireContext(), "HowAppExoplayer")

        val extractorsFactory = DefaultExtractorsFactory()
        val mediaSourceFactory =
            ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)

        // The path is parsed as a URI, so both a local path without a scheme and an https URL can
        // be played by DefaultDataSourceFactory. The path must be non-null.
        val mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(videoFile!!))

        view?.findViewById<PlayerView>(R.id.fragment_preview_video_player_view)?.player = exoplayer
        // prepare starts buffering, but playWhenReady set to false keeps the video paused until
        // the user presses play.
        exoplayer.prepare(mediaSource)
        exoplayer.playWhenReady = false
        // A zero timeout stops the controller from hiding by itself, and touches no longer hide
        // it, so the play and mute controls stay on screen.
        view?.findViewById<PlayerView>(R.id.fragment_preview_video_player_view)?.controllerShowTimeoutMs = 0
        view?.findViewById<PlayerView>(R.id.fragment_preview_video_player_view)?.controllerHideOnTouch = false

        // setMute toggles, so passing 1.0f takes the mute branch: the preview starts silent with
        // mutePlayer true.
        setMute(1.0f)
        view?.findViewById<ImageView>(R.id.fragment_preview_activity_full_screen_imageview)?.setOnClickListener {
            listener.playOnFullScreenModeClicked(videoFile,exoplayer.currentPosition,mutePlayer)
        }
        // Passes the player's live volume, so each tap flips the state: 0.0f unmutes to 1.0f, and
        // any other value mutes.
        view?.findViewById<ImageView>(R.id.fragment_preview_activity_mute_image_view)?.setOnClickListener {
            setMute(exoplayer.volume)
           }
    }

    // Toggles the sound: a silent player gets unmuted, any other volume gets muted.
    private fun setMute(currentVolume: Float) {
        // An exact float comparison works because this class only ever sets the volume to 0.0f or
        // 1.0f, and a new player starts at full volume.
        when (currentVolume) {
            0.0f -> {
                mutePlayer = false

                view?.findViewById<ImageView>(R.id.fragment_preview_activity_mute_image_view)?.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_volume_up_black_24dp))
                exoplayer.volume = 1.0f
            }
            else -> {
                mutePlayer = true
                view?.findViewById<ImageView>(R.id.fragment_preview_activity_mute_image_view)?.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_volume_off_black_24dp))
                exoplayer.volume = 0.0f
            }
        }
    }

    /**
     * Builds a MediaInfoModel from a path by looking up the MIME type of its extension. The path
     * is percent-encoded first, so characters such as spaces do not make the extension lookup come
     * back empty. The extension is lowercased before the lookup, so clip.MP4 gives mp4, then
     * video/mp4, then "VIDEO".
     */
    private fun updateMediaInfo(mediaFile: String?) : MediaInfoModel{
        var fileType : String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase())
        when {
            type!!.startsWith("image") -> {
                fileType = "IMAGE"
            }
            type.startsWith("video") -> {
                fileType = "VIDEO"
            }
        }
        val uri = Uri.parse(mediaFile!!)
        val fileName = uri.lastPathSegment
        val path = File(mediaFile)
        val absolutePath = path.absolutePath

        return MediaInfoModel(fileName!!,fileType!!,extension,absolutePath)
    }

    /**
     * Applies the same conversion as updateMediaInfo to each path and keeps the input order.
     */
    private fun updateMultipleMediaInfo(listOfMedia: List<String>) : ArrayList<MediaInfoModel>{
        val fileList = ArrayList<MediaInfoModel>()
        for(media in listOfMedia){

            var fileType : String? = null
            val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(media))
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase())
            when {
                type!!.startsWith("image") -> {
                    fileType = "IMAGE"
                }
                type.startsWith("video") -> {
                    fileType = "VIDEO"
                }
            }
            val uri = Uri.parse(media)
            val fileName = uri.lastPathSegment
            val path = File(media)
            val absolutePath = path.absolutePath

            fileList.add(MediaInfoModel(fileName!!,fileType!!,extension,absolutePath))

        }
        return fileList
    }

    /**
     * Validates a full text-only activity and posts it without media. The when reports only the
     * first missing field, in the order categories, title, materials, steps, description, age
     * group. For example, a draft missing both title and steps is told only about the title.
     */
    private fun uploadOnlytextContent() {
        if (activityData?.categories.isNullOrEmpty() || activityData?.title.isNullOrEmpty()
            || activityData?.material.isNullOrEmpty() || activityData?.steps.isNullOrEmpty() ||
            activityData?.description.isNullOrEmpty() || activityData?.age_group.isNullOrEmpty()){

            when {
                activityData?.categories.isNullOrEmpty() -> {
                    showErrorDialog("Please select the category")
                }
                activityData?.title.isNullOrEmpty() -> {
                    showErrorDialog("Please add your activity title")
                }
                activityData?.material.isNullOrEmpty() -> {
                    showErrorDialog("Please add at least 1 thing you need")
                }
                activityData?.steps.isNullOrEmpty() -> {
                    showErrorDialog("Please add at least 1 step")

                }
                activityData?.description.isNullOrEmpty() -> {
                    showErrorDialog("Description must not be empty")
                }
                activityData?.age_group.isNullOrEmpty() -> {
                    showErrorDialog("Age group must not be empty")
                }
                else -> {
                    showErrorDialog("Error occurred while uploading")
                }
            }

            return
        }else{
            // With every field present, sharePost is called with no ids and type "TEXT", which
            // selects its text-only request.
            showUploadingProgressBar()
            sharePost(null, null, "TEXT")
        }


    }

    /**
     * Text-only quick post. An edit needs categories and a post id and goes to editPost with no
     * ids, where two null ids produce the empty-image toast. A new quick post needs only a title
     * and goes to sharePost as "TEXT".
     */
    private fun uploadTextOnlyForQuickPost(){
        if(isEditPost){
            if (activityData?.categories.isNullOrEmpty() || activityData?.postId.isNullOrEmpty()){

                when {
                    activityData?.categories.isNullOrEmpty() -> {
                        showErrorDialog("Please select at least one category")
                    }
                   activityData?.postId.isNullOrEmpty() -> {
                        showErrorDialog("Post Id can not be null")
                    }
                    else -> {
                        showErrorDialog("Error occurred while uploading")
                    }
                }

                return
            }else{
                showUploadingProgressBar()
                editPost(null, null)
            }
        }else {
            if (activityData?.title.isNullOrEmpty()) {

                if (activityData?.title.isNullOrEmpty()) {
                    showErrorDialog("Please add your activity title")
                } else showErrorDialog("Error occurred while uploading")

                return
            } else {
                showUploadingProgressBar()
                sharePost(null, null, "TEXT")
            }
        }

    }

    /**
     * Uploads one local file, then creates or edits the post with the returned id. New posts need
     * every full-activity field, and edits need categories and a post id. A failed check shows one
     * dialog and returns before any upload starts.
     */
    private fun uploadMedia(file: MediaInfoModel){

        if(!isEditPost) {
            if (activityData?.categories.isNullOrEmpty() || activityData?.title.isNullOrEmpty()
                || activityData?.material.isNullOrEmpty() || activityData?.steps.isNullOrEmpty() ||
                activityData?.description.isNullOrEmpty() || activityData?.age_group.isNullOrEmpty()
            ) {

                // As in uploadOnlytextContent, only the first missing field is reported.
                when {
                    activityData?.categories.isNullOrEmpty() -> {
                        showErrorDialog("Please select the category")
                    }
                    activityData?.title.isNullOrEmpty() -> {
                        showErrorDialog("Please add your activity title")
                    }
                    activityData?.material.isNullOrEmpty() -> {
                        showErrorDialog("Please add at least 1 thing you need")
                    }
                    activityData?.steps.isNullOrEmpty() -> {
                        showErrorDialog("Please add at least 1 step")
                    }
                    activityData?.description.isNullOrEmpty() -> {
                        showErrorDialog("Description must not be empty")
                    }
                    activityData?.age_group.isNullOrEmpty() -> {
                        showErrorDialog("Age group must not be empty")
                    }
                    activityData?.theme.isNullOrEmpty() -> {
                        showErrorDialog("Theme must not be empty")
                    }
                    else -> {
                        showErrorDialog("Error occurred while uploading")
                    }
                }

                return
            } else {
                showUploadingProgressBar()
                // The result observer is registered before the upload starts, so the outcome is
                // seen whenever it arrives. "error" dismisses the dialog and shows a toast.
                // "success" reads the single id from the view model and passes it to sharePost
                // with this file's type. Other values are ignored.
                shareMediaViewModel.getToastMessage().observeFresh(this, Observer { state ->
                    state?.let { s ->
                        when (s) {
                            "error" -> {
                                if (progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                }
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.errorWhileUploadingMedia,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            "success" -> {
                                sharePost(shareMediaViewModel.getMediaId(), null, file.fileType)
                            }

                        }
                    }
                })
                // filePath and fileType must both be non-null here.
                shareMediaViewModel.uploadMedia(file.filePath!!, file.fileType!!)
            }
        }else{
            // Edits check only categories and the post id before uploading.
            if (activityData?.categories.isNullOrEmpty() || activityData?.postId.isNullOrEmpty()){

                when {
                    activityData?.categories.isNullOrEmpty() -> {
                        showErrorDialog("Please select the category")
                    }
                    activityData?.postId.isNullOrEmpty() -> {
                        showErrorDialog("Post Id can not be null")
                    }
                    else -> {
                        showErrorDialog("Error occurred while uploading")
                    }
                }

                return
            } else {
                showUploadingProgressBar()

                // The result is handled the same way as for a new post, except that on success the
                // new id is sent to editPost as media_id.
                shareMediaViewModel.getToastMessage().observeFresh(this, Observer { state ->
                    state?.let { s ->
                        when (s) {
                            "error" -> {
                                if (progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                }
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.errorWhileUploadingMedia,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            "success" -> {
                                editPost(shareMediaViewModel.getMediaId(),null)
                            }

                        }
                    }
                })
                shareMediaViewModel.uploadMedia(file.filePath!!, file.fileType!!)
            }
        }

    }

    /**
     * Uploads a list of local files as one batch for a new full activity, then creates the post
     * with the returned ids. The first file's type is sent for the whole batch and also used as
     * the post type, so the list must not be empty.
     */
    private fun getMultipleMediaIds(file: List<MediaInfoModel>) {
        val filePath = file.map { it.filePath }
        if (activityData?.categories.isNullOrEmpty() || activityData?.title.isNullOrEmpty()
            || activityData?.material.isNullOrEmpty() || activityData?.steps.isNullOrEmpty() ||
            activityData?.description.isNullOrEmpty() || activityData?.age_group.isNullOrEmpty()
            ){

            when {
                activityData?.categories.isNullOrEmpty() -> {
                    showErrorDialog("Please select the category")
                }
                activityData?.title.isNullOrEmpty() -> {
                    showErrorDialog("Please add your activity title")
                }
                activityData?.material.isNullOrEmpty() -> {
                    showErrorDialog("Please add at least 1 thing you need")
                }
                activityData?.steps.isNullOrEmpty() -> {
                    showErrorDialog("Please add at least 1 step")
                }
                activityData?.description.isNullOrEmpty() -> {
                    showErrorDialog("Description must not be empty")
                }
                activityData?.age_group.isNullOrEmpty() -> {
                    showErrorDialog("Age group must not be empty")
                }
                activityData?.theme.isNullOrEmpty() -> {
                    showErrorDialog("Theme must not be empty")
                }
                else -> {
                    showErrorDialog("Error occurred while uploading")
                }
            }

            return
        }else{

            showUploadingProgressBar()
            // The batch upload starts and its completion LiveData is then observed. On "success"
            // the ids held by the view model go to sharePost; on "error" the dialog closes and a
            // toast is shown.
            shareMediaViewModel.uploadMultipleMedia(filePath,file[0].fileType!!)

            shareMediaViewModel.getMultipleContentUploadComplete().observeFresh(this, Observer {state->
                state?.let {
                    when(it){
                        "error"-> {
                            if(progressDialog!!.isShowing){
                                progressDialog!!.dismiss()
                            }
                            Toast.makeText(requireActivity(),R.string.errorWhileUploadingMedia,Toast.LENGTH_SHORT).show()
                        }
                        "success"-> {
                            val mediaIds = shareMediaViewModel.getMediaIds()
                            sharePost(null,mediaIds,file[0].fileType!!)

                        }

                    }
                }
            })


        }

    }

    /**
     * Batch upload for an edit. The request is refused only when both categories and category are
     * empty; a post that has either one goes on to the upload. On success the ids go to editPost
     * as media_ids.
     */
    private fun getMultipleMediaIdsForEdit(file: List<MediaInfoModel>) {
        val filePath = file.map { it.filePath }
        if (activityData?.categories.isNullOrEmpty() && activityData?.category.isNullOrEmpty()){

            when {
                activityData?.categories.isNullOrEmpty() || activityData?.category.isNullOrEmpty() -> {
                    showErrorDialog("Please select the category")
                }
                activityData?.postId.isNullOrEmpty() -> {
                    showErrorDialog("Post ID cannot be empty")
                }
                else -> {
                    showErrorDialog("Error occurred while uploading")
                }
            }

            return
        }else {
            showUploadingProgressBar()
            shareMediaViewModel.uploadMultipleMedia(filePath,file[0].fileType!!)

            shareMediaViewModel.getMultipleContentUploadComplete().observeFresh(this, Observer {state->
                state?.let {
                    when(it){
                        "error"-> {
                            if(progressDialog!!.isShowing){
                                progressDialog!!.dismiss()
                            }
                            Toast.makeText(requireActivity(),R.string.errorWhileUploadingMedia,Toast.LENGTH_SHORT).show()
                        }
                        "success"-> {
                            editPost(null,shareMediaViewModel.getMediaIds())

                        }

                    }
                }
            })
        }

    }

    /**
     * Batch upload for a new quick post. A title is the only required field, and on success the
     * ids and the first file's type go to sharePost.
     */
    private fun getMediaIdForQuickPost(file: List<MediaInfoModel>){

            val filePath = file.map { it.filePath }
            if (activityData?.title.isNullOrEmpty() ) {
                if (activityData?.title.isNullOrEmpty()) {
                    showErrorDialog(resources.getString(R.string.emptyActivityTitleError))
                }else {
                    showErrorDialog(resources.getString(R.string.errorWhileUploadingMedia))

                }

                return
            } else {
                showUploadingProgressBar()
                shareMediaViewModel.uploadMultipleMedia(filePath, file[0].fileType!!)

                shareMediaViewModel.getMultipleContentUploadComplete().observeFresh(this, Observer { state ->
                        state?.let {
                            when (it) {
                                "error" -> {
                                    if (progressDialog!!.isShowing) {
                                        progressDialog!!.dismiss()
                                    }
                                    Toast.makeText(
                                        requireActivity(),
                                        R.string.errorWhileUploadingMedia,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                "success" -> {
                                    val mediaIds = shareMediaViewModel.getMediaIds()
                                    sharePost(null, mediaIds, file[0].fileType!!)

                                }

                            }
                        }
                    })


            }


    }

    /**
     * Shows a dialog anchored at the bottom of the screen with an uploading message, which an
     * outside touch does not close. Each call builds a new dialog and overwrites progressDialog,
     * which the result observers later dismiss.
     */
    private fun showUploadingProgressBar(){

        val builder1 = layoutInflater.inflate(R.layout.view_progress_bar,null)

        progressDialog = AlertDialog.Builder(requireContext(), R.style.alertDialog)
            .setView(builder1).create()
        progressDialog?.window?.setGravity(Gravity.BOTTOM)
        progressDialog?.show()
        progressDialog?.setCanceledOnTouchOutside(false)

        // The text views are looked up after show(), because a Dialog sets up its content only
        // when it is first shown.
        progressDialog?.findViewById<TextView>(R.id.view_progress_state_text_view)!!.text = resources.getString(R.string.uploadingContent)
        progressDialog?.findViewById<TextView>(R.id.view_progress_cancel_text_view)!!.setOnClickListener {
            progressDialog?.dismiss()
        }


    }

    /**
     * A blocking message dialog that back or an outside touch cannot cancel; only the OK button
     * closes it. It needs an attached activity, as the !! requires.
     */
    private fun showErrorDialog(errorMessage: String){

        AlertDialog.Builder(activity!!).setMessage(errorMessage).setCancelable(false).setPositiveButton(
            R.string.ok
        ) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Creates a new post. It registers the completion observer, then sends one ContentToPublish
     * chosen by which ids were given: a single media id, no ids (text only), or a list of ids.
     * Callers validate the title first, and the title!! in every branch relies on that.
     */
    private fun sharePost(mediaId: String?, multipleMediaIds: List<String>?, type:String?) {


        val title = activityData?.title

        val description = activityData?.description
        // Each selected age-group label is mapped through Constants.getAgeGroupValues before it is
        // sent.
        val ageGroup = activityData?.age_group?.map { Constants.getAgeGroupValues(it) }

        val tags = activityData?.tags
            // The location is reverse-geocoded only when both latitude and longitude are saved as
            // strings in the default preferences. Otherwise it is null and is sent as an empty
            // string. The "0" defaults are not reached, because both keys were just checked.
            val currentAddress = if (PreferenceManager.getDefaultSharedPreferences(activity).getString(
                    Constants.LATITUDE,null)!=null && PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.LONGITUDE,null)!=null) {
                getAddress(LatLng(PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.LATITUDE,"0")!!.toDouble(),
                    PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.LONGITUDE,"0")!!.toDouble()))
            }else{
                null
            }
        val difficultyLevel = activityData?.difficultLevel
            val theme = activityData?.theme

        Log.i("Age group" , "${ageGroup} ${mediaId} ${title} ${description} $currentAddress $difficultyLevel")

        // Registered before uploadContent is called, so the result is not missed. Success closes
        // the dialog, records a post-created analytics event with the post type and asks the host
        // to close the preview. Error closes the dialog and shows a toast.
        shareMediaViewModel.getContentUploadComplete().observeFresh(this, Observer { state ->
            if (state == "success") {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                startMixPanel(activityData?.type.toString())
                listener.onClosePreviewFragmentClicked()
            } else if (state == "error") {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                Toast.makeText(requireActivity(), R.string.errorWhileUploadingMedia, Toast.LENGTH_SHORT).show()
            }
        })

        // All three requests carry the same fields and differ only in media_id, no id, or
        // media_ids. type is sent as both type and newType, and the themes list is sent as theme.
        if(mediaId != null){

            val contentInfo = ContentToPublish(PreferenceManager.getDefaultSharedPreferences(
                activity
            ).getString(Constants.ACCESS_TOKEN,""), media_id = mediaId, categories = activityData?.categories,
                title = title!!, description = description.orEmpty(), ageGroup = ageGroup, type = type, newType = type,
                location = currentAddress.orEmpty(), level = difficultyLevel, prepTime = activityData?.preparationTime,
                playingTime = activityData?.playingTime ,multipleItems = activityData?.material,multipleSteps = activityData?.steps, tags = activityData?.tags, theme = activityData?.themes, quickPost = activityData?.quickPost)
            shareMediaViewModel.uploadContent(contentInfo)

        }else if(multipleMediaIds == null){

            // Text-only request, used when neither id is given, for example from
            // uploadOnlytextContent with type "TEXT".
            val contentInfo = ContentToPublish(access_token = PreferenceManager.getDefaultSharedPreferences(activity).getString(
                Constants.ACCESS_TOKEN,""),
                title = title!!, description = description.orEmpty(),categories = activityData?.categories, ageGroup = ageGroup,
                type = type, newType = type, location = currentAddress.orEmpty(), level = difficultyLevel, prepTime = activityData?.preparationTime,
                playingTime = activityData?.playingTime ,multipleItems = activityData?.material,multipleSteps = activityData?.steps, tags = activityData?.tags, theme = activityData?.themes, quickPost = activityData?.quickPost)
            shareMediaViewModel.uploadContent(contentInfo)

        }
        else{

            // List request, used when mediaId is null and a list is given, as after a batch
            // upload.
            val contentInfo = ContentToPublish(PreferenceManager.getDefaultSharedPreferences(activity).getString(
                Constants.ACCESS_TOKEN,""), media_ids = multipleMediaIds, categories = activityData?.categories,
                title = title!!, description = description.orEmpty(), ageGroup = ageGroup, type = type, newType = type,
                location = currentAddress.orEmpty(), level = difficultyLevel, prepTime = activityData?.preparationTime,
                playingTime = activityData?.playingTime ,multipleItems = activityData?.material,multipleSteps = activityData?.steps, tags = activityData?.tags,theme = activityData?.themes, quickPost = activityData?.quickPost)
            shareMediaViewModel.uploadContent(contentInfo)

        }

    }

    /**
     * Sends an edit of the existing post and reacts to the view model's integer response: 0 means
     * success, 1 means failure, and any other value is ignored. A single media id takes priority
     * over a list. With neither, only the empty-image toast is shown and no request is sent, but
     * the response observer is still registered.
     */
    private fun editPost(mediaId: String?, multipleMediaIds: List<String>?) {

        // A missing model counts as not a quick post.
        val isQuickPost = activityData?.quickPost ?: false

        val title = activityData?.title
        val ageGroup = activityData?.age_group?.map { Constants.getAgeGroupValues(it)}

        if(mediaId != null){

                val contentInfo = EditActivityModel(PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN,""),media_id = mediaId, title = title!!,description = activityData?.description, ageGroup = ageGroup, categories = activityData?.categories,level = activityData?.difficultLevel, type = activityData?.type, playingTime = activityData?.playingTime, prepTime = activityData?.preparationTime
                    ,multipleItems = activityData?.material, multipleSteps = activityData?.steps, tags = activityData?.tags, themes = activityData?.themes, quickPost = isQuickPost, post_id = activityData?.postId, materials_needed = activityData?.materials_needed, step = activityData?.step)
                shareMediaViewModel.editActivityPost(contentInfo)

        }else if(multipleMediaIds == null){
            Toast.makeText(requireActivity(),R.string.emptyImageError,Toast.LENGTH_SHORT).show()
        }
        else{
            val contentInfo = EditActivityModel(PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN,""), media_ids = multipleMediaIds, title = title!!,description = activityData?.description, ageGroup = ageGroup, categories = activityData?.categories,level = activityData?.difficultLevel, type = activityData?.type, playingTime = activityData?.playingTime, prepTime = activityData?.preparationTime
                ,multipleItems = activityData?.material, multipleSteps = activityData?.steps, tags = activityData?.tags,themes = activityData?.themes, quickPost = isQuickPost, post_id = activityData?.postId, materials_needed = activityData?.materials_needed, step = activityData?.step)
            shareMediaViewModel.editActivityPost(contentInfo)

        }
        shareMediaViewModel.getEditActivityResponse().observeFresh(this, Observer {
            if(it==0){

                // On success the shared data is cleared: each LiveData is set to null and this
                // fragment's observers are removed, so the render observer, which skips null
                // anyway, does not redraw.
                activityDataObservableViewModel.getActivityData().value = null
                activityDataObservableViewModel.getActivityData().removeObservers(this)
                activityDataObservableViewModel.getQuickPostMediaData().value = null
                activityDataObservableViewModel.getMediaData().value = null

                activityDataObservableViewModel.getMediaData().removeObservers(this)
                activityDataObservableViewModel.getQuickPostMediaData().removeObservers(this)

                // Flags on the activity-scoped UserActionViewModel record that a post was edited,
                // plus a second flag for a quick post. activityData still holds the model, because
                // only the LiveData values were cleared.
                userActionViewModel.setPostEdited(true)
                if (activityData?.quickPost == true){
                    userActionViewModel.setQuickPostEdited(true)
                }

                if(progressDialog!!.isShowing){
                    progressDialog!!.dismiss()
                }
                Toast.makeText(requireActivity(),R.string.successfullyEditedActivity,Toast.LENGTH_SHORT).show()
                listener.onClosePreviewFragmentClicked()
            }else if(it==1){
                Toast.makeText(requireActivity(),R.string.errorWhileEditingActivity,Toast.LENGTH_SHORT).show()
                if(progressDialog!!.isShowing){
                    progressDialog!!.dismiss()
                }
            }
        })

    }

    /**
     * Reverse-geocodes one coordinate to the first address line of the first match, asking the
     * Geocoder for at most one result. It returns null when nothing is found or when the Geocoder
     * throws IOException; only IOException is caught.
     */
    private fun getAddress(latLng: LatLng): String? {
        val geocoder =
            Geocoder(activity!!)
        var address: String? = null

        try {
            val addressList =
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            if (addressList != null && addressList.size > 0) {
                address = addressList[0].getAddressLine(0)
                val country = addressList[0].countryName
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return address
    }

    /**
     * The host activity must implement NavigationInterface; any other host makes this cast throw
     * ClassCastException on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    /**
     * Starts the timer for the preview analytics event. LiveData delivers values when the owner
     * reaches started, which comes before onResume, so isQuickPost already reflects a value that
     * was waiting.
     */
    override fun onResume() {
        super.onResume()
        listener.previewActivityFragmentOnResume()
        // The analytics instance is fetched here, before onPause can use it.
        mixpanelAPI = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        if(isQuickPost) {
            mixpanelAPI?.timeEvent(Constants.QUICK_POST_PREVIEW)
        }
        else {
            mixpanelAPI?.timeEvent(Constants.CREATE_ACTIVITY_PREVIEW)
        }
    }

    /**
     * Tracking the same event name that onResume timed records how long the preview was visible.
     * The flag is read again here, so it matches onResume unless the post type changed in between.
     */
    override fun onPause() {

        if(isQuickPost)
            mixpanelAPI?.track(Constants.QUICK_POST_PREVIEW)
        else
            mixpanelAPI?.track(Constants.CREATE_ACTIVITY_PREVIEW)
        super.onPause()
    }

    /**
     * Stops and releases the player only if playVideo ever created one; previews that show only
     * images never do.
     */
    override fun onDestroy() {
        Log.i("skdjfsdss" , "this si destroyes and exoplayer is destroyrt ${this::exoplayer.isInitialized}")
        if(this::exoplayer.isInitialized) {
            exoplayer.stop()
            exoplayer.release()
        }
        super.onDestroy()
    }

     /**
      * Sends the post-created event with the post type as its only property, after a successful
      * publish. A JSONException while building the property is logged and the event is skipped.
      * Nothing is sent while mixpanelAPI is still null.
      */
     fun startMixPanel(type:String){
        try{
            val obj = JSONObject()
            obj.put("type" , type)
            Log.i("xmcmxv","$obj ${Constants.POST_CREATED}")
            mixpanelAPI?.track(Constants.POST_CREATED,obj)
        }catch(exception: JSONException) {
            Timber.i( "Unable to create JSON object")
        }

    }

    /**
     * Callbacks the host activity must provide; onAttach casts the context to this type.
     */
    interface NavigationInterface{
        /**
         * Called after a successful publish or edit, once the progress dialog has been dismissed.
         */
        fun onClosePreviewFragmentClicked()

        /**
         * Receives the preview's video path, the playback position in milliseconds from ExoPlayer
         * and the current mute flag.
         */
        fun playOnFullScreenModeClicked(path: String,currentPosition: Long, mute:Boolean)

        /**
         * Called on every onResume, before analytics timing starts.
         */
        fun previewActivityFragmentOnResume()


    }

}
