/*
 * Takes a recommended-posts response, sets its posts as the view model's recommendedPostResponse
 * value and refreshes the stored feed in the background.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log
import com.quavevik.howApp.entity.RecommendedPostModel
import org.jetbrains.anko.doAsync

internal class RecommendedPostsFromServerLambda(private val viewModel: ProfileViewModel) :
    (RecommendedPostModel) -> Unit {
    override fun invoke(response: RecommendedPostModel) {

        // A null posts list leaves everything untouched and logs nothing.
        if (response.extras.posts != null) {
            viewModel.recommendedPostResponse.value = response.extras.posts
            // The delete comes before the save in one async block, so the store holds just these
            // posts.
            viewModel.doAsync {
                viewModel.profileRepository.deleteAllFeedData()
                viewModel.profileRepository.bulkSaveFeedData(response.extras.posts)
            }

            Log.i("sdkhfskfs", response.toString())
        }
    }
}
