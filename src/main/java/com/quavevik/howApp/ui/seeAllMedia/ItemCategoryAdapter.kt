/*
 * Shows categories as tappable cards, each with a localized name and a thumbnail loaded from a
 * URL, and lets the user toggle them on and off. onCreateViewHolder inflates the shared item_theme
 * row. onBindViewHolder fills it, highlights it if its id is in listOfSelectedCategory, and wires
 * a click that flips the highlight. Changes leave the adapter only through ItemCallbacks, and the
 * adapter never edits listOfSelectedCategory itself.
 */
package com.quavevik.howApp.ui.seeAllMedia

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CategoriesModel

import org.jetbrains.anko.textColor

/**
 * The text colour is set to colorPrimary only when from equals "filter". Any other value leaves
 * the row's current colour.
 */
class ItemCategoryAdapter(val context: Context,
                          val listOfCategory: List<CategoriesModel>,
                          private val listOfSelectedCategory: MutableList<String>,
                          val languageCode: String,
                          val from: String,
                          val listener: ItemCallbacks
) : RecyclerView.Adapter<ItemCategoryAdapter.ItemCategoryAdapterViewHolder>() {

    /**
     * Both calls get the category id and the translation that was picked for languageCode at bind
     * time.
     */
    interface ItemCallbacks {
        fun onCategoryItemSelected(categoryId: String, categoryName: String)
        fun onCategoryItemUnSelected(categoryId: String, categoryName: String)
    }

    class ItemCategoryAdapterViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        val cardView: CardView = view.findViewById(R.id.item_theme_card_view)
        val iconImageView: ImageView = view.findViewById(R.id.item_theme_icon_image_view)
        val textView: TextView = view.findViewById(R.id.item_theme_name_text_view)
        val constraintLayout: ConstraintLayout = view.findViewById(R.id.constraint_layout_boundary)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCategoryAdapterViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_theme, parent, false)
        return ItemCategoryAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemCategoryAdapterViewHolder, position: Int) {
        val model = listOfCategory[position]
        // Keeps the last names entry whose language matches languageCode and falls back to index 0
        // when none match. For names [en, fr, en] and code "en", langIndex ends at 2. An empty
        // names list makes index 0 throw.
        var langIndex = 0
        for(wordIndex in model.names.indices) {
            if(model.names[wordIndex].language == languageCode) {
                langIndex = wordIndex
                Log.i("sdkfs", "$languageCode ${model.names[wordIndex].language} $langIndex")
            }
        }
        holder.textView.text = model.names[langIndex].translation

        if(from == "filter")
            holder.textView.textColor = ContextCompat.getColor(context, R.color.colorPrimary)

        var isSelected = false
        // The background is reset first because a recycled row may still show the filled
        // background from another position.
        holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.category_back_empty)

        val builder = Uri.Builder()
        val icUrl = builder.scheme("https").authority("cdn.example").appendPath("thumbnail").appendPath(model.thumbnail).build()

        loadImageIntoImageView(holder.iconImageView, icUrl.toString())

        // Each match fires onCategoryItemSelected, so a preselected row reports again every time
        // it is rebound.
        for(cat in listOfSelectedCategory){
            if(cat == model._id) {
                isSelected = true
                holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.category_back_fill)
                listener.onCategoryItemSelected(model._id, model.names[langIndex].translation)
            }
        }

        // isSelected is a local captured here, so the toggle only lasts for this binding. A rebind
        // recomputes it from listOfSelectedCategory.
        holder.cardView.setOnClickListener {
            if(isSelected) {
                holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.category_back_empty)
                isSelected = false
                listener.onCategoryItemUnSelected(model._id, model.names[langIndex].translation)
            } else {
                holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.category_back_fill)
                isSelected = true
                listener.onCategoryItemSelected(model._id, model.names[langIndex].translation)
            }
        }
    }

    private fun loadImageIntoImageView(imageView: ImageView, media: String) {
        Glide.with(context).load(media).into(imageView)
    }

    override fun getItemCount(): Int {
        return listOfCategory.size
    }
}
