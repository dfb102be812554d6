/*
 * Fills a RecyclerView with one card per lesson plan, followed by a single footer row for creating
 * a new plan. getItemCount and getItemViewType reserve the last position for the footer.
 * onCreateViewHolder and onBindViewHolder then switch on the layout resource id that serves as the
 * view type. Each card shows the first lesson's title, an item count and up to three distinct post
 * thumbnails loaded with Glide. Taps on cards or on the footer go to the OnLessonPlanItemCallbacks
 * listener.
 */
package com.quavevik.howApp.ui.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.Lessons

/**
 * The plan list is only read by position, so the footer stays at index listOfLessonPlan.size.
 * accessToken is read only when setUpThumbnail builds an IMAGE URL.
 */
class LessonPlanAdapter(
    val context: Context,
    private val listOfLessonPlan: List<Lessons>,
    val listener: OnLessonPlanItemCallbacks,
    val accessToken: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the title, count and three thumbnail slots of one plan card; onBindViewHolder fills
     * the slots in order.
     */
    class ItemLessonPlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.item_lesson_plan_title_text_view)
        val totalCount: TextView = view.findViewById(R.id.item_lesson_plan_total_item_text_view)
        val rootLayout: ConstraintLayout = view.findViewById(R.id.item_lesson_plan_root_layout)

        val itemImageView1: ImageView = view.findViewById(R.id.item_lesson_plan_image_view1)
        val itemImageView2: ImageView = view.findViewById(R.id.item_lesson_plan_image_view2)
        val itemImageView3: ImageView = view.findViewById(R.id.item_lesson_plan_image_view3)
    }

    class ItemLessonPlanFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addNewLessonPlanLayout: ConstraintLayout =
            view.findViewById(R.id.view_lesson_plan_footer_root_layout)
    }

    /**
     * View types are layout ids, so each branch inflates the layout whose id it matched. Any other
     * value throws, and getItemViewType only returns these two.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_lesson_plan -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_lesson_plan, parent, false)
                ItemLessonPlanViewHolder(view)
            }
            R.layout.view_footer_for_lesson_plan -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_footer_for_lesson_plan, parent, false)
                ItemLessonPlanFooterViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("unknown view type $viewType")
            }
        }
    }

    /**
     * onLessonPlanItemClicked receives the first lesson's title and id plus the plan's full lesson
     * list.
     */
    interface OnLessonPlanItemCallbacks {
        fun onCreateNewPlanClicked()
        fun onLessonPlanItemClicked(name: String, id: String, listOfLesson: List<Lesson>)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_lesson_plan -> {
                val viewHolder = holder as ItemLessonPlanViewHolder
                // lesson[0] is read here and below, so each Lessons must hold at least one lesson
                // or binding throws.
                val dataModel = listOfLessonPlan[position]
                viewHolder.titleTextView.text = dataModel.lesson[0].title

                // When the first lesson's post id is null or empty, the card shows 0 items
                // whatever the list size. Otherwise it shows the lesson count, so a plan of 4
                // lessons shows "4 items".
                if (dataModel.lesson[0].posts._id.isNullOrEmpty()) {
                    viewHolder.totalCount.text = "0 items"
                } else {
                    viewHolder.totalCount.text = "${dataModel.lesson.size} items"

                }

                // The listener is set again on every bind because holders are recycled; the lambda
                // captures this position's dataModel.
                viewHolder.rootLayout.setOnClickListener {
                    listener.onLessonPlanItemClicked(
                        dataModel.lesson[0].title,
                        dataModel.lesson[0]._id,
                        dataModel.lesson
                    )
                }

                // Collects thumbnail URIs in lesson order, skipping lessons without a post id. The
                // contains check drops duplicates, so two posts with the same media id fill one
                // slot, and at most one null entry is kept.
                val uriList = ArrayList<Uri?>()

                for (lesson in dataModel.lesson) {
                    if (lesson.posts._id.isNullOrEmpty()) continue


                    // The first entry of multiple_media is used when present; otherwise the single
                    // media field is used.
                    val uri = when {
                        lesson.posts.multiple_media.isNullOrEmpty() -> getMediaUrl(
                            lesson.posts.media,
                            lesson.posts.type,
                            lesson.posts._id
                        )

                        else -> getMediaUrl(
                            lesson.posts.multiple_media[0].media,
                            lesson.posts.type,
                            lesson.posts._id
                        )
                    }
                    if (!uriList.contains(uri)) uriList.add(uri)
                }
                val arrayThumbnail = arrayOf(
                    viewHolder.itemImageView1,
                    viewHolder.itemImageView2,
                    viewHolder.itemImageView3
                )

                // Binds the first min(size, 3) URIs to the slots in order. For example, 5 distinct
                // URIs fill all three slots, while 2 URIs fill slots 0 and 1.
                val sizeOfGrid = 3
                if (uriList.isNotEmpty()) {
                    for (i in 0 until if (uriList.size > sizeOfGrid) sizeOfGrid else uriList.size) {
                        if (uriList.isEmpty()) {
                            Glide.with(context).load(R.mipmap.ic_launcher).into(arrayThumbnail[i])
                        } else Glide.with(context).load(uriList[i]).into(arrayThumbnail[i])
                    }
                }
                // Clears the slots left over so a recycled holder does not keep images from an
                // earlier plan. With 2 URIs only slot 2 is cleared; with none, all three are
                // cleared.
                for (i in minOf(uriList.size, sizeOfGrid) until sizeOfGrid) {
                    Glide.with(context).clear(arrayThumbnail[i])
                }
            }
            // The footer click hands plan creation to the listener.
            R.layout.view_footer_for_lesson_plan -> {
                val viewHolder = holder as ItemLessonPlanFooterViewHolder
                viewHolder.addNewLessonPlanLayout.setOnClickListener {
                    listener.onCreateNewPlanClicked()
                }
            }
        }

    }

    /**
     * Builds an https thumbnail URI from the media id alone, and returns null when the id is null
     * or empty. The type and post id arguments do not change the result.
     */
    private fun getMediaUrl(mediaId: String?, mediaType: String?, postId: String?): Uri? {
        return if (mediaId.isNullOrEmpty()) null else {
            val uriBuilder = Uri.Builder()
            uriBuilder
                .scheme("https")
                .authority("thehowapp.com")
                .appendPath("thumbnail")
                .appendPath(mediaId)
            uriBuilder.build()
        }
    }


    /**
     * Picks a URL by media type and shows a progress bar until Glide reports back. VIDEO uses the
     * thumbnail path, while IMAGE uses the media path with the post id and an access_token query.
     * URL and AUDIO set a static image and hide the bar.
     */
    private fun setUpThumbnail(
        mediaType: String,
        mediaId: String?,
        postId: String?,
        progressBar: ProgressBar,
        thumbnailImageView: ImageView
    ) {
        val uri: Uri
        val uriBuilder = Uri.Builder()

        when (mediaType) {
            "VIDEO" -> {
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                uriBuilder
                    .scheme("https")
                    .authority("thehowapp.com")
                    .appendPath("thumbnail")
                    .appendPath(mediaId)
            }
            "IMAGE" -> {
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                uriBuilder
                    .scheme("https")
                    .authority("thehowapp.com")
                    .appendPath("media")
                    .appendPath(mediaId)
                    .appendPath(postId)
                    .appendQueryParameter("access_token", accessToken)
            }
            "URL" -> {
                thumbnailImageView.visibility = View.VISIBLE
                thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                progressBar.visibility = View.GONE
            }
            "AUDIO" -> {
                thumbnailImageView.visibility = View.VISIBLE
                thumbnailImageView.setImageResource(R.drawable.music_placeholder_new)
                progressBar.visibility = View.GONE
            }
        }
        if (mediaId == null) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(thumbnailImageView)
        }
        uri = uriBuilder.build()
        // Both callbacks hide the progress bar and return false, so Glide still places the loaded
        // drawable, or its failure handling, on the view itself.
        Glide.with(context).setDefaultRequestOptions(RequestOptions()).load(uri)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any?,
                    target: Target<Drawable>, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

            }).into(thumbnailImageView)


    }


    /**
     * The extra position is the footer, so an empty plan list still shows the create-new row.
     */
    override fun getItemCount(): Int {
        return listOfLessonPlan.size + 1
    }

    /**
     * The position equal to the list size is the footer. With 3 plans, positions 0 to 2 are cards
     * and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == listOfLessonPlan.size) {
            R.layout.view_footer_for_lesson_plan
        } else {
            R.layout.item_lesson_plan
        }
    }
}
