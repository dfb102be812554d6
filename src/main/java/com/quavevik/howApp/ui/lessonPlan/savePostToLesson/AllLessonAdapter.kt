/*
 * Lists lesson plans in a RecyclerView. Each row shows a lesson's title, its item count and up to
 * three distinct post thumbnails. Each Lessons item carries a lesson list whose first entry
 * supplies the title, so every item needs at least one entry. A tap reports the lesson's _id, that
 * title and the full entry list to OnItemCallbacks. EditPostInLessonFragment and
 * SavePostToLessonFragment both implement it and decide what a pick means.
 */
package com.quavevik.howApp.ui.lessonPlan.savePostToLesson

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.Lessons

class AllLessonAdapter(
    val context: Context,
    val listOfLessons: List<Lessons>,
    val access_token: String,
    val listener: OnItemCallbacks
) : RecyclerView.Adapter<AllLessonAdapter.AllLessonViewHolder>() {
    /**
     * The three image views are used by index 0 to 2 in onBindViewHolder.
     */
    class AllLessonViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val itemImageView1: ImageView = view.findViewById(R.id.item_all_lesson_plan_image_view1)
        val itemImageView2: ImageView = view.findViewById(R.id.item_all_lesson_plan_image_view2)
        val itemImageView3: ImageView = view.findViewById(R.id.item_all_lesson_plan_image_view3)
        val postTitleTextView: TextView = view.findViewById(R.id.item_all_lesson_title_text_view)
        val itemCountTextView: TextView = view.findViewById(R.id.item_all_lesson_item_count_text_view)
        val rootLayout : ConstraintLayout = view.findViewById(R.id.item_all_lesson_root_layout)
    }
    /**
     * allLesson is passed so the receiver can check whether a post is already in the chosen
     * lesson.
     */
    interface OnItemCallbacks{
        fun onLessonSelected(lessonId: String, lessonName: String, allLesson: List<Lesson>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllLessonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_all_lesson,parent,false)
        return AllLessonViewHolder(view)
    }

    override fun onBindViewHolder(holder: AllLessonViewHolder, position: Int) {
        val model = listOfLessons[position]
        // lesson[0] throws IndexOutOfBoundsException for a lesson with an empty entry list.
        holder.postTitleTextView.text = model.lesson[0].title
        // Example: three entries whose first has a post id show "3 items". When the first entry's
        // post has no id, the row shows "0 items" whatever the list size.
        if (!model.lesson[0].posts._id.isNullOrEmpty()) {
             holder.itemCountTextView.text = "${model.lesson.size} items"
        } else {
             holder.itemCountTextView.text = "0 items"
        }
       holder.rootLayout.setOnClickListener {
           // The !! throws if the lesson's _id is null; SavePostToLessonFragment checks only the
           // first lesson's _id before building this adapter.
           listener.onLessonSelected(model._id!!,model.lesson[0].title,model.lesson)
       }
        // Distinct thumbnail URIs of the lesson's posts, at most three are shown
        val thumbnailUrl = ArrayList<Uri?>()
        // Entries whose post has no id add nothing.
        model.lesson.forEach {
            if(!it.posts._id.isNullOrEmpty()) {
                val url = if (!it.posts.multiple_media.isNullOrEmpty()) {
                    it.posts.multiple_media!![0].media
                } else if (it.posts.multiple_media.isNullOrEmpty() && !it.posts.media.isNullOrEmpty()) {
                    it.posts.media
                } else {
                    null
                }
                Log.i("medijdk","${it.posts.type}")
                val uri = getMediaUrl(url,it.posts.type,it.posts._id)
                // Uri equality compares the string form, so repeated media collapse into one slot.
                // Example: posts with media a, a, b give [a, b]. At most one null slot can appear,
                // standing for every post that has no media.
                if (!thumbnailUrl.contains(uri)) {
                    thumbnailUrl.add(uri)
                }
            }
        }
        val mediaImageViews = arrayOf(holder.itemImageView1,holder.itemImageView2,holder.itemImageView3)
        // All three slots are cleared first, so a recycled row cannot keep the previous lesson's
        // images or a load still in flight for them.
        mediaImageViews.forEach { Glide.with(context).clear(it); it.setImageDrawable(null) }
        if (thumbnailUrl.isNotEmpty()){
            // Example: 5 distinct URIs give 3 loads; 2 give 2, and the third view stays empty.
            val limit = if (thumbnailUrl.size<=3) thumbnailUrl.size else 3
            for(j in 0 until limit){
                // A null slot, from a post without media, shows the launcher icon.
                if (thumbnailUrl[j]!=null){
                    Glide.with(context)
                        .load(thumbnailUrl[j])
                        .into(mediaImageViews[j])
                } else {
                    Glide.with(context)
                        .load(R.mipmap.ic_launcher)
                        .into(mediaImageViews[j])
                }
            }
        }

    }

    /**
     * Gives https thumbnail/<mediaId>, or null when the id is null or empty.
     */
    private fun getMediaUrl(mediaId: String?,mediaType: String?,postId: String?): Uri?{
        var uri : Uri? = null
        if (!mediaId.isNullOrEmpty()) {
            val builder = Uri.Builder()
            Log.i("mediagr","${mediaType}")
            builder.scheme("https").authority("howapp.example")
                .appendPath("thumbnail")
                .appendPath(mediaId)
            uri = builder.build()
        }
        return uri
    }
    private fun setUpThumbnail(
        mediaType: String?,
        mediaId: String?,
        postId: String?,
        thumbnailImageView: ImageView
    ) {
        val builder = Uri.Builder()
        when (mediaType) {
            "URL" -> {
                thumbnailImageView.visibility = View.VISIBLE
                thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
            }
            "AUDIO" -> {
                thumbnailImageView.visibility = View.VISIBLE
                thumbnailImageView.setImageResource(R.drawable.music_placeholder_new)
            }
            "IMAGE" -> {
                thumbnailImageView.visibility = View.VISIBLE
                builder.scheme("https").authority("howapp.example").appendPath("media")
                    .appendPath(mediaId)
                    .appendPath(postId)
                    .appendQueryParameter("access_token", access_token)
            }
            "VIDEO" -> {
                thumbnailImageView.visibility = View.VISIBLE
                builder.scheme("https").authority("howapp.example").appendPath("thumbnail")
                    .appendPath(mediaId)
            }
            else -> {}
        }
        val uri = builder.build()

        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(uri)
            .into(thumbnailImageView)
    }

    /**
     * One row per Lessons item.
     */
    override fun getItemCount(): Int {
        return listOfLessons.size
    }
}
