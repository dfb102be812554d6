/*
 * Shows favourite activities as swipeable rows. Each row has a title, a thumbnail and an optional
 * card colour, and taps on the row or its revealed actions become calls on OnItemCallbacks. The
 * adapter only reads the list it is given: getItemCount, onBindViewHolder and getData all work on
 * that same list, and a null list displays as empty. A thumbnail comes either from the icon
 * catalogue in listOfIcon, matched by icon id, or from the activity's first media id. Both are
 * fetched through Glide from the thumbnail path of the media host.
 */
package com.quavevik.howApp.ui.primer.favorites

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.IconData

class ItemFavoriteAdapter(
    val context: Context,
    val contents: List<ActivityModel>?,
    val listOfIcon: List<IconData>,
    val listener: OnItemCallbacks
) :
    RecyclerView.Adapter<ItemFavoriteAdapter.ItemFavoriteViewHolder>() {
    var isFavorite: Boolean = false
    var hasIcon: Boolean = false

    /**
     * Looks up each child view once per created row, so binding only assigns values and listeners.
     */
    class ItemFavoriteViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView =
            view.findViewById(R.id.swipe_favorite_activity_text_view)
        val imageView: ImageView =
            view.findViewById(R.id.swipe_favorite_activity_image_view)
        val rootLayout: ConstraintLayout =
            view.findViewById(R.id.swipe_favorite_activity_root_layout)
        val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.swipe_layout)
        val deleteLayout = itemView.findViewById<LinearLayout>(R.id.swipe_favorite_activity_delete)
        val refreshLayout = itemView.findViewById<LinearLayout>(R.id.swipe_favorite_activity_refresh)
        val editLayout = itemView.findViewById<LinearLayout>(R.id.swipe_favorite_activity_edit)
        val cardView: CardView = itemView.findViewById(R.id.swipe_favorite_activity_card_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemFavoriteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.swipe_favorite_activity,
            parent, false
        )
        return ItemFavoriteViewHolder(view)
    }

    /**
     * A null contents list reports zero rows, so onBindViewHolder is not asked for a position in
     * it.
     */
    override fun getItemCount() = contents?.size ?: 0

    override fun onBindViewHolder(holder: ItemFavoriteViewHolder, position: Int) {
        val model = contents?.get(position)
        holder.nameTextView.text = model?.title
        // Cancels any load still attached to this recycled ImageView and empties it. A row whose
        // model has no matching icon or media then shows nothing rather than the previous row's
        // picture.
        Glide.with(context).clear(holder.imageView)
        // An icon id takes priority over the activity's own media; the media list is used only
        // when icon is null.
        if (model?.icon != null) {
            listOfIcon.forEach {
                if (it.iconId == model.icon) {
                    val uri = Uri.Builder()
                        .scheme("https")
                        .authority("media.example")
                        .appendPath("thumbnail")
                        .appendPath(it.media)
                        .build()
                    Glide.with(context)
                        .load(uri)
                        .into(holder.imageView)
                }
            }
        } else if (model?.medias?.isNotEmpty() == true) {
            val uriPrimaryImage = Uri.Builder()
                .scheme("https")
                .authority("media.example")
                .appendPath("thumbnail")
                .appendPath(model?.medias?.get(0))
                .build()
            Glide.with(context)
                .load(uriPrimaryImage)
                .into(holder.imageView)
        }

        // color_code must be a string Color.parseColor accepts, such as "#4CAF50"; when it is null
        // the card background is left as it is.
        if (model?.color_code != null) {
            holder.cardView.setCardBackgroundColor(
                Color.parseColor(model.color_code)
            )
        }
        // Listeners capture this model and position at bind time and are replaced each time the
        // holder is bound again.
        holder.refreshLayout.setOnClickListener {
            if (model != null) {
                listener.onReuseClicked(model)
            }
            holder.swipeLayout.close(false)
        }
        // A tap on the row body reaches the callback only when the model has a routineId;
        // otherwise nothing happens.
        holder.rootLayout.setOnClickListener {
            model?.let { activityModel ->
                activityModel.routineId?.let { routineId ->
                    listener.onContentClicked(activityModel, routineId)
                }
            }
        }
        holder.deleteLayout.setOnClickListener {
            if (model != null) {
                listener.onContentDeleteClicked(model, position)
            };
            holder.swipeLayout.close(false)
        }
        // Unlike delete and refresh, edit closes the swipe layout before calling back. It calls
        // back only when routineId is present, though the layout is closed either way.
        holder.editLayout.setOnClickListener {
            holder.swipeLayout.close(false)
            model?.let { activityModel ->
                activityModel.routineId?.let { routineId ->
                    listener.onContentEditClicked(activityModel, routineId)
                }
            }
        }

    }

    interface OnItemCallbacks {
        fun onContentDeleteClicked(activityModel: ActivityModel, position: Int)
        fun onReuseClicked(model: ActivityModel)
        fun onContentClicked(model: ActivityModel, routineId: String)
        fun onContentEditClicked(activityModel: ActivityModel, routineId: String)
    }

    /**
     * Returns the same list reference the adapter was built with, or null.
     */
    fun getData(): List<ActivityModel>? {
        return contents
    }
}
