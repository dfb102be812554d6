/*
 * Turns a recommended-posts response into the next feed-page request. It appends the recommended
 * posts to the parent's shared list and returns the repository's feed Observable in place of the
 * recommended response.
 */
package com.quavevik.howApp.ui.profile

import com.quavevik.howApp.entity.FeedPostModel
import com.quavevik.howApp.entity.RecommendedPostModel
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The parent holds the shared lists and the view model, and this function only appends to them.
 */
class RecommendedThenFeedPageFunction(private val parent: FeedPostFromServerLambda) : Function<RecommendedPostModel,Observable<FeedPostModel>>{
    override fun apply(p0: RecommendedPostModel):Observable<FeedPostModel> {
        // Null posts add nothing, and the feed request still follows.
        p0.extras.posts?.forEach {
            parent.recommendedPost.add(it)
        }
        // Ten posts per page, counted from 1: with 25 cached posts this requests page 25/10+1 = 3.
        return parent.viewModel.profileRepository.getFeedPosts(parent.viewModel.profileRepository.feedPostCount / 10 + 1,10)
    }

}
