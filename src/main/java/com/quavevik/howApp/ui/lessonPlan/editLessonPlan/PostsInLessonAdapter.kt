/*
 * Shows the posts of one lesson as RecyclerView rows, each with a title and a thumbnail, and
 * reports a row tap through onItemCallbacks. Each Lesson in listOfPost holds one post;
 * onBindViewHolder reads it by position. For IMAGE and VIDEO posts, setUpThumbnail loads a
 * thumbnail with Glide from a URI built from a media id. Other types get a fixed drawable. Holders
 * are recycled, so a row whose post has no id is reset rather than left showing the previous row's
 * content.
 */
package com.quavevik.howApp.ui.lessonPlan.editLessonPlan

import android.content.Context
import android.net.Uri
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
import com.quavevik.howApp.entity.LessonPosts

/**
 * The context is used for every Glide request. listOfPost is read by position and its size is the
 * row count, so the list must not change without the adapter being notified.
 */
class PostsInLessonAdapter(
    val context: Context,
    val listOfPost: List<Lesson>,
    val access_token: String,
    val listener: onItemCallbacks
) : RecyclerView.Adapter<PostsInLessonAdapter.PostsInLessonViewHolder>() {
    /**
     * The views are looked up once, when the holder is created, so binding does not repeat
     * findViewById; binding never touches nextImageView.
     */
    class PostsInLessonViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val postImageView: ImageView = view.findViewById(R.id.item_post_in_lesson_image_view)
        val postTitleTextView: TextView = view.findViewById(R.id.item_post_in_lesson_title_text_view)
        val nextImageView: ImageView = view.findViewById(R.id.item_post_in_lesson_next_image_view)
        val rootLayout : ConstraintLayout = view.findViewById(R.id.item_post_in_lesson_root_layout)
    }

    /**
     * Receives the row's whole LessonPosts object plus the _id of the Lesson entry that holds it.
     */
    interface onItemCallbacks{
        fun onItemClicked(postId: LessonPosts,lessonId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostsInLessonViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params in the item layout are kept.
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.item_post_in_lesson,parent,false)
        return PostsInLessonViewHolder(view)
    }

    override fun onBindViewHolder(holder: PostsInLessonViewHolder, position: Int) {
       val model = listOfPost[position]
        // Rows whose post has a null or empty _id have their title, image and click listener cleared.
        if (!model.posts._id.isNullOrEmpty()) {
            holder.postTitleTextView.text = model.posts.title
            // Single media is used only when there is no multiple media
            val thumbnailUrl = if (model.posts.multiple_media.isNullOrEmpty()&&!model.posts.media.isNullOrEmpty()) {
                model.posts.media
            } else if(!model.posts.multiple_media.isNullOrEmpty()){
                model.posts.multiple_media!![0].media
            } else {
                null
            }
            // The match is exact and case-sensitive, so a type such as "image" falls to the else
            // branch and shows the launcher icon.
            when (model.posts.type) {
                "IMAGE" -> {
                    setUpThumbnail("IMAGE",thumbnailUrl,model.posts._id,holder.postImageView)
                }
                "URL" -> {
                    holder.postImageView.visibility=View.VISIBLE
                    holder.postImageView.setImageResource(R.mipmap.ic_launcher)
                }
                "VIDEO" -> {
                    setUpThumbnail("VIDEO",thumbnailUrl,model.posts._id,holder.postImageView)
                }
                "AUDIO" -> {
                    holder.postImageView.visibility=View.VISIBLE
                    holder.postImageView.setImageResource(R.drawable.music_placeholder_new)
                }
                else -> {
                    holder.postImageView.visibility=View.VISIBLE
                    holder.postImageView.setImageResource(R.mipmap.ic_launcher)
                }
            }
            // Set again on every bind, which replaces the listener left by whatever row this
            // holder showed before; the lambda captures this position's model.
            holder.rootLayout.setOnClickListener {
                listener.onItemClicked(model.posts,model._id)
            }
        } else {
            holder.postTitleTextView.text = ""
            // Clearing through Glide cancels any load still in flight for this view, so a late
            // image cannot land in the emptied row.
            Glide.with(context).clear(holder.postImageView)
            holder.postImageView.setImageDrawable(null)
            holder.rootLayout.setOnClickListener(null)
        }

    }

    /**
     * With a non-empty mediaId, loads the image at path thumbnail/<mediaId> over https; with a
     * null or empty one, loads the launcher icon instead. Glide's into() replaces any earlier
     * request on the same view.
     */
    private fun setUpThumbnail(
        mediaType: String?,
        mediaId: String?,
        postId: String?,
        thumbnailImageView: ImageView
    ) {
        if(!mediaId.isNullOrEmpty()) {
            val builder = Uri.Builder()
            builder.scheme("https")
                .authority("howapp.example").appendPath("thumbnail").appendPath(mediaId)
            val uri = builder.build()
            thumbnailImageView.visibility = View.VISIBLE
            Glide.with(context)
                .setDefaultRequestOptions(RequestOptions())
                .load(uri)
                .into(thumbnailImageView)
        } else{
            Glide.with(context)
                .load(R.mipmap.ic_launcher)
                .into(thumbnailImageView)
        }
    }

    override fun getItemCount(): Int {
        return listOfPost.size
    }
}
