/*
 * Shows one row per ItemInsideItem. Each row binds a #-prefixed category name, a horizontal nested
 * RecyclerView driven by a fresh ItemCategoryAdapter built from that category's posts, and a
 * see-more link that reports the category id through ExploreCategoryAdapterNavigationInterface.
 * Clicks inside the nested list go to clickedListener, which is passed straight through together
 * with the access token.
 */
package com.quavevik.howApp.ui.explore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ItemInsideItem

class ExploreCategoryAdapter(
    val context: Context,
    private val listOfCategory: List<ItemInsideItem>,
    val listener: ExploreCategoryAdapterNavigationInterface,
    val accessToken: String,
    private val clickedListener: ItemCategoryAdapter.ItemCategoryAdapterNavigationInterface
) : RecyclerView.Adapter<ExploreCategoryAdapter.ExploreCategoryViewHolder>() {

    /**
     * The three views marked with !! throw if item_categories lacks their id.
     */
    class ExploreCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rootLayout: LinearLayout = view.findViewById(R.id.item_category_root_layout)
        val categoryNameTextView = view.findViewById<TextView>(R.id.item_categories_name_text_view)!!
        val categoryItemRecyclerView = view.findViewById<RecyclerView>(R.id.item_categories_recycler_view)!!
        val seeMoreTextView = view.findViewById<TextView>(R.id.item_categories_see_more_text_view)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreCategoryViewHolder {
        return ExploreCategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_categories, parent, false))
    }

    /**
     * On every bind a recycled holder gets a new nested adapter, a new layout manager and a
     * replaced click listener, so nothing from its previous row carries over.
     */
    override fun onBindViewHolder(holder: ExploreCategoryViewHolder, position: Int) {

        val categoryModel = listOfCategory[position]

        holder.categoryNameTextView.text = "#${categoryModel.categoryName}"

        val itemCategoryAdapter = ItemCategoryAdapter(context, accessToken, categoryModel.posts, clickedListener)

        holder.categoryItemRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.categoryItemRecyclerView.adapter = itemCategoryAdapter

        holder.seeMoreTextView.setOnClickListener {

            // categoryId may be null; it is passed on unchanged.
            listener.seeMoreExploreItemClicked(categoryModel.categoryId)
        }
    }

    override fun getItemCount(): Int {

        return listOfCategory.size
    }

    interface ExploreCategoryAdapterNavigationInterface {

        fun seeMoreExploreItemClicked(categoryId: String?)
    }
}
