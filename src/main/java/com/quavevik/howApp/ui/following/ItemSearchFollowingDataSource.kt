/*
 * Pages through a search of a user's following or followers list for the Paging library, picking
 * the endpoint from `from` and asking for 50 users per page that match `query`. Every request runs
 * on the io scheduler and delivers its result on the main thread before calling the paging
 * callback. Only the initial load reports a NetworkState, tagged with `caller`, to the shared
 * UserActionViewModel. Page keys are 1-based page numbers.
 */
package com.quavevik.howApp.ui.following

import androidx.paging.PageKeyedDataSource
import com.quavevik.howApp.entity.FollowingUsers
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Every input is a val, so a different query or list type needs a new instance; the factory below
 * builds those.
 */
class ItemSearchFollowingDataSource(
    val apiService: ApiService,
    val accessToken: String?,
    val from: String,
    val otherUserId: String?,
    val caller: String,
    val query: String,
    val userActionViewModel: UserActionViewModel
) : PageKeyedDataSource<Int, FollowingUsers>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, FollowingUsers>
    ) {
        // Only "following" and "followers" are handled; any other value sends no request and never
        // calls the callback.
        when (from) {
            "following" -> {
                // Page 1 is fetched. On a result, the previous key is null and the next key is 2,
                // so the library only pages forward from here.
                apiService.searchFollowingList(accessToken, otherUserId, query,1, 50)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {
                        it.printStackTrace()
                        userActionViewModel.setNetworkState(NetworkState(caller,true))
                    }, onNext = {
                        if(!it.extras.users.isNullOrEmpty()) {
                            // A state of false means users arrived; true, set on an error or an
                            // empty page, lets the observer of this caller show a failure or empty
                            // view.
                            userActionViewModel.setNetworkState(NetworkState(caller,false))
                            callback.onResult(it.extras.users , null, 2)
                        }else{
                            // A null or empty list never reaches the callback, so the paged list
                            // stays empty.
                            userActionViewModel.setNetworkState(NetworkState(caller,true))
                        }
                    })
            }
            "followers" -> {
                // This follows the same flow as the following branch, but calls the follower
                // search endpoint.
                apiService.searchFollowerList(accessToken, otherUserId, query, 1, 50)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {
                        it.printStackTrace()
                        userActionViewModel.setNetworkState(NetworkState(caller,true))
                    }, onNext = {
                        if(!it.extras.users.isNullOrEmpty()) {
                            userActionViewModel.setNetworkState(NetworkState(caller,false))
                            callback.onResult(it.extras.users , null, 2)
                        }else{
                            userActionViewModel.setNetworkState(NetworkState(caller,true))
                        }
                    })
            }
        }


    }

    /**
     * Fetches page params.key. The previous key steps down by one and becomes null at page 1,
     * which ends backward paging; loading key 3, for example, gives key 2. Errors are only
     * printed, no NetworkState is set, and a null user list leaves the callback uncalled.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, FollowingUsers>
    ) {
        when (from) {
            "following" -> {
                apiService.searchFollowingList(accessToken,otherUserId,query ,params.key,  50)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { it.printStackTrace() }, onNext = {
                        val key = if (params.key > 1) params.key - 1 else null
                        it.extras.users?.let {users-> callback.onResult(users, key) }
                    })
            }
            "followers" -> {
                apiService.searchFollowerList(accessToken,otherUserId,query ,params.key,  50)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { it.printStackTrace() }, onNext = {
                        val key = if (params.key > 1) params.key - 1 else null
                        it.extras.users?.let {users-> callback.onResult(users, key) }
                    })
            }
        }

    }

    /**
     * The next key is params.key + 1 while params.key is no greater than max_page, and null after
     * that. With max_page 4, loading page 4 gives key 5, and loading page 5 gives null, which
     * stops paging.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, FollowingUsers>
    ) {
        when (from) {
            "following" -> {
                apiService.searchFollowingList(accessToken,otherUserId,query ,params.key,50)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { it.printStackTrace() }, onNext = {
                        val key = if (params.key <= it.extras.max_page) params.key + 1 else null
                        it.extras.users?.let { users -> callback.onResult(users, key)}
                    })
            }
            "followers" -> {
                apiService.searchFollowerList(accessToken,otherUserId,query ,params.key,50)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { it.printStackTrace() }, onNext = {
                        val key = if (params.key <= it.extras.max_page) params.key + 1 else null
                        it.extras.users?.let { users -> callback.onResult(users, key)}
                    })
            }
        }
    }

}
