/*
 * Lists paid-story categories and their posts, loading them through the injected ExploreViewModel
 * and passing taps to the host activity. Once the view exists, initialize wires the back button,
 * the list layout and pull-to-refresh, then calls fetchExploreData. That method subscribes to
 * category push topics until one subscription succeeds, requests posts for each category whose
 * how_app_category is false (loading the category list first when it is empty), and builds the
 * adapter when toastMessage reports "success". The host must implement NavigationInterface,
 * because onAttach casts it and the click handlers and onResume call it.
 */
package com.quavevik.howApp.ui.coin

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.ExploreCategoryModel
import com.quavevik.howApp.ui.explore.ExploreCategoryAdapter
import com.quavevik.howApp.ui.explore.ExploreViewModel
import com.quavevik.howApp.ui.explore.ItemCategoryAdapter
import com.quavevik.howApp.utils.Constants
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Shows paid stories
 */

class PaidStoriesFragment : DaggerFragment(),
    ExploreCategoryAdapter.ExploreCategoryAdapterNavigationInterface,
    ItemCategoryAdapter.ItemCategoryAdapterNavigationInterface {


    companion object {
        fun newInstance() = PaidStoriesFragment()
    }

    /**
     * Injected by Dagger before the lifecycle callbacks that use it; its category and listOfPosts
     * lists decide what this screen shows.
     */
    @Inject lateinit var exploreViewModel: ExploreViewModel

    var listOfCategories : MutableList<ExploreCategoryModel> = arrayListOf()
    lateinit var exploreCategoryAdapter : ExploreCategoryAdapter
    /**
     * Assigned in onAttach, so it is ready before onResume or any click.
     */
    lateinit var listener: NavigationInterface

    var categoryItemCount = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_paid_stories, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        requireView().findViewById<ImageView>(R.id.fragment_paid_stories_back_image_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                lifecycleActivity?.onBackPressed()
            }
        })
        // context!! relies on the fragment being attached, which holds during onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.fragment_paid_stories_recycler_view).layoutManager = LinearLayoutManager(context!!)
        fetchExploreData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_paid_stories_refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                fetchExploreData()
                // The spinner is cleared as soon as the fetch starts; the results arrive later
                // through the observers set up in fetchExploreData.
                requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_paid_stories_refresh).isRefreshing = false
            }
        })

    }

    private fun fetchExploreData() {
        val fcmToken = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.FCM_TOKEN, "")
        val isCategoriesSubscribed = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getBoolean(
            Constants.IS_CATEGORIES_SUBSCRIBED, false)
        // The flag is written by the success listener in subscribeAllCategories, so each fetch
        // retries until one subscription succeeds.
        if(!isCategoriesSubscribed){
            subscribeAllCategories()
        }
        // When the view model already holds categories, posts are requested at once; otherwise the
        // categories are loaded first and the posts are requested when categoriesListFetch emits
        // "success".
        if(exploreViewModel.category.size > 0){
            for(category in exploreViewModel.category){
                Timber.d(category.toString())
                print("Hello")
                if(!category.how_app_category){
                    // The category id is sent with the translation of its first name entry, so a
                    // category with an empty names list would throw here.
                    exploreViewModel.getPostByCategoryId(category._id,(category.names[0]).translation)
                }
            }
        }else{
            exploreViewModel.getAllCategory()
            // Swipe-refresh calls this method again, so clearing the old observer first keeps one
            // callback; without it, each refresh would request every category's posts once more.
            exploreViewModel.categoriesListFetch.removeObservers(this)
            exploreViewModel.categoriesListFetch.observe(this, Observer {
                when(it){
                    "success" -> {
                        // Counts categories not flagged how_app_category, e.g. 5 categories with 2
                        // flagged gives 3.
                        categoryItemCount = exploreViewModel.category.filter { it.how_app_category == false }.size
                        for(category in exploreViewModel.category){
                            Timber.d(category.toString())
                            print("Hello")
                            if(!category.how_app_category){
                                exploreViewModel.getPostByCategoryId(category._id,(category.names[0]).translation)
                            }
                        }
                    }
                }

            })
        }

        // Same reason as above; each "success" builds a new adapter that replaces the previous
        // one.
        exploreViewModel.toastMessage.removeObservers(this)
        exploreViewModel.toastMessage.observe(this, Observer {
            when(it){

                "success" -> {
                    // accessToken!! throws if the view model has no token yet; this fragment
                    // serves as both navigation interfaces.
                    exploreCategoryAdapter = ExploreCategoryAdapter(context!!, exploreViewModel.listOfPosts,this,exploreViewModel.accessToken!!,this)
                    requireView().findViewById<ProgressBar>(R.id.fragment_paid_stories_progress_bar).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_paid_stories_recycler_view).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.fragment_paid_stories_recycler_view).adapter = exploreCategoryAdapter
                }
                "error" -> {
                    // On "error" only the progress bar is hidden, and the list keeps its current
                    // visibility.
                    requireView().findViewById<ProgressBar>(R.id.fragment_paid_stories_progress_bar).visibility = View.GONE
                }
            }
        })
    }

    private fun subscribeAllCategories() {
        val fcmToken = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.FCM_TOKEN, "")

        // If the category list is still empty, nothing is subscribed and the flag stays false; any
        // single successful topic subscription sets it.
        for(category in exploreViewModel.category){
            FirebaseMessaging.getInstance().subscribeToTopic(category._id).addOnSuccessListener(object : OnSuccessListener<Void>{
                override fun onSuccess(p0: Void?) {
                    lifecycleActivity?.apply {
                        PreferenceManager.getDefaultSharedPreferences(this)?.edit()?.putBoolean(Constants.IS_CATEGORIES_SUBSCRIBED,true)?.apply()
                    }
                }
            })
        }
    }

    override fun seeMoreExploreItemClicked(categoryID: String?) {
        // The page key "exploreActivities" goes to the host together with the category id.
        listener.onExploreItemSeeMoreClicked("exploreActivities", categoryID)
    }

    override fun onItemCategoryPostClicked(item: DiscoverPostList) {
        Log.i("woeiuwoewewe", item._id.toString())
        // PAID_STORIES_PAGE tells the host which screen opened the post.
        listener.onPostClicked(item._id, Constants.PAID_STORIES_PAGE)
    }



    /**
     * The contract the host activity must implement to receive this fragment's navigation events.
     */
    interface NavigationInterface{
        fun onExploreItemSeeMoreClicked(page: String, categoryID: String?)
        fun onPostClicked(postId: String, fromClass: String)
        fun fragmentOnResume()
    }

    override fun onResume() {
        super.onResume()
        listener.fragmentOnResume()
        if(listOfCategories.size < 0) {
            exploreViewModel.getAllCategory()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement NavigationInterface.
        listener = context as NavigationInterface
    }
}
