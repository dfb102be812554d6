/*
 * Loads admin messages page by page from the API for a Paging list, keyed by page number with ten
 * items per request. Each load runs its request on the IO scheduler, delivers on the main thread,
 * and passes the response's message list plus the neighbouring page key to the paging callback.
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

class ItemAdminMessageDataSource(
    val apiService: ApiService, val accessToken: String, val userActionViewModel: UserActionViewModel
) : PageKeyedDataSource<Int, MessageList>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, MessageList>
    ) {
        // The first load always asks for page 1 and ignores params, so the next key handed over is
        // 2; passing null as the previous key tells paging there is nothing to load before it.
        val initialPage = 1
        val nextPage = initialPage + 1

        // A failed first page is reported to MessageFragment as a network state.
        apiService.getAdminMessages(accessToken, initialPage, 10).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { it.printStackTrace(); userActionViewModel.setNetworkState(NetworkState("MessageFragment", true)) },
            onNext = {
                callback.onResult(it.extras.messages, null, nextPage)
            })
    }

    override fun loadBefore(
        params: LoadParams<Int>, callback: LoadCallback<Int, MessageList>
    ) {

        val currentPage = params.key
        // For example, key 3 gives previous key 2, while key 1 gives null, which ends backward
        // paging.
        val previousPage = if (currentPage > 1) currentPage - 1 else null

        apiService.getAdminMessages(accessToken, currentPage, 10).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { it.printStackTrace() },
            onNext = {
                callback.onResult(it.extras.messages, previousPage)
            })
    }

    override fun loadAfter(
        params: LoadParams<Int>, callback: LoadCallback<Int, MessageList>
    ) {

        val currentPage = params.key

        // With max_page 3, key 3 delivers its messages and next key 4; key 4 exceeds max_page, so
        // the callback is not invoked.
        apiService.getAdminMessages(accessToken, currentPage, 10).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { it.printStackTrace() },
            onNext = {
                // Only deliver results while the server reports more pages
                val nextPage = if (currentPage <= it.extras.max_page) currentPage + 1 else null
                if (nextPage != null)
                    callback.onResult(it.extras.messages, nextPage)
            })
    }
}
