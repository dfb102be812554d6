/*
 * Handles the first feed response. With no posts, it asks the view model to fetch recommended
 * posts. Otherwise it copies the posts into the given list and replaces the cached feed with that
 * list on a background thread.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log
import com.quavevik.howApp.entity.FeedPostModel
import com.quavevik.howApp.entity.RecommendedPostLists
import org.jetbrains.anko.doAsync

 /**
  * The list is shared with the caller and is changed in place.
  */
 class SaveFeedPostsLambda(private val viewModel: ProfileViewModel, private val recommendedPost: MutableList<RecommendedPostLists>) : (FeedPostModel) -> Unit{
    override fun invoke(p1: FeedPostModel) {
        // If there are no feed posts, recommended posts are fetched from the server instead.
        if(p1.extras.posts==null || p1.extras.posts.isEmpty()){
            Log.i("xcvxv","rmpty dso call recomeded")
            viewModel.getRecommendedPostsFromServer()
        }else {
            p1.extras.posts.forEach {
                // The posts are added after whatever the list already holds, and earlier entries
                // are kept.
                recommendedPost.add(it)
            }
            Log.i("xcvxv",recommendedPost.toString())

            // The delete and the save run together off the main thread through Anko's doAsync on
            // the view model.
            viewModel.doAsync {

                // Clearing must run before saving, so the cache holds only this response and no
                // older pages.
                viewModel.profileRepository.deleteAllFeedData()
                viewModel.profileRepository.bulkSaveFeedData(recommendedPost)

            }
        }

    }
}
