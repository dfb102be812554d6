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
            // Page number comes from the stored feed count with integer division. For example, 23
            // stored posts request page 23 / 10 + 1 = 3, and 0 stored posts request page 1. Each
            // page asks for 5 posts.
            profileRepository.getRecommendedPosts(
                (profileRepository.feedPostCount / 10) + 1,
                5
            )
                .flatMap(ProfileViewModel_getFeedPostFromServer1_1_1(this@FeedPostFromServerLambda))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ProfileViewModel_getFeedPostFromServer1_1_3(this@FeedPostFromServerLambda),
                    onNext = ProfileViewModel_getFeedPostFromServer1_1_2(
                        this@FeedPostFromServerLambda,
                        asyncContext
                    )
                )
        }
    }
}
