/*
 * Feeds a Paging list of hosted event posts by asking the repository for fixed-size pages. Each
 * request runs on an IO thread and delivers its result on the main thread. The initial load starts
 * the chain by returning page 1 with key 2. Paging then passes keys back into loadBefore and
 * loadAfter, which work out the neighbouring keys. Only the initial load writes to the shared view
 * model.
 */
package com.quavevik.howApp.ui.hostExperience

import androidx.paging.PageKeyedDataSource

import com.quavevik.howApp.entity.HostedEventPostList
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.ui.main.UserActionViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Pages are keyed by page number starting at 1, five posts per page, fetched for the given
 * coordinates. The first page's outcome is told to the see-all screen as its network state.
 */
class ItemHostedEventDataSource(
    val hostExperienceRepository: HostExperienceRepository,
    val latitude: String,
    val longitude: String,
    val userActionViewModel: UserActionViewModel
) : PageKeyedDataSource<Int, HostedEventPostList>() {


    /**
     * The network state passes whether the first page came back empty, and it passes true on
     * error. An error also returns an empty list with null keys on both sides, so Paging requests
     * no further pages.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, HostedEventPostList>
    ) {
        hostExperienceRepository.getHostedEvents(1, 5, latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = {
                    userActionViewModel.setNetworkState(NetworkState("SeeAllMediaFragment", it.extras.posts.isEmpty()))
                    callback.onResult(it.extras.posts, null, 2)
                }, onError = {
                    it.printStackTrace()
                    userActionViewModel.setNetworkState(NetworkState("SeeAllMediaFragment", true))
                    callback.onResult(emptyList(), null, null)
                }
            )
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, HostedEventPostList>
    ) {
        // The previous key steps down until page 1. For example, page 3 yields key 2, while page 1
        // yields null so nothing is loaded before it.
        val page = params.key
        hostExperienceRepository.getHostedEvents(page, 5, latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = {
                    callback.onResult(it.extras.posts, if (page > 1) page - 1 else null)
                },
                onError = {
                    it.printStackTrace()
                }
            )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, HostedEventPostList>
    ) {
        val page = params.key
        // The next key stays open while page <= max_page. With max_page 4, page 4 yields key 5 and
        // page 5 yields null.
        hostExperienceRepository.getHostedEvents(page, 5, latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    callback.onResult(
                        it.extras.posts,
                        if (page <= it.extras.max_page) page + 1 else null
                    )
                }, onError = {
                    it.printStackTrace()
                }
            )
    }

}
