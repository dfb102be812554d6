/*
 * Feeds a paged list of posts from one of two server queries, picked by the type string: a
 * filtered activity search built from filterActivitiesModel, or a per-category post listing that
 * uses accessToken and categoryId. Page keys are page numbers starting at 1, and each request asks
 * for ten items. loadInitial always passes 2 as the next key, loadAfter keeps going until the
 * server's max_page, and loadBefore counts back down to 1. Requests run on the io scheduler and
 * their results arrive on the main thread. Only loadInitial reports to userActionViewModel,
 * sending a NetworkState tagged with caller; later pages only print their errors, and any other
 * type value loads nothing.
 */
package com.quavevik.howApp.ui.explore

import androidx.paging.PageKeyedDataSource

import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The type value decides which constructor values are needed: "libraryActivities" needs a non-null
 * categoryId, and "exploreActivities" needs a non-null filterActivitiesModel.
 */
class ItemCategoryDataSource(
    val apiService: ApiService,
    val accessToken: String,
    val type: String,
    val categoryId: String?,
    private val filterActivitiesModel: FilterActivitiesModel?,
    val caller: String,
    val userActionViewModel: UserActionViewModel
) : PageKeyedDataSource<Int, DiscoverPostList>() {

    /**
     * The load size in params is not used; the first request is always page 1 with ten items.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, DiscoverPostList>
    ) {
        when (type) {
            "exploreActivities" -> {
                // When filterActivitiesModel is null, this block is skipped, so the callback is
                // never called and no network state is set.
                filterActivitiesModel?.let {
                    // The filter fields are copied into a new request, with howAppContent set to
                    // false and the page and size fixed. The token here comes from the filter
                    // model, not from the accessToken field.
                    apiService.filterActivities(
                        FilterActivitiesModel(
                            access_token = filterActivitiesModel.access_token,
                            categoryIds = filterActivitiesModel.categoryIds,
                            themeIds = filterActivitiesModel.themeIds,
                            ageGroup = filterActivitiesModel.ageGroup,
                            level = filterActivitiesModel.level,
                            sortBy = filterActivitiesModel.sortBy,
                            type = filterActivitiesModel.type,
                            searchText = filterActivitiesModel.searchText,
                            howAppContent = false,
                            page_no = 1,
                            page_size = 10
                        )
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { it.printStackTrace(); userActionViewModel.setNetworkState(NetworkState(caller, true)) },
                            onNext = { model ->
                                if (model.extras.posts != null) {
                                    // The caller's progress bar is hidden by this network state;
                                    // an empty first page shows the caller's no-data view.
                                    userActionViewModel.setNetworkState(NetworkState(caller, model.extras.posts.isEmpty()))
                                    // The previous key is null because page 1 is the first page.
                                    // The next key is always 2, whatever max_page is. If posts is
                                    // null, the callback is never called and the progress state
                                    // stays as it was.
                                    callback.onResult(model.extras.posts, null, 2)
                                }
                            }
                        )
                }
            }
            "libraryActivities" -> {
                // The second argument is the page number, which the other loads fill from
                // params.key. The !! on categoryId throws a NullPointerException in this branch
                // when it is null.
                apiService.getPostByCategory(accessToken, 1, categoryId!!, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { it.printStackTrace(); userActionViewModel.setNetworkState(NetworkState(caller, true)) },
                        onNext = { model ->
                            if (!(model.extras.posts.isNullOrEmpty())) {
                                // Here a null list and an empty list are treated the same way,
                                // unlike the explore branch, which passes an empty first page to
                                // the callback.
                                userActionViewModel.setNetworkState(NetworkState(caller, false))
                                callback.onResult(model.extras.posts, null, 2)
                            } else {
                                // No callback is made for an empty or missing first page, so the
                                // list stays empty and paging does not go on.
                                userActionViewModel.setNetworkState(NetworkState(caller, true))
                            }
                        }
                    )
            }
        }
    }

    /**
     * Because loadInitial passes null as the previous key, paging backward from the first page
     * never begins here. The previous key is the key minus one: key 3 fetches page 3 and points
     * back to 2, while key 1 gives null and ends backward paging.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DiscoverPostList>
    ) {
        when (type) {
            "exploreActivities" -> {
                filterActivitiesModel?.let {
                    apiService.filterActivities(
                        FilterActivitiesModel(
                            access_token = filterActivitiesModel.access_token,
                            categoryIds = filterActivitiesModel.categoryIds,
                            themeIds = filterActivitiesModel.themeIds,
                            ageGroup = filterActivitiesModel.ageGroup,
                            level = filterActivitiesModel.level,
                            sortBy = filterActivitiesModel.sortBy,
                            type = filterActivitiesModel.type,
                            searchText = filterActivitiesModel.searchText,
                            howAppContent = false,
                            page_no = params.key,
                            page_size = 10
                        )
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { it.printStackTrace() },
                            onNext = { model ->
                                val previousKey = if (params.key > 1) params.key - 1 else null
                                if (model.extras.posts != null) {
                                    // When posts is null this load never calls back. Errors above
                                    // are only printed and change no network state.
                                    callback.onResult(model.extras.posts, previousKey)
                                }
                            }
                        )
                }
            }
            "libraryActivities" -> {
                apiService.getPostByCategory(accessToken, params.key, categoryId!!, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = { model ->
                            val previousKey = if (params.key > 1) params.key - 1 else null
                            if (model.extras.posts != null) {
                                // This follows the same backward rule as the explore branch: key 2
                                // loads page 2 and hands back 1 as the previous key.
                                callback.onResult(model.extras.posts, previousKey)
                            }
                        }
                    )
            }
        }
    }

    /**
     * The next key comes from the server's page count, not from the size of the returned page.
     * With max_page 3, key 2 asks for page 3 next and key 3 stops paging.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DiscoverPostList>
    ) {
        // Each branch builds its request from params.key, and the next key depends on the max_page
        // value from the response.
        when (type) {
            "exploreActivities" -> {
                filterActivitiesModel?.let {
                    apiService.filterActivities(
                        FilterActivitiesModel(
                            access_token = filterActivitiesModel.access_token,
                            categoryIds = filterActivitiesModel.categoryIds,
                            themeIds = filterActivitiesModel.themeIds,
                            ageGroup = filterActivitiesModel.ageGroup,
                            level = filterActivitiesModel.level,
                            sortBy = filterActivitiesModel.sortBy,
                            type = filterActivitiesModel.type,
                            searchText = filterActivitiesModel.searchText,
                            howAppContent = false,
                            page_no = params.key,
                            page_size = 10
                        )
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { it.printStackTrace() },
                            onNext = { model ->
                                val nextKey = if (params.key < model.extras.max_page) params.key + 1 else null
                                if (model.extras.posts != null) {
                                    // With max_page 5, key 4 gives next key 5 and key 5 gives
                                    // null. If max_page is 1, the fixed key 2 from loadInitial
                                    // still fetches page 2, and because 2 < 1 is false, paging
                                    // stops after that page.
                                    callback.onResult(model.extras.posts, nextKey)
                                }
                            }
                        )
                }
            }
            "libraryActivities" -> {
                // The !! on categoryId throws here too when it is null, just as in loadInitial.
                apiService.getPostByCategory(accessToken, params.key, categoryId!!, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = { model ->
                            val nextKey = if (params.key < model.extras.max_page) params.key + 1 else null
                            if (model.extras.posts != null) {
                                // A null posts list means this page's load never calls back, so
                                // the list simply stops growing from that point.
                                callback.onResult(model.extras.posts, nextKey)
                            }
                        }
                    )
            }
        }


    }
}
