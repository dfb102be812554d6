/*
 * Fetches the next page of the feed and stores it in the local feed cache together with
 * recommended posts. It picks a page number from how many feed posts the repository has cached. It
 * chains a request for recommended page 1 into the feed page request on the io scheduler and hands
 * the result to an Anko background block that saves one combined list. Both lists are passed in
 * and only appended to here, so they keep what earlier calls added.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log
import com.quavevik.howApp.entity.RecommendedPostLists
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync

class LoadNextFeedPageLambda(private val callback: ProfileViewModel.FeedPostBoundaryCallback,
                                                                    private val recommendedPost: MutableList<RecommendedPostLists>, val feedPost: MutableList<RecommendedPostLists>) : (AnkoAsyncContext<ProfileViewModel.FeedPostBoundaryCallback>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<ProfileViewModel.FeedPostBoundaryCallback>) {

        // Page to request, counted from 1: 0 cached gives 1, 40 gives 40/20+1 = 3, and 42 (a
        // multiple of 21) gives 42/21+1 = 3.
        val i = if (callback.profileRepository.feedPostCount % 21 == 0) {
            callback.profileRepository.feedPostCount / 21
        } else {
            callback.profileRepository.feedPostCount / 20
        }+1

        var i1 = i
        if (callback.profileRepository.feedPostCount==20)
        {
            // With 20 posts cached, page 2 is requested.
            i1=2
        }
        Log.i("ashjasasa","${callback.profileRepository.feedPostCount}${callback.profileRepository.feedPostCount % 21 == 0}${i} $i1")
        // Recommended page 1 is fetched first, so recommendedPost is filled before the feed page
        // arrives in onNext.
        val observable=callback.profileRepository.getRecommendedPosts(1,20).flatMap {
            it.extras.posts?.forEach {
                recommendedPost.add(it)
            }
            callback.profileRepository.getFeedPosts(i1,20)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The result arrives on the main thread, and doAsync moves the saving back off it.
        observable.subscribeBy(onError = {
            it.printStackTrace()
        }, onNext = {
            p1.doAsync {
                // An empty or zero-count feed page caches only the recommended posts.
                if (it.extras.posts ==null|| it.extras.posts.isEmpty() || it.extras.count==0){

                    callback.profileRepository.bulkSaveFeedData(recommendedPost)

                }else {
                    it.extras.posts.forEach {
                        feedPost.add(it)
                    }
                    // Recommended posts follow the feed posts only when the server count is no
                    // more than the cached count.
                    if (it.extras.count<=callback.profileRepository.feedPostCount) {
                        feedPost.addAll(recommendedPost)
                    }

                    // The saved list holds the new feed posts, followed by any recommended posts
                    // appended above.
                    callback.profileRepository.bulkSaveFeedData(feedPost)

                }
            }
        })
    }
}
