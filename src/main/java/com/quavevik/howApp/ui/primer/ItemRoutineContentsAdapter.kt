/*
 * Binds a routine's activities into swipeable RecyclerView rows and forwards each row's check,
 * tap, favourite, edit and delete actions to an OnItemCallbacks listener. onCreateViewHolder
 * inflates swipe_row_list, and the view holder finds the row's views once. onBindViewHolder then
 * fills the title, thumbnail, card colour, check state and favourite icon from the ActivityModel
 * at that position. Every callback also gets the fixed routineModel, and the check, favourite and
 * delete callbacks also get routinePosition. Listeners are set again on every bind, so a recycled
 * row reports the item it now shows.
 */
package com.quavevik.howApp.ui.primer

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.RoutineModel

/**
 * One adapter serves one routine: routineModel and routinePosition stay fixed for all rows, while
 * contents holds that routine's activities and may be null. listOfIcon is searched by icon id to
 * find a row's thumbnail.
 */
class ItemRoutineContentsAdapter(
    val context: Context,
    val contents: List<ActivityModel>?,
    val routineModel: RoutineModel,
    val routinePosition: Int, val listOfIcon : List<IconData>,
    val listener: OnItemCallbacks
) :
    RecyclerView.Adapter<ItemRoutineContentsAdapter.ItemRoutineContentsViewHolder>() {
    /**
     * Implemented by the screen that owns the list. The adapter itself changes no data; it only
     * reports what the user did on a row.
     */
    interface OnItemCallbacks {
        fun onCheckClicked(
            isChecked: Boolean,
            activityModel: ActivityModel,
            routineModel: RoutineModel,
            position: Int
        )

        fun onContentClicked(
            activityModel: ActivityModel,
            routineModel: RoutineModel
        )

        fun onFavClicked(
            isFavorite: Boolean,
            activityModel: ActivityModel,
            routineModel: RoutineModel,
            position: Int
        )

        fun onContentDeleteClicked(
            activityModel: ActivityModel?,
            routineModel: RoutineModel,
            position: Int
        )

        fun onContentEditClicked(id: ActivityModel, routineModel: RoutineModel)

    }

    var isFavorite : Boolean = false
    /**
     * Set to true when an activity's icon id matches an entry in listOfIcon.
     */
    var hasIcon : Boolean = false

    /**
     * Looks up each child view once per inflated row, so binding does no findViewById calls.
     */
    class ItemRoutineContentsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView =
            view.findViewById(R.id.item_my_routine_contents_text_view)
        val imageView: ImageView =
            view.findViewById(R.id.item_my_routine_contents_image_view)
        val checkBox: AppCompatCheckBox =
            view.findViewById(R.id.item_my_routine_contents_check_box)
        val rootLayout: ConstraintLayout =
            view.findViewById(R.id.item_my_routine_contents_root_layout)

        val swipeLayout : SwipeRevealLayout = itemView.findViewById(R.id.swipe_layout)
        val deleteLayout : ImageView = itemView.findViewById(R.id.swipe_row_list_delete)
        val favLayout : ImageView = itemView.findViewById(R.id.swipe_row_list_fav)
        val editLayout : ImageView = itemView.findViewById(R.id.swipe_row_list_edit)
        val cardView : CardView = itemView.findViewById(R.id.item_my_routine_contents_card_view)



    }
    /**
     * Returns the same list the adapter was built with, not a copy, so callers see its current
     * items.
     */
    fun getData() : List<ActivityModel>? {
        return contents
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemRoutineContentsViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.swipe_row_list, parent, false)
        return ItemRoutineContentsViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        // A null list shows as an empty list, so onBindViewHolder is never called for it.
        return contents?.size ?: 0
    }


    override fun onBindViewHolder(holder: ItemRoutineContentsViewHolder, position: Int) {
        val myItems = contents?.get(position)
        holder.nameTextView.text = myItems?.title
        Log.i("xcmvmn",myItems?.post_id.toString())
        // Rows are recycled, so this cancels any load still pending from the row's previous item
        // and empties the image. A row with no icon and no media then stays blank.
        Glide.with(context).clear(holder.imageView)
        // An icon id takes priority over the item's own media. Each matching IconData starts a
        // load into the same ImageView, and Glide drops the older request, so the last match is
        // shown.
        if (myItems?.icon!=null){
            for (data in listOfIcon){
                if (data.iconId == myItems.icon){
                    hasIcon = true
                    val builder = Uri.Builder()
                    builder.scheme("https")
                        .authority("cdn.example")
                        .appendPath("thumbnail")
                        .appendPath(data.media)
                    val httpsUrl = builder.build()
                    Glide.with(context).load(httpsUrl)
                        .into(holder.imageView)

                }

            }

        }else{
            // Only the first media entry is used as the thumbnail.
            if (myItems?.medias!=null && !myItems.medias.isNullOrEmpty()) {
                val builder = Uri.Builder()
                builder.scheme("https")
                    .authority("cdn.example")
                    .appendPath("thumbnail")
                    .appendPath(myItems?.medias?.get(0))
                val httpsUrl = builder.build()


                Glide.with(context).load(httpsUrl)
                    .into(holder.imageView)
            }
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // color_code must be a colour string such as "#RRGGBB". A null value falls back to the
        // fixed default.
        if (myItems?.color_code!=null){
            holder.cardView.setCardBackgroundColor(Color.parseColor(myItems.color_code))
        }else{
            holder.cardView.setCardBackgroundColor(Color.parseColor("#1CB098"))
        }
        Log.i("skdhfks","${myItems?.icon} ${contents?.size}")

        val checked = myItems?.done
        // done must be non-null for every item, or this line throws. The box follows done, and the
        // previous listener is removed before the box is set.
        holder.checkBox.setOnCheckedChangeListener(null)
        if (checked!!){
            holder.checkBox.isChecked=true
        }else{
            holder.checkBox.isChecked=false
        }
        holder.checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The listener runs after the box has changed, so the box's own state matches the
                // isChecked argument. The new state is passed on unchanged.
                if (holder.checkBox.isChecked) {
                    myItems!!.activityId
                    listener.onCheckClicked(
                        true, myItems, routineModel, routinePosition
                    )

                } else {
                    myItems!!.activityId
                    listener.onCheckClicked(
                        false, myItems, routineModel, routinePosition
                    )
                }

            }

        })

        // isFavorite is one field shared by the whole adapter. Each bind overwrites it with this
        // row's value, and each favourite click toggles this row's own copy.
        if (myItems!!.favourite != null && myItems.favourite == true){
            isFavorite = true
            holder.favLayout.setImageResource(R.drawable.ic_fav_green_24dp)
        }else{
            isFavorite = false
            holder.favLayout.setImageResource(R.drawable.ic_fav_black_24dp)
        }
        var rowFavorite = isFavorite
        holder.favLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The icon changes at once, before the listener is told, so the row shows the new
                // state even when no callback is made.
                if (rowFavorite){
                    rowFavorite = false
                    holder.favLayout.setImageResource(R.drawable.ic_fav_black_24dp)
                }
                else {
                    rowFavorite = true
                    holder.favLayout.setImageResource(R.drawable.ic_fav_green_24dp)

                }
                Log.i("dkjlkfs","this is clicked ${rowFavorite} ${myItems}")


                // With a null activityId the icon still toggles but nothing is reported.
                if (myItems.activityId != null ){
                    Log.i("dkjlkfs","this is clicked ${rowFavorite} ${myItems}")

                    // Like onCheckClicked and onContentDeleteClicked, this passes routinePosition,
                    // the routine's index, which the planning screen redraws.
                    listener.onFavClicked(
                        rowFavorite,
                        myItems,
                        routineModel,
                        routinePosition
                    )
                }
                // Closes the swipe panel without animation once the favourite is handled.
                holder.swipeLayout.close(false);
            }
        })


        holder.rootLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the row body reports only the item and routine, with no position.
                listener.onContentClicked(
                    activityModel = myItems,
                    routineModel = routineModel
                )
            }
        })

        holder.deleteLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Unlike edit and favourite, delete does not close the swipe panel here.
                listener.onContentDeleteClicked(activityModel = myItems, routineModel = routineModel, routinePosition)
            }
        })

        holder.editLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The panel is closed first, so the row is already closed when the listener opens
                // the edit flow.
                holder.swipeLayout.close(false)
                listener.onContentEditClicked(id = myItems, routineModel = routineModel)

            }
        })
    }
}
