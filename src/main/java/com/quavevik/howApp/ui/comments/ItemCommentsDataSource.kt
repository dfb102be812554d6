/*
 * Pages the comments of one post from ApiService into a Paging PageKeyedDataSource, using page
 * numbers as keys from 1 and a fixed page size of 5. Every load makes the request on an IO thread
 * and handles the result on the main thread. Only the initial load reports to UserActionViewModel,
 * with a NetworkState tagged "CommentsFragment". Its flag is false when comments arrived, and true
 * when the list is null or empty or the request failed.
 */
package com.quavevik.howApp.ui.comments

import androidx.paging.PageKeyedDataSource

import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ItemCommentsDataSource(
    val postId: String,
    val accessToken: String,
    val apiService: ApiService,
    val userActionViewModel: UserActionViewModel
) : PageKeyedDataSource<Int, PostCommentsList>() {
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, PostCommentsList>
    ) {
        // params is not read here: the first request always asks for page 1 with 5 items, whatever
        // load size Paging requested.
        apiService.getPostComments(postId, accessToken, 1, 5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    it.extras.let { extra ->
                        if (!extra.comments.isNullOrEmpty()) {
                            // The network state is set before the page is handed to Paging. When
                            // the list is empty, the callback is not invoked, so no initial page
                            // is delivered.
                            userActionViewModel.setNetworkState(NetworkState("CommentsFragment", false))
                            // A null previous key means Paging does not call loadBefore from this
                            // first page, and next key 2 makes the first loadAfter ask for page 2.
                            callback.onResult(it.extras.comments!!, null, 2)
                        } else
                            userActionViewModel.setNetworkState(NetworkState("CommentsFragment", true))
                    }
                },
                onError = {
                    it.printStackTrace()
                    userActionViewModel.setNetworkState(NetworkState("CommentsFragment", true))
                }
            )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, PostCommentsList>
    ) {
        // The next key is derived from the page just requested. For example, key 3 with max_page 4
        // gives next key 4, while key 5 gives null. A null next key or null comments means
        // onResult is not called, so the fetched items are not delivered. Errors are only printed.
        apiService.getPostComments(postId, accessToken, params.key, 5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    val nextKey = if (params.key <= it.extras.max_page) params.key + 1 else null
                    nextKey?.let { _ ->
                        it.extras.comments?.let { list ->
                            callback.onResult(list, nextKey)
                        }
                    }
                },
                onError = {
                    it.printStackTrace()
                }
            )
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, PostCommentsList>
    ) {
        // For key 3 the previous key becomes 2, and for key 1 it becomes null, which stops loading
        // backwards; null comments deliver nothing.
        apiService.getPostComments(postId, accessToken, params.key, 5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    it.extras.comments?.let { list ->
                        val prevKey = if (params.key > 1) params.key - 1 else null
                        callback.onResult(
                            list,
                            prevKey
                        )
                    }
                },
                onError = {
                    it.printStackTrace()
                }
            )
    }
}
