/*
 * Shows the categories flagged how_app_category in a three-column grid and reports taps to the
 * hosting activity. After the view is created, initialize sets up analytics and runs
 * fetchLibraryData, and it runs fetchLibraryData again on each swipe-to-refresh. If the view model
 * already holds categories, they are filtered into categoryList at once. Otherwise it requests
 * them, fills the list when the status LiveData reports "success", and then notifies the adapter.
 * In both cases a new adapter over categoryList is attached straight away, so data that arrives
 * asynchronously appears through notifyDataSetChanged.
 */
package com.quavevik.howApp.ui.library

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.ExploreCategoryModel
import com.quavevik.howApp.extensions.getLanguageCode
import com.quavevik.howApp.ui.explore.ExploreViewModel
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

class LibraryFragment: DaggerFragment(), LibraryCategoryAdapter.LibraryCategoryAdapterNavigationInterface {

    interface LibraryFragmentNavigationListener {
        fun onLibraryItemSeeMoreClicked(type: String, categoryId: String?)
    }

    /**
     * Assigned in onAttach; if the host context does not implement this interface, the cast throws
     * ClassCastException.
     */
    lateinit var listener: LibraryFragmentNavigationListener
    /**
     * The list the adapter reads directly. Items are only ever added to it, never removed.
     */
    var categoryList: MutableList<CategoriesModel> = arrayListOf()



    /**
     * Rebuilt by every loadDataIntoAdapter call; the observer checks isInitialized before
     * notifying it.
     */
    lateinit var libraryCategoryAdapter: LibraryCategoryAdapter

    @Inject lateinit var exploreViewModel: ExploreViewModel

    var mixPanelApi: MixpanelAPI?=null
    var listOfCategories: List<ExploreCategoryModel> = arrayListOf()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_library,container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()


    }

    private fun initialize(){
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        fetchLibraryData()
        // The refresh indicator is cleared right after the fetch call returns, without waiting for
        // an asynchronous load to finish.
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_library_refresh).setOnRefreshListener {
            fetchLibraryData()
            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_library_refresh).isRefreshing = false
        }


    }

    private fun fetchLibraryData() {
        // Uses the categories the view model already holds, so no network request is made.
        if (exploreViewModel.category.size > 0) {
            for (item in exploreViewModel.category) {
                Timber.d(item.toString())
                print("Hello")
                // Adds only flagged items that are not already present (compared with equals), so
                // a refresh with the same data adds nothing.
                if ((item.how_app_category)&&!(categoryList.contains(item))) {
                    categoryList.add(item)
                }
            }
        }
            else {
                exploreViewModel.getAllCategory()
                // The observer is tied to this fragment's lifecycle, and any status other than
                // "success" is ignored.
                exploreViewModel.categoriesListFetch.observe(this, Observer {
                    when(it){

                        "success" -> {
                            for (item in exploreViewModel.category) {
                                Timber.d(item.toString())
                                print("Hello")
                                if ((item.how_app_category)&&!(categoryList.contains(item))) {
                                    categoryList.add((item))
                                }
                            }
                            // The adapter holds this same list, so notifying it is enough to show
                            // the new items.
                            if (::libraryCategoryAdapter.isInitialized) libraryCategoryAdapter.notifyDataSetChanged()

                        }

                    }

                })

            }


        // Runs on both paths, so the grid is attached even while an asynchronous load is still
        // pending.
        loadDataIntoAdapter()

    }
    private fun loadDataIntoAdapter(){
        // Reads the language stored under Constants.LANG_CODE, defaulting to "en", and passes it
        // through getLanguageCode before handing it to the adapter.
        val languageCode = getLanguageCode(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context?).getString(Constants.LANG_CODE,"en")!!)
        libraryCategoryAdapter = LibraryCategoryAdapter(context!!, categoryList, languageCode, this, exploreViewModel.accessToken!!)
        // Lays the categories out in three columns.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_library_main).layoutManager = GridLayoutManager(context!!,3)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_library_main).adapter = libraryCategoryAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView_library_main).setItemViewCacheSize(listOfCategories.size)

    }

        /**
         * Forwards only the category id, under the fixed type "libraryActivities"; the model is
         * not passed on.
         */
        override fun seeMoreLibraryItemClicked(categoryId: String, model: CategoriesModel) {
        listener.onLibraryItemSeeMoreClicked("libraryActivities",categoryId)
        }


    /**
     * onAttach runs before onViewCreated, so the listener is set before any cell can be tapped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as LibraryFragmentNavigationListener
    }


}
