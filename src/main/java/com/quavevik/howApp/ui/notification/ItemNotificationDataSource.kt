/*
 * Pages the notification list from the API into the paging library, five items per request, keyed
 * by page number. The initial load always asks for page 1 and hands back 2 as the next key, and
 * each later load computes its next key from the server's max_page. Results are delivered on the
 * main thread. Only the initial load reports outcomes to the shared UserActionViewModel; later
 * loads just print errors. No earlier pages are ever loaded.
 */
package com.quavevik.howApp.ui.notification

import androidx.paging.PageKeyedDataSource

import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.entity.NotificationList
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ItemNotificationDataSource(
    val apiService: ApiService,
    val accessToken: String,
    val userActionViewModel: UserActionViewModel
) :
    PageKeyedDataSource<Int, NotificationList>() {

    /**
     * Ignores params.requestedLoadSize and always requests page 1 with 5 items, so the first page
     * matches the later pages in size.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, NotificationList>
    ) {
        apiService.getNotifications(accessToken, 1, 5).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers
                    .mainThread()
            )
            .subscribeBy(onError = {
                it.printStackTrace()
                userActionViewModel.setNetworkState(
                    NetworkState(
                        "NotificationFragment",
                        true
                    )
                )
            }, onNext = {
                val getNotifications = it.extras.notification

                if (!getNotifications.isNullOrEmpty()) {
                    // Items arrived, so the flag for the fragment tag is false; the same tag with
                    // true is posted on errors and on empty results.
                    userActionViewModel.setNetworkState(
                        NetworkState(
                            "NotificationFragment",
                            false
                        )
                    )
                    // The previous key is null, so the paging library never calls loadBefore, and
                    // page 2 is requested next.
                    callback.onResult(it.extras.notification!!, null, 2)
                } else {
                    // The callback is not invoked on this path, so the list stays empty and
                    // loadAfter never runs.
                    userActionViewModel.setNetworkState(
                        NetworkState(
                            "NotificationFragment",
                            true
                        )
                    )
                }
            })


    }

    /**
     * Errors here are only printed, and no network state is posted.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, NotificationList>
    ) {

        apiService.getNotifications(accessToken, params.key, 5).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeBy(onError = {

                it.printStackTrace()
                print("Something went wrong")

            }, onNext = {

                val key = if (params.key <= it.extras.max_page) {
                    // For example, with max_page 3, a load of key 3 gives next key 4, and a load
                    // of key 4 gives null.
                    params.key + 1
                } else {
                    // With a null key, the callback is skipped, so the fetched page is not added
                    // and paging stops there.
                    null
                }
                if (key != null) {
                    if (it.extras.notification != null) {
                        callback.onResult(it.extras.notification!!, key)
                    }
                }
            })

    }

    /**
     * Left empty because loadInitial passes a null previous key.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, NotificationList>
    ) {

    }

}
