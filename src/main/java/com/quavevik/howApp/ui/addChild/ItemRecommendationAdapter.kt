/*
 * Shows a list of DiscoverPostList posts as recommendation rows, each with a title, a playing
 * time, a thumbnail and a done marker. A row counts as done when some entry in listOfCompletedPost
 * has a post field equal to that post's _id. Row taps and the checkbox, calendar and shelf icons
 * are passed to the ItemCallbacks listener given at construction, and the adapter never edits its
 * own lists. The markedAsDone state is set from outside, and the next bind uses it up. Images load
 * through Glide from an https thumbnail URL, or the launcher icon when there is no media id.
 */
package com.quavevik.howApp.ui.addChild

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.ChildrenPosts
import com.quavevik.howApp.entity.DiscoverPostList

/**
 * listOfActivities sets the row count and positions, and listOfCompletedPost is only searched for
 * matches. listOfCategory and languageCode are read only by getCategoryName.
 */
class ItemRecommendationAdapter constructor(
    val context: Context,
    private val listOfActivities: List<DiscoverPostList>,
    private val listOfCategory: List<CategoriesModel>,
    private val listOfCompletedPost: List<ChildrenPosts>,
    val languageCode: String,
    val listener: ItemCallbacks
) :
    RecyclerView.Adapter<ItemRecommendationAdapter.ItemRecommendationViewHolder>() {
    /**
     * Only the value false has an effect here. The next onBindViewHolder call clears that row's
     * done look and sets this back to null, so the reset reaches a single row.
     */
    var markedAsDone: Boolean? = null

    /**
     * The property already creates a JVM setter named setMarkedAsDone(Boolean?), so this function
     * needs a different JVM name to avoid a signature clash. Java callers see it as
     * setMarkedAsDoneOf.
     */
    @JvmName("setMarkedAsDoneOf")
    fun setMarkedAsDone(value: Boolean?) { markedAsDone = value }

    interface ItemCallbacks {
        fun onDoneClicked(post: DiscoverPostList, position: Int)
        fun onItemClicked(post: DiscoverPostList)
        fun onAddToRoutineClicked(model: DiscoverPostList)
        fun onAddToLessonPlanClicked(model: DiscoverPostList)

    }

    /**
     * Each child view is looked up once when the holder is created, and every later bind of a
     * recycled holder reuses it.
     */
    class ItemRecommendationViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val searchItemTextView: TextView =
            view.findViewById(R.id.item_recommendation_for_child_search_item_text_view)
        val categoryTextView: TextView =
            view.findViewById(R.id.item_recommendation_for_child_category_text_view)
        val timeTextView: TextView =
            view.findViewById(R.id.item_recommendation_for_child_time_text_view)
        val imageview: ImageView =
            view.findViewById(R.id.item_recommendation_for_child_item_image_view)
        val categoryImageview: ImageView =
            view.findViewById(R.id.item_recommendation_for_child_category_image_view)
        val rootLayout: RelativeLayout =
            view.findViewById(R.id.item_recommendation_for_child_root_layout)
        val checkBoxImageview: ImageView =
            view.findViewById(R.id.item_recommendation_for_child_checkbox)
        val doneIndicator: ImageView =
            view.findViewById(R.id.item_recommendation_for_child_selected_indicator)
        val addToCalendarImageview: ImageView =
            view.findViewById(R.id.item_recommendation_for_child_add_to_calendar_image_view)

        val addToShelfImageview: ImageView =
            view.findViewById(R.id.item_recommendation_for_child_add_to_shelf_image_view)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemRecommendationViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recommendation_for_child, parent, false)
        return ItemRecommendationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfActivities.size
    }

    override fun onBindViewHolder(holder: ItemRecommendationViewHolder, position: Int) {
        val post = listOfActivities[position]
        var isDone = false
        // Holders are recycled, so the row is first reset to not done. Without this, a row could
        // keep the done marker from the post it showed before.
        holder.checkBoxImageview.setImageResource(R.drawable.ic_checkbox_blank_circle_outline)
        holder.doneIndicator.visibility = View.GONE
        // The whole list is scanned. Duplicate matches apply the same state again, and an empty
        // list leaves the row unchecked.
        listOfCompletedPost.forEach {
            if (it.post == post._id) {
                Log.i("sewoiewewew", "${it.post} ${post._id}")
                isDone = true
                holder.checkBoxImageview.setImageResource(R.drawable.ic_checkbox_blank_circle_outline_off)
                holder.doneIndicator.visibility = View.VISIBLE
            }
        }
        holder.searchItemTextView.text = post.title
        Log.i("sewoiewewew", "${post.playing_time} ${post.prep_time}")
        // A playing time of 12 shows "12 min.", while 0 falls back to "5 min.".
        if (post.playing_time.toString() != null && post.playing_time != 0) {
            holder.timeTextView.text = "${post.playing_time} min."
        } else {
            holder.timeTextView.text = "5 min."
        }
        var mediaId: String? = null
        // The first multiple_media entry takes priority over media. If both give null,
        // setThumbnail shows the launcher icon.
        if (!post.multiple_media.isNullOrEmpty()) {
            mediaId = post.multiple_media[0].media
        } else {
            mediaId = post.media
        }

        setThumbnail(holder.imageview, mediaId)

        holder.rootLayout.setOnClickListener {
            listener.onItemClicked(post)
        }
        // A pending "not done" reset clears the done state of this row once
        if (markedAsDone == false) {
            isDone = false
            holder.checkBoxImageview.setImageResource(R.drawable.ic_checkbox_blank_circle_outline)
            holder.doneIndicator.visibility = View.GONE
            markedAsDone = null
        }

        // isDone is captured at bind time, so only rows not already done report a click. The row
        // shows done right away, without waiting for the listener, and the position sent is the
        // one from this bind.
        holder.checkBoxImageview.setOnClickListener {
            if (!isDone) {
                listener.onDoneClicked(post, position)
                holder.checkBoxImageview.setImageResource(R.drawable.ic_checkbox_blank_circle_outline_off)
                holder.doneIndicator.visibility = View.VISIBLE

            }
        }

        holder.addToCalendarImageview.setOnClickListener {
            listener.onAddToRoutineClicked(post)
        }

        holder.addToShelfImageview.setOnClickListener {
            listener.onAddToLessonPlanClicked(post)
        }
    }

    private fun setThumbnail(imageView: ImageView, thumbnail: String?) {
        if (thumbnail == null) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(imageView);
        } else {
            val uri = Uri.Builder()
                .scheme("https")
                .authority("media-host.example")
                .appendPath("thumbnail")
                .appendPath(thumbnail)
                .build()
            Glide.with(context)
                .load(uri)
                .into(imageView)
        }
    }

    /**
     * Finds the category whose _id equals categoryIds and shows its translated name and thumbnail.
     * If no category matches, both views stay unchanged.
     */
    private fun getCategoryName(
        categoryIds: String,
        categoryTextView: TextView,
        categoryImageview: ImageView
    ) {
        // This stays 0 when no name has a language equal to languageCode, so the first name is
        // used. With names [en, fr] and languageCode fr, it becomes 1.
        var position = 0
        listOfCategory.forEachIndexed { index: Int, categoriesModel: CategoriesModel ->
            if (categoriesModel._id == categoryIds) {
                for (i in categoriesModel.names.indices) {
                    if (categoriesModel.names[i].language == languageCode) {
                        position = i
                        break
                    }
                }
                categoryTextView.text = listOfCategory[index].names[position].translation
                val uri = Uri.Builder()
                    .scheme("https")
                    .authority("media-host.example")
                    .appendPath("thumbnail")
                    .appendPath(categoriesModel.thumbnail)
                    .build()
                Log.i("woiewowew", uri!!.toString())
                Glide.with(context)
                    .load(uri)
                    .into(categoryImageview)
                // forEachIndexed is inline, so this return leaves getCategoryName itself. Only the
                // first matching category is applied.
                return
            }
        }
    }

}
