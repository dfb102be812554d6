/*
 * Displays a list of categories as grid cells, each with a localized name and a remote thumbnail,
 * and forwards a tap on a cell to a listener. onCreateViewHolder inflates the item layout.
 * onBindViewHolder picks the translation that matches the language code, builds an https thumbnail
 * URL from the category's thumbnail value and hands that URL to Glide. The adapter keeps the list
 * reference it was given, so the caller can add items to that list and then call
 * notifyDataSetChanged.
 */
package com.quavevik.howApp.ui.library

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
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.CategoryName

class LibraryCategoryAdapter constructor(val context: Context,
                                         private val listOfCategory: List<CategoriesModel> ,
                                         val languageCode: String ,
                                         val listener: LibraryCategoryAdapterNavigationInterface,
                                         val accessToken: String): RecyclerView.Adapter<LibraryCategoryAdapter.ExploreCategoryViewHolder>() {
    /**
     * Looks up the three views once per inflated item, so that later binds reuse them without
     * searching the view tree again.
     */
    class ExploreCategoryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val rootLinearLayout: ConstraintLayout = view.findViewById(R.id.item_explore_root_layout)
        val thumbnailImageView: ImageView = view.findViewById(R.id.item_explore_image_view)
        val postTitleTextView: TextView = view.findViewById(R.id.item_explore_category_name_text_view)
    }


    /**
     * Receives the tapped category's id together with its full model.
     */
    interface LibraryCategoryAdapterNavigationInterface {
        fun seeMoreLibraryItemClicked(categoryId: String, model: CategoriesModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_explore,parent,false)
        return ExploreCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExploreCategoryViewHolder, position: Int) {


        val dataModel:CategoriesModel = listOfCategory[position]



        // Falls back to the first name when no translation matches the language
        var languageIndex=0
        // The loop does not break on a match, so the last match wins: with names [en, fr, en] and
        // code "en" the index ends at 2.
        for (i in dataModel.names.indices){
            if(dataModel.names[i].language==languageCode){
                languageIndex=i
                Log.i("sdkfs","$languageCode ${dataModel.names[i].language} $i")

            }

        }
        holder.postTitleTextView.text = dataModel.names[languageIndex].translation
        // Holders are recycled, so each bind replaces the click listener and the tap always
        // reports the category currently shown.
        holder.rootLinearLayout.setOnClickListener {
            listener.seeMoreLibraryItemClicked(dataModel._id, dataModel)
        }



        val builder = Uri.Builder()
        builder.scheme("https").authority("thehowapp.com")
            .appendPath("thumbnail")
            .appendPath(dataModel.thumbnail)
            .build()

        val myUrl: String = builder.toString()
        loadImageIntoImageView(holder.thumbnailImageView, myUrl)

    }

    /**
     * Glide loads the image asynchronously, and starting a load into a recycled view cancels that
     * view's earlier request.
     */
    private fun loadImageIntoImageView(imageView: ImageView, media: String){
        Glide.with(context).load(media).into(imageView)
    }

    /**
     * Follows the live size of the shared list, so items the caller adds count after a notify.
     */
    override fun getItemCount(): Int {

        return listOfCategory.size
    }
}
