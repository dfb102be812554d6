package com.quavevik.howApp.ui.postDetails

import android.media.MediaPlayer
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import com.quavevik.howApp.R
import com.quavevik.howApp.databinding.ContentDetailsFragmentBinding
import com.quavevik.howApp.entity.ClapDetailsUser
import com.quavevik.howApp.entity.DownloadContentModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.ui.download.DownloadContentViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.jetbrains.anko.windowManager

class ContentDetailsFragment : DaggerFragment(), SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

    @Inject
    lateinit var factory: MyViewModelFactory
    /**
     * Scoped to the mobile_navigation graph, so every destination in that graph shares this
     * instance.
     */
    private val networkViewModel: NetworkViewModel by navGraphViewModels(R.id.mobile_navigation)

    @Inject
    lateinit var downloadContentViewModel: DownloadContentViewModel
    private lateinit var binding: ContentDetailsFragmentBinding
    private lateinit var workerViewModelObservers: WorkerViewModelObservers
    /**
     * Scoped to the activity and built by the injected factory, so it outlives this fragment.
     */
    private val viewModel: ContentDetailsViewModel by activityViewModels() {
        factory

    }
    private var postModel: PostModel? = null
    private var clap_users: List<ClapDetailsUser> = emptyList()
    private lateinit var downloadingContentNotification: DownloadingContentNotification

    // Copies the post's extras together with the local file info into a DownloadContentModel,
    // then either stores it for offline use or shows it.
    private fun setDownloadedContentData(
        fileName: String,
        filePath: String,
        multipleFilePath: List<String>,
        offlineContent: Boolean
    ) {
        // Does nothing when there is no post or the post has no extras.
        postModel?.let { model ->
            model.extras?.let {
                // Field names differ in a few places: materials_needed goes to material_needed,
                // multiple_items to theming_for_multi_thought and multiple_steps to
                // multiple_steps_with_pictures.
                val downloadContentModel = DownloadContentModel(
                    _id = it._id,
                    tags = it.tags,
                    claps_count = it.claps_count,
                    comments_count = it.comments_count,
                    bookmarks_count = it.bookmarks_count,
                    flagged = it.flagged,
                    soft_delete = it.soft_delete,
                    language = it.language,
                    learning_activity = it.learning_activity,
                    paid_content = it.paid_content,
                    type = it.type,
                    title = it.title,
                    category = it.category,
                    description = it.description,
                    level = it.level,
                    author = it.author,
                    activity_location = it.activity_location,
                    media = it.media,
                    multiple_media = it.multiple_media,
                    created_at = it.created_at,
                    updated_at = it.updated_at,
                    __v = it.__v,
                    age_group = it.age_group,
                    theme = it.theme,
                    is_clapped = it.is_clapped,
                    is_bookmarked = it.is_bookmarked,
                    your_clap_count = it.your_clap_count,
                    sortField = it.sortField,
                    users_notify = it.users_notify,
                    hosted_event = it.hosted_event,
                    playing_time = it.playing_time,
                    prep_time = it.prep_time,
                    material_needed = it.materials_needed,
                    steps = it.steps,
                    is_quick_post = it.is_quick_post,
                    theming_for_multi_thought = it.multiple_items,
                    multiple_steps_with_pictures = it.multiple_steps,
                    categories = it.categories,
                    themes = it.themes,
                    purpose_of_activity = it.purpose_of_activity,
                    printables = it.printables,
                    printable_available = it.printable_available,
                    clap_users = it.clap_users,
                    coins = it.coins,
                    fileName = fileName,
                    filePath = filePath,
                    multipleFilePath = multipleFilePath
                )

                // Offline content is only saved, not shown; otherwise it is only shown, not saved.
                if (offlineContent) downloadContentViewModel.saveDownloadedContent(
                    downloadContentModel
                )
                else setContentDetails(downloadContentModel)
            }


        }
    }

    private fun loadAdaptiveBannerAd(adView: AdView) {
        val adRequest = AdRequest.Builder().build()
        val adSize = getAdSize()
        // Only the width follows the screen; the height is always 90 dp.
        adView.setAdSize(AdSize(adSize, 90))
        adView.loadAd(adRequest)
    }

    // Determine the screen width to use for the ad width.
    private fun getAdSize(): Int {
        val displayMetrics = DisplayMetrics()
        // Requires the fragment's view to exist, so this may only run between onCreateView and
        // onDestroyView.
        val advertisementContainer =
            view!!.findViewById<FrameLayout>(R.id.advertContainer)

        var adWidthPixels = advertisementContainer.width.toFloat()

        // Context.display exists only from API 30; older versions read the metrics through
        // WindowManager.defaultDisplay.
        if (Build.VERSION.SDK_INT >= 30) {
            getContext()!!.display?.getRealMetrics(displayMetrics)
            val density = displayMetrics.density
            // The container reports width 0 until it has been laid out, so the full display width
            // is used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = displayMetrics.widthPixels.toFloat()
            }
            // Pixels are divided by density to get the dp width that AdSize expects, e.g. 1080 px
            // at density 2.75 gives 392.
            val adWidth = (adWidthPixels / density).toInt()
            Log.i("woieuwoejwoewe", "${adWidth} ${density} ${adWidthPixels}")
            return adWidth
        } else {
            getContext()!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val density = displayMetrics.density

            if (adWidthPixels == 0f) {
                adWidthPixels = displayMetrics.widthPixels.toFloat()
            }

            val adWidth = (adWidthPixels / density).toInt()
            Log.i("woieuwoejwoewe", "${adWidth} ${density} ${adWidthPixels}")
            return adWidth
        }
    }


}
