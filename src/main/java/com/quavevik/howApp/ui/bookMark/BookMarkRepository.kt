/*
 * Sends bookmark and clap requests to ApiService. Each method builds a request model from the
 * access token that BaseRepository reads via SharedPreferences, plus the given ids, and returns
 * the service's Observable of JsonObject unchanged. No method here subscribes or picks threads, so
 * callers such as BookMarkViewModel choose schedulers and subscribe.
 */
package com.quavevik.howApp.ui.bookMark

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.AddClapToCommentModel
import com.quavevik.howApp.entity.AddClapToCommentReplyModel
import com.quavevik.howApp.entity.PostBookMarkModel
import com.quavevik.howApp.entity.PostClapModel
import com.quavevik.howApp.networking.ApiService
import com.google.gson.JsonObject

import io.reactivex.Observable

import javax.inject.Inject

class BookMarkRepository @Inject  constructor(val apiService: ApiService,val sharedPreferences: SharedPreferences): BaseRepository(sharedPreferences) {
    fun bookMarkPost(postId:String,invert:String): Observable<JsonObject>{
        return apiService.bookMarkPost(PostBookMarkModel(getAccessToken(),postId,invert))
    }
    fun clapPost(postId:String,invert:String): Observable<JsonObject>{
        return apiService.clapPost(PostClapModel(getAccessToken(),postId,invert))
    }

    fun clapComment(commentId:String): Observable<JsonObject>{

        return apiService.addClapToComment(AddClapToCommentModel(getAccessToken(),commentId))
    }
    /**
     * Removing a clap sends the same AddClapToCommentModel payload as adding one, so the two calls
     * differ only in which ApiService method receives it.
     */
    fun removeClapFromComment(commentId:String): Observable<JsonObject>{

        return apiService.removeClapFromComment(AddClapToCommentModel(getAccessToken(),commentId))
    }

    fun clapCommentReply(commentId: String,replyId:String): Observable<JsonObject>{

        return apiService.addClapToCommentReply(AddClapToCommentReplyModel(getAccessToken(),commentId,replyId))
    }
    /**
     * Reply claps follow the same pattern: AddClapToCommentReplyModel is shared by add and remove,
     * and both need the parent commentId as well as the replyId.
     */
    fun removeClapFromCommentReply(commentId:String,replyId:String): Observable<JsonObject>{

        return apiService.removeClapFromCommentReply(AddClapToCommentReplyModel(getAccessToken(),commentId,replyId))
    }
}
