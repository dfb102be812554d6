/*
 * Lists recommended posts in a RecyclerView, each row with a thumbnail, a title, a printable badge
 * and a coin badge, and hands a tapped post to a navigation callback. onCreateViewHolder inflates
 * the item layout through the parent's context, and the holder caches its child views by the same
 * ids the grid adapter uses. onBindViewHolder chooses a media id, passes it to setThumbnail, which
 * builds a thumbnail URI and loads it with Glide, and then toggles the badges from the post's
 * fields.
 */
package com.quavevik.howApp.ui.coin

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
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.RecommendedPostLists

class ItemRecommendedContentAdapter(
    val context: Context,
    val accessToken: String,
    private val listOfPostByCategory: List<RecommendedPostLists>,
    private val clickedListener: ItemRecommendedContentAdapterNavigationInterface
) : RecyclerView.Adapter<ItemRecommendedContentAdapter.ItemRecommendedContentViewHolder>() {
    /**
     * Implemented by the host screen; it receives the bound post object when its row is tapped.
     */
    interface ItemRecommendedContentAdapterNavigationInterface {
        fun onItemRecommendedPostClicked(post: RecommendedPostLists)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemRecommendedContentViewHolder {
        // The parent's context carries the RecyclerView's theme; attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_paid_stories, parent, false
        )
        return ItemRecommendedContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemRecommendedContentViewHolder, position: Int) {
        val inflatedLayout = holder

        val currentStory = listOfPostByCategory[position]

        // Use the first of the multiple media if there are any, otherwise the single media
        val mId: String?
        if (!currentStory.multiple_media.isNullOrEmpty()) {
            mId = currentStory.multiple_media!!.get(0).media
        } else {
            mId = currentStory.medias
        }
        setThumbnail(inflatedLayout.postImageView, mId)
        inflatedLayout.titleTextView.text = currentStory.title
        // Both branches are set because recycled holders keep the previous row's visibility.
        if (currentStory.printable_available) {
            inflatedLayout.printableImageView.visibility = View.VISIBLE
        } else {
            inflatedLayout.printableImageView.visibility = View.GONE
        }
        // Only a positive coin count shows the coin badge; for example, coins = 3 shows it and 0
        // hides it.
        if (currentStory.coins > 0) {
            inflatedLayout.coinImageView.visibility = View.VISIBLE
        } else {
            inflatedLayout.coinImageView.visibility = View.GONE
        }
        // The click lambda captures the post bound here, so after recycling the row reports its
        // current post, not an earlier one.
        inflatedLayout.rootLayout.setOnClickListener {
            Log.i("woeiuwoewewe", "$currentStory")
            clickedListener.onItemRecommendedPostClicked(currentStory)
        }
    }

    /**
     * For example, the id "abc" yields an https URI whose path is /thumbnail/abc; a null id skips
     * the URI and shows the launcher icon.
     */
    private fun setThumbnail(imageView: ImageView, mediaId: String?) {
        if (mediaId == null) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(imageView)
        } else {
            val builder: Uri.Builder = Uri.Builder()
            builder.scheme("https").authority("media-host.example").appendPath("thumbnail")
                .appendPath(mediaId)
            val myUri: Uri = builder.build()
            Log.i("weuiwpeqeq", "$mediaId $myUri")
            Glide.with(context).load(myUri).into(imageView)
        }

    }

    override fun getItemCount() = listOfPostByCategory.size

    /**
     * Child views are found once per holder, so binding does not search the hierarchy again.
     */
    class ItemRecommendedContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout = view.findViewById(R.id.item_paid_stories_root_layout) as ConstraintLayout
        val postImageView = view.findViewById(R.id.item_paid_stories_image_view) as ImageView
        val printableImageView =
            view.findViewById(R.id.item_paid_stories_printable_image_view) as ImageView
        val coinImageView = view.findViewById(R.id.item_paid_stories_coin_image_view) as ImageView
        val titleTextView = view.findViewById(R.id.item_paid_stories_title_text_view) as TextView
    }
}
