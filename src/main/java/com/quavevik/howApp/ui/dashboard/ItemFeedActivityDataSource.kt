/*
 * Feeds the Paging library with pages that mix two repository streams: for each page key it first
 * requests recommended posts, then flatMap chains a feed-post request for the same key. The
 * combined list is handed to the Paging callback. Requests run on the RxJava io scheduler and
 * results arrive on the Android main thread. Each load method builds its own list, so within one
 * page the recommended items come first and the feed items follow. Keys are integers starting at
 * 1, moved forward by loadAfter up to the response's max_page and backward by loadBefore down to
 * 1.
 */
package com.quavevik.howApp.ui.dashboard

import androidx.paging.PageKeyedDataSource

import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.ui.profile.ProfileRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ItemFeedActivityDataSource(private val profileRepository: ProfileRepository): PageKeyedDataSource<Int, RecommendedPostLists>() {
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, RecommendedPostLists>
    ) {
        // Filled in two steps within one subscription: the flatMap lambda adds the recommended
        // posts before the feed request starts, and onNext then appends the feed posts.
        val recommendedPost = ArrayList<RecommendedPostLists>()
        profileRepository.getRecommendedPosts(1,5)
            .flatMap {
                if (it.extras.posts != null) {
                    for (list in it.extras.posts!!){
                        recommendedPost.add(list)
                    }
                }
                // The feed result replaces the recommended response downstream, which is why the
                // recommended posts had to be saved into the list first.
                profileRepository.getFeedPosts(1, 10)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    if (it.extras.posts != null) {
                        for (list in it.extras.posts!!) {
                            recommendedPost.add(list)
                        }
                        // There is no previous key because this is page 1, and 2 is the key the
                        // next loadAfter call receives.
                        callback.onResult(recommendedPost,null,2)
                    }
                }
            )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RecommendedPostLists>) {
        val recommendedPost = ArrayList<RecommendedPostLists>()
        profileRepository.getRecommendedPosts(params.key,5)
            .flatMap {
                // Only the first recommended post is prepended here
                if (it.extras.posts != null) {
                    if(it.extras.posts!!.get(0) != null){
                        recommendedPost.add(it.extras.posts!!.get(0)!!)
                    }
                }
                // Uses the same key as the recommended request, so both halves of the prepended
                // page come from one page number.
                profileRepository.getFeedPosts((params.key), 10)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    val prevKey = if (params.key > 1) params.key - 1 else null
                    if (it.extras.posts != null) {
                        for (list in it.extras.posts!!) {
                            recommendedPost.add(list)
                        }
                        // prevKey is computed above: key 3 gives 2, and key 1 gives null, which
                        // stops further loading backward.
                        callback.onResult(recommendedPost,prevKey)
                    }
                }
            )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RecommendedPostLists>) {
        val recommendedPost = ArrayList<RecommendedPostLists>()
        profileRepository.getRecommendedPosts(params.key,5)
            .flatMap {
                if (it.extras.posts != null) {
                    for (list in it.extras.posts!!){
                        recommendedPost.add(list)
                    }
                }
                profileRepository.getFeedPosts((params.key), 10)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    val nextKey = if (params.key < it.extras.max_page) params.key + 1 else null
                    if (it.extras.posts != null) {
                        for (list in it.extras.posts!!) {
                            recommendedPost.add(list)
                        }
                        // nextKey is computed above: with max_page 4, key 3 gives 4 and key 4
                        // gives null, which ends forward loading.
                        callback.onResult(recommendedPost,nextKey)
                    }
                }
            )
    }
}
