/*
 * Supplies recommended posts to the Paging library as one page. loadInitial makes a single
 * repository request with arguments 1 and 20 on the io scheduler and passes the returned list to
 * the callback on the main thread. loadBefore and loadAfter have empty bodies, so no further pages
 * are added.
 */
package com.quavevik.howApp.ui.dashboard

import androidx.paging.PageKeyedDataSource

import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.ui.profile.ProfileRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ItemRecommendedActivityDataSource(private val profileRepository: ProfileRepository): PageKeyedDataSource<Int, RecommendedPostLists>() {
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, RecommendedPostLists>
    ) {
        profileRepository.getRecommendedPosts(1,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    if (it.extras.posts != null) {
                        // Passes a previous key of null and a next key of 2, but loadAfter never
                        // uses that key.
                        callback.onResult(it.extras.posts!!,null,2)
                    }
                }
            )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RecommendedPostLists>) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RecommendedPostLists>) {
    }
}
