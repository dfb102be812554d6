/*
 * Loads a user's messages page by page from ApiService for the paging library. Each load method
 * makes the same getMessages call on the io scheduler and delivers the result on the main thread.
 * loadInitial fetches page 1 and names page 2 as the next key. loadAfter then asks for the pages
 * that follow, and loadBefore walks back toward page 1. The only shared state is the constructor
 * values, and UserActionViewModel is touched only when the first page fails.
 */
package com.quavevik.howApp.ui.conversation.message

import androidx.paging.PageKeyedDataSource

import com.quavevik.howApp.entity.MessageList
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Pages are 1-based, five messages each. A failed first page is reported to MessageFragment as a
 * network state; other errors are only printed, and the callback then never fires.
 */
class ItemMessageDataSource(val apiService: ApiService, val accessToken: String, val userId: String, val userActionViewModel: UserActionViewModel) : PageKeyedDataSource<Int, MessageList>() {
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, MessageList>) {
        // The previous key is one less than the current key. For example, key 3 gives 2, while key
        // 1 gives null, which tells the pager that no earlier page exists.
        apiService.getMessages(accessToken = accessToken, userId = userId, pageNo = params.key, pageSize = 5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    val prevKey = if (params.key > 1) Integer.valueOf(params.key - 1) else null
                    callback.onResult(it.extras.messages, prevKey)
                }
            )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, MessageList>) {
        // The next key is key + 1 while key is at most the response's max_page. For example, with
        // max_page 4, key 4 delivers its messages and names 5; key 5 gives null, so onResult is
        // skipped for that response.
        apiService.getMessages(accessToken = accessToken, userId = userId, pageNo = params.key, pageSize = 5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    val nextKey =
                        if (params.key <= it.extras.max_page) Integer.valueOf(params.key + 1) else null
                    if (nextKey != null) {
                        callback.onResult(it.extras.messages, nextKey)
                    }
                }
            )
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, MessageList>) {
        // A null previous key keeps loadBefore from being asked for anything before page 1. Next
        // key 2 follows the page just fetched.
        apiService.getMessages(accessToken = accessToken, userId = userId, pageNo = 1, pageSize = 5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    userActionViewModel.setNetworkState(NetworkState("MessageFragment", true))
                },
                onNext = {
                    callback.onResult(it.extras.messages, null, 2)
                }
            )
    }
}
