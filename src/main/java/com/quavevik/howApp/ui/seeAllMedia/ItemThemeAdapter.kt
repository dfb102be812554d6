/*
 * Shows themes as tappable cards with a localized name and a thumbnail fetched by URL, and lets
 * the user toggle each one. Rows reuse the item_theme layout. Binding picks the translation,
 * resets and then sets the highlight from listOfSelectedTheme, and attaches a click toggle. Each
 * change is reported through ItemCallbacks, while listOfSelectedTheme itself is left untouched.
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
import com.quavevik.howApp.entity.ThemesModel

import org.jetbrains.anko.textColor

/**
 * The constructor's parameter order differs from ItemCategoryAdapter, with languageCode coming
 * before the selected list.
 */
class ItemThemeAdapter(val context: Context,
                       private val listOfTheme: List<ThemesModel>,
                       val languageCode: String,
                       private val listOfSelectedTheme: MutableList<String>,
                       val from: String,
                       val listener: ItemCallbacks
): RecyclerView.Adapter<ItemThemeAdapter.ItemThemeAdapterViewHolder>() {

    /**
     * The themeName argument is the translation that onBindViewHolder chose for languageCode.
     */
    interface ItemCallbacks {
        fun onThemeItemSelected(themeId: String, themeName: String)
        fun onThemeItemUnSelected(themeId: String, themeName: String)
    }

    class ItemThemeAdapterViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        val cardView: CardView = view.findViewById(R.id.item_theme_card_view)
        val iconImageView: ImageView = view.findViewById(R.id.item_theme_icon_image_view)
        val textView: TextView = view.findViewById(R.id.item_theme_name_text_view)
        val constraintLayout: ConstraintLayout = view.findViewById(R.id.constraint_layout_boundary)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemThemeAdapterViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_theme, parent, false)
        return ItemThemeAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemThemeAdapterViewHolder, position: Int) {

        val model = listOfTheme[position]

        // If more than one entry matches, the loop keeps the last one, and index 0 is the default.
        // With names [de, en] and code "fr", nothing matches, so the text is the "de" translation.
        // An empty names list throws.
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
        // Clearing the background before the selection check stops a reused row from keeping a
        // stale filled look.
        holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.category_back_empty)

        val builder = Uri.Builder()
        // The URL has scheme https, host cdn.example, and path segments "thumbnail" and then the
        // encoded model.thumbnail.
        val icUrl = builder.scheme("https").authority("cdn.example").appendPath("thumbnail").appendPath(model.thumbnail).build()

        loadImageIntoImageView(holder.iconImageView, icUrl.toString())

        // The callback fires once per matching entry, so a duplicated id in listOfSelectedTheme
        // reports twice on one bind.
        for(theme in listOfSelectedTheme){
            if(theme == model._id) {
                isSelected = true
                holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.category_back_fill)
                listener.onThemeItemSelected(model._id, model.names[langIndex].translation)
            }
        }

        // The click toggles the captured local isSelected. The new state is not written back, so
        // scrolling the row away and back restores the state from listOfSelectedTheme.
        holder.cardView.setOnClickListener {
            if(isSelected) {
                holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.category_back_empty)
                isSelected = false
                listener.onThemeItemUnSelected(model._id, model.names[langIndex].translation)
            } else {
                holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.category_back_fill)
                isSelected = true
                listener.onThemeItemSelected(model._id, model.names[langIndex].translation)
            }
        }
    }

    private fun loadImageIntoImageView(imageView: ImageView, media: String) {
        Glide.with(context).load(media).into(imageView)
    }

    override fun getItemCount(): Int {
        return listOfTheme.size
    }
}
