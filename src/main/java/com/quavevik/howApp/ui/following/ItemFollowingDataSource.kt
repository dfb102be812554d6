/*
 * Loads a user's following or followers list from ApiService in pages of ten, choosing the
 * endpoint by the from value, and hands each page to the paging library through
 * PageKeyedDataSource callbacks. Page keys are one-based page numbers. Every request runs on an IO
 * scheduler and delivers its result on the main thread. Only the initial load reports a
 * NetworkState, tagged with caller, to userActionViewModel; the before and after loads just print
 * any error.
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

class ItemFollowingDataSource(
    val apiService: ApiService,
    val accessToken: String?,
    val from: String, val otherUserId: String?,
    val caller: String, val userActionViewModel: UserActionViewModel
) : PageKeyedDataSource<Int, FollowingUsers>() {
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, FollowingUsers>
    ) {

        // A from value other than "following" or "followers" matches no branch, so no request is
        // made and the callback is never invoked.
        when (from) {
            "following" -> {
                // The first page is always page 1 with ten items, whatever params requests.
                val observable = apiService.getFollowingList(accessToken, 1, 10, otherUserId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                observable.subscribeBy(
                    onError = {
                        it.printStackTrace()
                        userActionViewModel.setNetworkState(NetworkState(caller, true))
                    },
                    onNext = {
                        if (it.extras.users.isNullOrEmpty()) {
                            // A null or empty user list is reported as a network error, the same
                            // as a failed request, and callback.onResult is not called, so the
                            // list stays empty.
                            userActionViewModel.setNetworkState(NetworkState(caller, true))
                        } else {
                            userActionViewModel.setNetworkState(NetworkState(caller, false))
                            // Page 1 has nothing before it, so the previous key is null and the
                            // next key is 2.
                            callback.onResult(it.extras.users, null, 2)

                        }
                    }
                )
            }
            "followers" -> {
                // Same flow as the following branch, but it requests the followers endpoint.
                val observable = apiService.getFollowersList(accessToken, 1, 10, otherUserId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                observable.subscribeBy(
                    onError = {
                        it.printStackTrace()
                        userActionViewModel.setNetworkState(NetworkState(caller, true))
                    },
                    onNext = {
                        if (it.extras.users.isNullOrEmpty()) {
                            userActionViewModel.setNetworkState(NetworkState(caller, true))
                        } else {
                            userActionViewModel.setNetworkState(NetworkState(caller, false))
                            callback.onResult(it.extras.users, null, 2)
                        }
                    }
                )
            }

        }

    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, FollowingUsers>
    ) {
        when (from) {
            "following" -> {
                // params.key is the page number that was handed out as a previous key by an
                // earlier load.
                val observable = apiService.getFollowingList(accessToken, params.key, 10, otherUserId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                // The previous key steps down by one page until page 1, where it becomes null to
                // end backward paging. For example, key 3 loads page 3 and offers 2 as its
                // previous key. On an error or a null user list, the callback is not invoked.
                observable.subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        val key = if (params.key > 1) params.key - 1 else null
                        if (it.extras.users != null) callback.onResult(it.extras.users, key)
                    }
                )
            }
            "followers" -> {
                val observable = apiService.getFollowersList(accessToken, params.key, 10, otherUserId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                observable.subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        val key = if (params.key > 1) params.key - 1 else null
                        if (it.extras.users != null) callback.onResult(it.extras.users, key)
                    }
                )
            }
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, FollowingUsers>
    ) {

        when (from) {
            "following" -> {
                // params.key is the next key handed out by the initial load or an earlier
                // loadAfter, starting at 2.
                val observable = apiService.getFollowingList(accessToken, params.key, 10, otherUserId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                // The next key is params.key + 1 while params.key is at most max_page from the
                // response. For example, with max_page 3, key 3 loads page 3 and offers 4, and
                // loading page 4 returns null, which ends forward paging.
                observable.subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        val key = if (params.key <= it.extras.max_page) params.key + 1 else null
                        if (it.extras.users != null) callback.onResult(it.extras.users, key)
                    }
                )
            }
            "followers" -> {
                val observable = apiService.getFollowersList(accessToken, params.key, 10, otherUserId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                observable.subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        val key = if (params.key <= it.extras.max_page) params.key + 1 else null
                        if (it.extras.users != null) callback.onResult(it.extras.users, key)
                    }
                )
            }
        }
    }
}
