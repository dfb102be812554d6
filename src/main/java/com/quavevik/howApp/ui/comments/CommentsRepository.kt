/*
 * Builds each comment, reply and clap request for ApiService, adding the access token from
 * BaseRepository, and wraps the local comment DAO. getAllCommentsFromDb pages stored comments 10
 * at a time. It attaches CommentsViewModel.CommentBoundaryCallback, which is given this
 * repository, the post id and the shared UserActionViewModel. Save, delete and update calls go
 * straight to the DAO on the calling thread.
 */
package com.quavevik.howApp.ui.comments

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.AddClapToCommentModel
import com.quavevik.howApp.entity.AddClapToCommentReplyModel
import com.quavevik.howApp.entity.AddCommentModel
import com.quavevik.howApp.entity.AddReplyToCommentModel
import com.quavevik.howApp.entity.CommentDeleteRequestModel
import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

import javax.inject.Inject

class CommentsRepository @Inject constructor(val apiService: ApiService, val database: AppDatabase, val sharedPreferences: SharedPreferences) :
    BaseRepository(sharedPreferences) {
    /**
     * JvmName avoids a clash with the getter that Kotlin generates for the apiService property,
     * which would have the same JVM signature.
     */
    @JvmName("apiServiceOf") fun getApiService() = apiService

    /**
     * getAccessToken()!! throws NullPointerException when no token is stored, before any request
     * is built. addReplyOnComment and the replies and clap-user lookups pass the token through
     * without !!.
     */
    fun addCommentOnPost(
        postId: String,
        text: String?,
        imageId: String?
    ) = apiService.comment(
        AddCommentModel(
            postId,
            text,
            imageId,
            getAccessToken()!!
        )
    )

    fun deleteComment(commentId: String, postId: String) =
        apiService.deleteComment(CommentDeleteRequestModel(getAccessToken()!!, commentId, postId))

    fun deleteCommentReply(commentId: String, replyId: String) = apiService.deleteCommentReply(
        AddClapToCommentReplyModel(
            getAccessToken()!!,
            commentId,
            replyId
        )
    )

    /**
     * Fetches page 1 with 5 items, while getCommentsFromServer asks for any page with 10 items.
     */
    fun getComments(postId: String) = apiService.getPostComments(postId, getAccessToken()!!, 1, 5)

    fun getCommentsFromServer(postId: String, pageNo: Int) =
        apiService.getPostComments(postId, getAccessToken()!!, pageNo, 10)

    fun getSuggestedTag(postId: String) =
        apiService.getSuggestedTag(getAccessToken()!!, postId)

    fun addReplyOnComment(commentId: String, text: String, imageId: String?) = apiService.addReplyToComment(
        AddReplyToCommentModel(
            getAccessToken(),
            commentId,
            text,
            imageId
        )
    )

    fun getCommentReplies(commentId: String) =
        apiService.getCommentReplies(getAccessToken(), commentId)

    fun getClapUserForComment(commentId: String) =
        apiService.getClapUserForComment(AddClapToCommentModel(getAccessToken(), commentId))

    fun getClapUserForCommentReply(commentId: String, replyId: String) =
        apiService.getClapUserForCommentReply(
            AddClapToCommentReplyModel(
                getAccessToken(),
                commentId,
                replyId
            )
        )

    fun saveAllComment(listOfComment: List<PostCommentsList>) {
        Log.i("woeiurowewew",listOfComment.size.toString())
         // The spread operator passes the list to the DAO's vararg bulkSave.
         return database.commentDao().bulkSave(*listOfComment.toTypedArray())
    }

    fun saveComment(model: PostCommentsList) {
        return database.commentDao().saveComment(model)
    }

    fun getAllCommentsFromDb(postId: String, userActionViewModel: UserActionViewModel): LiveData<PagedList<PostCommentsList>> {
        val dataSourceFactory = database.commentDao().getAllComments()!!

        // Placeholders are on, so the list can report its full size before every page has loaded.
        // Pages hold 10 items.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(10)
            .build()


        return LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(CommentsViewModel.CommentBoundaryCallback(this,postId,userActionViewModel))
            .build()
    }


    fun deleteAllCommentsFromDb() {
        return database.commentDao().deleteAllData()
    }

    fun getTotalCommentCount() = database.commentDao().getTotalCommentCount()

    fun updateIsClapped(isClapped: Boolean, commentLikesCount: List<String>, commentId: String) {
        // The likes list is stored as its toString text, e.g. listOf("a", "b") is saved as "[a,
        // b]".
        database.commentDao().updateIsClapped(isClapped, commentLikesCount.toString(), commentId)
    }

    fun updateReplyCount(replyCount: Int, commentId: String) {
        database.commentDao().updateReplyCount(replyCount, commentId)
    }
}
