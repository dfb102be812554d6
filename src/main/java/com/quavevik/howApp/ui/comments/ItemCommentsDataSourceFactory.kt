/*
 * Gives Paging a new ItemCommentsDataSource each time it asks, passing on the same post id, token,
 * ApiService and view model, so every source fetches the same post's comments.
 */
package com.quavevik.howApp.ui.comments

import androidx.paging.DataSource

import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemCommentsDataSourceFactory(
    val postId: String,
    val accessToken: String,
    val apiService: ApiService,
    val userActionViewModel: UserActionViewModel
) : DataSource.Factory<Int, PostCommentsList>() {
    override fun create(): DataSource<Int, PostCommentsList> {
        return ItemCommentsDataSource(postId, accessToken, apiService, userActionViewModel)
    }

}
