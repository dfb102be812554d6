/*
 * Drives the explore screen by loading categories from the view model, asking for posts in every
 * category whose how_app_category flag is false, and rebuilding the list adapter whenever the view
 * model's toast message reports "success". Categories come from the view model's cache when it
 * holds any; otherwise a fetch is started and the post requests wait for its "success" signal. On
 * the first load it also subscribes to a messaging topic per category id, until a stored flag
 * marks that as done. Clicks from both adapters are forwarded to the host activity through the
 * listener captured in onAttach.
 */
package com.quavevik.howApp.ui.explore

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.ExploreCategoryModel
import com.quavevik.howApp.utils.Constants
import com.google.firebase.messaging.FirebaseMessaging

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Acts as the click callback for both the category list adapter and the per-category item adapter,
 * passing each event on to the host.
 */
class ExploreFragment: DaggerFragment(), ExploreCategoryAdapter.ExploreCategoryAdapterNavigationInterface,
    ItemCategoryAdapter.ItemCategoryAdapterNavigationInterface {

    /**
     * Assigned in onAttach from the host context, so the hosting activity must implement
     * ExploreFragmentNavigationListener or the cast throws.
     */
    lateinit var listener: ExploreFragmentNavigationListener

    @Inject
    lateinit var exploreViewModel: ExploreViewModel

    var listOfCategories = mutableListOf<ExploreCategoryModel>()

    lateinit var exploreCategoryAdapter: ExploreCategoryAdapter

    /**
     * Number of categories that will get a post request, set only when the category fetch reports
     * "success".
     */
    var categoryItemCount = 0

    companion object {
        fun newInstance(): ExploreFragment {
            return ExploreFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Runs one load when the view exists; a swipe re-runs the same load and clears the spinner
     * straight away, without waiting for results.
     */
    private fun initialize() {
        fetchExploreData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_explore_refresh).setOnRefreshListener {
            fetchExploreData()
            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_explore_refresh).isRefreshing = false
        }
    }

    private fun fetchExploreData() {
        val preference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val fcmToken = preference.getString(Constants.FCM_TOKEN, "")

        val categoriesPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)!!
        val isSubscribed = categoriesPreferences.getBoolean(Constants.IS_CATEGORIES_SUBSCRIBED, false)
        // The flag is written only by a successful topic subscription, so later loads skip this
        // once any subscription has gone through.
        if(!isSubscribed){
            subscribeAllCategories()
        }

        // A non-empty cached category list is used directly; an empty one triggers a network fetch
        // and the same per-category loop runs after it succeeds.
        if(exploreViewModel.getCategory().size > 0){
            for(category in exploreViewModel.getCategory()) {
                Timber.d(category.toString())
                print("Hello")
                // Categories flagged how_app_category are skipped, so 5 categories with 2 flagged
                // give 3 post requests; names[0] assumes every category has at least one name.
                if(!category.how_app_category) {
                    exploreViewModel.getPostByCategoryId(
                            category._id,
                            category.names[0].translation
                    )
                }
            }
        } else {
            exploreViewModel.getAllCategory()
            // Tied to this fragment's lifecycle; any value other than "success" is ignored.
            exploreViewModel.getCategoriesListFetch().observe(this, Observer {
                when(it){
                    "success" -> {
                        // For example, 4 categories with 1 flagged give a count of 3.
                        categoryItemCount = exploreViewModel.getCategory().filter { !it.how_app_category
                        }.size

                        for (category in exploreViewModel.getCategory()) {
                            Timber.d(category.toString())
                            print("Hello")
                            if (!category.how_app_category) {
                                exploreViewModel.getPostByCategoryId(
                                    category._id,
                                    category.names[0].translation
                                )
                            }
                        }
                    }
                }
            })
        }

        // A fresh adapter is built on each "success" from the view model's current post list; the
        // access token must be non-null here or the !! throws.
        exploreViewModel.getToastMessage().observe(this, Observer {
            when(it) {
                "success" -> {
                    exploreCategoryAdapter = ExploreCategoryAdapter(
                        requireContext(),
                        exploreViewModel.getListOfPosts(),
                        this,
                        exploreViewModel.getAccessToken()!!,
                        this
                    )
                    requireView().findViewById<RecyclerView>(R.id.fragment_explore_recycler_view).layoutManager = LinearLayoutManager(requireContext())
                    requireView().findViewById<RecyclerView>(R.id.fragment_explore_recycler_view).adapter = exploreCategoryAdapter
                }
                "error" -> {

                }
            }
        })
    }

    /**
     * Subscribes one messaging topic per category id in the view model's list; with an empty list
     * nothing is subscribed and the flag stays false, so the next load tries again.
     */
    private fun subscribeAllCategories() {
        val preference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val fcmToken = preference.getString(Constants.FCM_TOKEN, "")
        for(category in exploreViewModel.getCategory()){
            FirebaseMessaging.getInstance().subscribeToTopic(category._id).addOnSuccessListener {
                // The callback can arrive after the fragment has left its activity; the null check
                // then skips writing the flag.
                val lifecycleActivity = lifecycleActivity
                if (lifecycleActivity != null) {
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)?.edit()?.apply {
                        putBoolean(Constants.IS_CATEGORIES_SUBSCRIBED, true)
                    }?.apply()
                }
            }
        }
    }

    /**
     * The type string "exploreActivities" is fixed, and the category id is passed through
     * unchanged, even when null.
     */
    override fun seeMoreExploreItemClicked(categoryId: String?) {
        listener.onExploreItemSeeMoreClicked(
            "exploreActivities",
            categoryId
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as ExploreFragmentNavigationListener
    }

    interface ExploreFragmentNavigationListener {
        fun onExploreItemSeeMoreClicked(type: String, categoryId: String?)

        fun onPostClicked(postId: String, source: String)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && isResumed)
            if(listOfCategories.size <0) {
                exploreViewModel.getAllCategory()
            }
    }

    override fun onResume() {
        super.onResume()
        if(listOfCategories.size <0) {
            exploreViewModel.getAllCategory()
        }
    }

    /**
     * Only the post id is sent on, tagged with the source "explore".
     */
    override fun onItemCategoryPostClicked(post: DiscoverPostList) {
        listener.onPostClicked(post._id, "explore")
    }
}
