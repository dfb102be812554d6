/*
 * Runs as the background block of an Anko async call: it asks the repository for recommended posts
 * and flat-maps that result through RecommendedThenFeedPageFunction. The work runs on the io
 * scheduler, and the result arrives on the main thread at SaveFeedPageLambda or
 * FeedPageErrorLambda. Each helper gets this instance, so it can reach the view model and both
 * lists.
 */
package com.quavevik.howApp.ui.profile

import com.quavevik.howApp.entity.RecommendedPostLists
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.AnkoAsyncContext

class FeedPostFromServerLambda(
    val viewModel: ProfileViewModel,
    val recommendedPost: MutableList<RecommendedPostLists>,
    val feedPost: MutableList<RecommendedPostLists>
) :
    (AnkoAsyncContext<ProfileViewModel>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<ProfileViewModel>) {
        viewModel.run {
            // The page number comes from the posts already counted; with integer division, a count
            // of 25 gives 25 / 10 + 1 = 3.
            profileRepository.getRecommendedPosts(
                (profileRepository.feedPostCount / 10) + 1,
                5
            )
                .flatMap(RecommendedThenFeedPageFunction(this@FeedPostFromServerLambda))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = FeedPageErrorLambda(this@FeedPostFromServerLambda),
                    onNext = SaveFeedPageLambda(
                        this@FeedPostFromServerLambda,
                        asyncContext
                    )
                )
        }
    }
}
