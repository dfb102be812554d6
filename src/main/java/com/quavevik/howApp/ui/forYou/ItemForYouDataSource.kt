/*
 * Loads pages of for-you activity posts for the Paging library by calling the filter endpoint with
 * the stored filter values and a page key. Each load builds a new request, runs it on the IO
 * scheduler and handles the reply on the main thread. Only the initial load reports network state
 * to the shared view model, tagged with the caller string.
 */
package com.quavevik.howApp.ui.forYou

import androidx.paging.PageKeyedDataSource

import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.LatestActivitiesPost
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ItemForYouDataSource(
    private val apiService: ApiService,
    private val filterActivitiesModel: FilterActivitiesModel,
    private val caller : String,
    private val userActionViewModel: UserActionViewModel
) : PageKeyedDataSource<Int, LatestActivitiesPost>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, LatestActivitiesPost>
    ) {
        // The stored filter fields are copied into a new request. The page key is the
        // second-to-last argument, fixed at 1 here, and the other trailing values match those sent
        // by loadBefore and loadAfter.
        val call = apiService.filterForYouActivities(
            FilterActivitiesModel(
                filterActivitiesModel.access_token,
                filterActivitiesModel.categoryIds,
                filterActivitiesModel.themeIds,
                filterActivitiesModel.ageGroup,
                filterActivitiesModel.level,
                filterActivitiesModel.sortBy,
                filterActivitiesModel.type,
                filterActivitiesModel.searchText,
                false, 1, 5
            )
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // On error the stack trace is printed and the flag is set to true. The callback is not
        // invoked, so no page reaches the list.
        call.subscribeBy(
            onError = {
                it.printStackTrace()
                userActionViewModel.setNetworkState(NetworkState(caller,true))
            },
            onNext = {
                if (it.extras.posts != null && it.extras.posts.isNotEmpty()){
                    // A non-empty first page sets the flag to false and passes the posts with no
                    // previous key and a next key of 2, so the next loadAfter asks for page 2.
                    userActionViewModel.setNetworkState(NetworkState(caller,false))
                    callback.onResult(it.extras.posts, null, 1 + 1)
                }
                else{
                    // A null or empty list is handled like an error: the flag is set to true and
                    // no result is delivered.
                    userActionViewModel.setNetworkState(NetworkState(caller,true))
                }
            }
        )
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, LatestActivitiesPost>
    ) {
        val call = apiService.filterForYouActivities(
            FilterActivitiesModel(
                filterActivitiesModel.access_token,
                filterActivitiesModel.categoryIds,
                filterActivitiesModel.themeIds,
                filterActivitiesModel.ageGroup,
                filterActivitiesModel.level,
                filterActivitiesModel.sortBy,
                filterActivitiesModel.type,
                filterActivitiesModel.searchText,
                false, params.key, 5
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // The previous key counts down and stops at page 1. Key 3 gives 2, and key 1 gives null,
        // which ends prepending. Errors are only printed and do not change the network state.
        call.subscribeBy(
            onError = {
                it.printStackTrace()
            },
            onNext = {
                val adjacentKey = if (params.key > 1) params.key - 1 else null
                if (it.extras.posts != null) {
                    callback.onResult(it.extras.posts, adjacentKey)
                }
            }
        )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, LatestActivitiesPost>
    ) {
        val call = apiService
            .filterForYouActivities(
                FilterActivitiesModel(
                    filterActivitiesModel.access_token,
                    filterActivitiesModel.categoryIds,
                    filterActivitiesModel.themeIds,
                    filterActivitiesModel.ageGroup,
                    filterActivitiesModel.level,
                    filterActivitiesModel.sortBy,
                    filterActivitiesModel.type,
                    filterActivitiesModel.searchText,
                    false, params.key, 5
                )
            )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // The next key grows while the requested page is at most max_page. With max_page 3, key 3
        // gives 4 and key 4 gives null, which stops appending. A null post list delivers nothing.
        call.subscribeBy(
            onError = {
                it.printStackTrace()
            },
            onNext = {
                val adjacentKey = if (params.key.toLong() <= it.extras.max_page) params.key + 1 else null

                if (it.extras.posts != null)
                    callback.onResult(it.extras.posts, adjacentKey)
            }
        )
    }
}
