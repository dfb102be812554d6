/*
 * Wraps the conversation network calls, each of which returns the service's Observable unchanged.
 * Every call except sendTopicMessage reads the stored access token from BaseRepository. The !! on
 * that token throws NullPointerException at call time, before any Observable exists, when no token
 * is stored. sendTopicMessage instead goes through a second service interface with a token
 * supplied by the caller.
 */
package com.quavevik.howApp.ui.conversation

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.ConversationResponseModel
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.MessageResponseModel
import com.quavevik.howApp.entity.MessageSendRequestModel
import com.quavevik.howApp.entity.SendMessageToAdmin
import com.quavevik.howApp.entity.UpdateStatusRequest
import com.quavevik.howApp.fcm.ApiServiceInterface
import com.quavevik.howApp.networking.ApiService
import com.google.gson.JsonObject

import io.reactivex.Observable

import javax.inject.Inject

class ConversationRepository @Inject constructor(val apiService: ApiService, val sharedPreferences: SharedPreferences, val apiServiceInterface: ApiServiceInterface) : BaseRepository(sharedPreferences) {

    fun updateMessageStatus(conversationId: String): Observable<JsonObject> {
        // The conversation id travels separately; the request body carries only the token.
        return apiService.updateMessageStatus(conversationId, UpdateStatusRequest(getAccessToken()!!))
    }

    fun updateAdminMessageSeen(conversationId: String): Observable<JsonObject> {
        return apiService.updateAdminMessageSeen(conversationId, UpdateStatusRequest(getAccessToken()!!))
    }

    fun sendMessage(userId: String, message: String): Observable<JsonObject> {
        return apiService.sendMessage(MessageSendRequestModel(getAccessToken()!!, userId, message))
    }

    fun sendMessageToAdmin(message: String): Observable<JsonObject> {
        return apiService.sendMessageToAdmin(SendMessageToAdmin(getAccessToken()!!, message))
    }

    fun sendTopicMessage(token: String, fcmModel: FcmModel): Observable<JsonObject> {
        // The token here is the caller's, not the stored access token.
        return apiServiceInterface.sendTopicMessage(token, fcmModel)
    }

    fun getAdminConversation(): Observable<ConversationResponseModel> {
        // The fixed values 1 and 10 make every call send the same request for the stored user;
        // getAdminMessages does the same.
        return apiService.getAdminConversation(getAccessToken()!!, 1, 10)
    }

    fun getAdminMessages(): Observable<MessageResponseModel> {
        return apiService.getAdminMessages(getAccessToken()!!, 1, 10)
    }
}
