/*
 * Handles a feed page that follows the recommended posts. It merges that page with the parent's
 * recommended list and writes the result to the repository on a background thread through the view
 * model's Anko async context.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log
import com.quavevik.howApp.entity.FeedPostModel
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync

/**
 * doAsyncContext carries the ProfileViewModel, so the doAsync call below runs its block off the
 * main thread.
 */
class SaveFeedPageLambda(private val parent: FeedPostFromServerLambda, private val doAsyncContext: AnkoAsyncContext<ProfileViewModel>) : (FeedPostModel) -> Unit{
    override fun invoke(p1: FeedPostModel) {
        // Loading stops before the async save, so the indicator does not wait for the database
        // write.
        parent.viewModel.setLoading(false)

        doAsyncContext.doAsync {


            // Only a null list or a zero count saves the recommended posts alone; an empty list
            // with a nonzero count goes to the else branch.
            if(p1.extras.posts==null|| p1.extras.count==0){

                parent.viewModel.profileRepository.bulkSaveFeedData(parent.recommendedPost)



            }else{
                p1.extras.posts.forEach {
                    // This class only appends to feedPost and never clears it, so each save writes
                    // every page collected so far.
                    parent.feedPost.add(it)
                }
                // Recommended posts are appended only when the server count exactly equals the
                // cached count.
                if(p1.extras.count==parent.viewModel.profileRepository.feedPostCount){
                    // Example: with a server count of 25 and a cached feedPostCount of 25, the
                    // recommended posts follow the feed posts; with 24 cached, they are left out.
                    parent.feedPost.addAll(parent.recommendedPost)
                }


                // The whole accumulated list is saved, not just this page.
                parent.viewModel.profileRepository.bulkSaveFeedData(parent.feedPost)

                Log.i("sdfkjlksdfs",parent.feedPost.size.toString())


            }
        }

    }
}
