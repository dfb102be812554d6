/*
 * Loads explore-screen content from the repository and keeps it for the UI. Each request
 * subscribes on the io scheduler and delivers on the ui scheduler. Category posts and library
 * posts are collected into in-memory lists with one entry per category. Categories and themes are
 * stored as JSON in shared preferences. Outcomes reach observers through toastMessage and
 * categoriesListFetch. Every subscription is held in compositeDisposable until onCleared disposes
 * them together.
 */
package com.quavevik.howApp.ui.explore

import android.app.Application
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.entity.ItemInsideItem
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.SchedulerProvider
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class ExploreViewModel @Inject constructor(private val exploreRepository: ExploreRepository, val app: Application, val compositeDisposable: CompositeDisposable, val schedulerProvider: SchedulerProvider) : AndroidViewModel(app) {

    /**
     * Read once, when the view model is constructed, and not refreshed afterwards.
     */
    val accessToken = exploreRepository.getAccessToken()
    /**
     * The JvmName keeps this function's JVM signature from clashing with the getter Kotlin
     * generates for the accessToken property; the other JvmName functions below do the same.
     */
    @JvmName("accessTokenOf") fun getAccessToken() = accessToken
    var itemPagedList: LiveData<PagedList<DiscoverPostList>>? = MutableLiveData()
    /**
     * Each response replaces this with a fresh list before filling it, so every ItemInsideItem
     * keeps its own list instead of sharing one that a later response would overwrite.
     */
    var listOfPostByCategory = mutableListOf<DiscoverPostList>()
    val toastMessage = MutableLiveData<String>()
    @JvmName("toastMessageOf") fun getToastMessage() = toastMessage
    val categoriesListFetch = MutableLiveData<String>()
    @JvmName("categoriesListFetchOf") fun getCategoriesListFetch() = categoriesListFetch

    /**
     * Holds at most one entry per categoryId, appended in the order responses arrive rather than
     * the order of requests.
     */
    val listOfPosts = mutableListOf<ItemInsideItem>()
    @JvmName("listOfPostsOf") fun getListOfPosts() = listOfPosts
    val listOfLibraryPosts = mutableListOf<ItemInsideItem>()

    val gson = Gson()


    /**
     * A null or empty posts list changes nothing and posts no toast. A repeated categoryId is
     * dropped without a "success" message: calling twice with "7" adds an entry the first time,
     * and the second call finds it and skips.
     */
    fun getPostByCategoryId(categoryId: String, categoryName:String) {
        exploreRepository.getPostByCategory(categoryId).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribeBy(
            onError = {
                toastMessage.postValue("error")
                it.printStackTrace()
            }, onNext = {
                listOfPostByCategory = mutableListOf()
                val discoverPostModel: DiscoverPostModel = it
                var post = discoverPostModel.extras.posts
                if (post != null && post.isNotEmpty()) {
                    listOfPostByCategory.addAll(post)
                    // Each category is added only once
                    val update = listOfPosts.find { itemInsideItem ->
                        return@find itemInsideItem.categoryId == categoryId
                    }
                    if (update == null) {
                        listOfPosts.add(ItemInsideItem(categoryId = categoryId, categoryName = categoryName, listOfPostByCategory))
                        toastMessage.postValue("success")
                    }
                }
            })?.let { compositeDisposable.add(it) }
    }

    /**
     * Unlike getPostByCategoryId, only null posts are skipped, so an empty list still adds an
     * entry for its category. Here "success" is posted before the entry is added.
     */
    fun getPostByCategoryIdHowAppWithoutPaidContent(categoryId: String, categoryName: String) {
        exploreRepository.getLibraryContentByCategory(categoryId).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribeBy(
            onError = {
                toastMessage.postValue("error")
                it.printStackTrace()
            }, onNext = {
                listOfPostByCategory = mutableListOf()
                val discoverPostModel: DiscoverPostModel = it
                var post = discoverPostModel.extras.posts
                if (post != null) {
                    listOfPostByCategory.addAll(post)
                    val update = listOfLibraryPosts.find { itemInsideItem ->
                        return@find itemInsideItem.categoryId == categoryId
                    }
                    if (update == null) {
                        toastMessage.postValue("success")
                        listOfLibraryPosts.add(ItemInsideItem(categoryId = categoryId, categoryName = categoryName, listOfPostByCategory))
                    }
                }
            })?.let { compositeDisposable.add(it) }
    }

    /**
     * On success the whole response is serialized with Gson and stored under Constants.CATEGORIES,
     * then "success" is posted. apply() writes to disk in the background, but the in-memory
     * preferences are already updated when observers react. On error the failure is only logged,
     * and categoriesListFetch stays unchanged.
     */
    fun getAllCategory() {
        exploreRepository.getAllCategories().subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribeBy(
            onError = {
                Log.i("RegisterViewModel", "error occurred while getting categories " + it.message)
                it.printStackTrace()
            }, onNext = {
                Log.i("RegisterViewModel", "category retrieved successfully " + it.size)
                val editor: SharedPreferences.Editor = exploreRepository.getSharedPreferences().edit()

                val json: String = gson.toJson(it)
                Log.i("RegisterViewModel", "to ${json.toString()}")
                editor.putString(Constants.CATEGORIES, json)
                editor.apply()
                categoriesListFetch.postValue("success")

            })?.let { compositeDisposable.add(it) }
    }

    /**
     * Mirrors getAllCategory under Constants.THEMES, but it signals neither success nor failure to
     * observers.
     */
    fun getAllThemes() {
        exploreRepository.getAllThemes().subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribeBy(
            onError = {
                it.printStackTrace()
            }, onNext = {
                val editor: SharedPreferences.Editor = exploreRepository.getSharedPreferences().edit()
                val json: String = gson.toJson(it)
                editor.putString(Constants.THEMES, json)
                editor.apply()
            })?.let { compositeDisposable.add(it) }
    }

    /**
     * Delegates to the repository and starts no network request.
     */
    fun getCategory(): List<CategoriesModel> {
        return exploreRepository.getCategories_2()
    }
    @get:JvmName("categoryOf")
    val category get() = getCategory()!!

    /**
     * Disposing stops pending callbacks from touching the LiveData after the view model is gone. A
     * disposed CompositeDisposable cannot take new subscriptions.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
