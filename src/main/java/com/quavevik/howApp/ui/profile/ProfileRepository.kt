/*
 * Gathers the data access behind the profile screens: remote calls through ApiService, topic
 * messages through ApiServiceInterface, Instagram token and user lookups, and a local database
 * holding draft activities and cached feed posts. Many remote methods read the stored access token
 * from BaseRepository and force-unwrap it, so they throw NullPointerException when no token is
 * saved. The feed cache is written by bulkSaveFeedData and patched by the update methods. It is
 * read as paged LiveData whose boundary callback receives this repository. Category data comes
 * from a JSON string kept in SharedPreferences.
 */
package com.quavevik.howApp.ui.profile

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.AccountActionModel
import com.quavevik.howApp.entity.AdminMessagesCountModel
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.CheckPaymentStatusModel
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.CreateLessonModel
import com.quavevik.howApp.entity.DeletePostRequestModel
import com.quavevik.howApp.entity.DeletePostResponseModel
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.FeedPostModel
import com.quavevik.howApp.entity.FollowRequestModel
import com.quavevik.howApp.entity.InstaGetProfileNameModel
import com.quavevik.howApp.entity.InstaTwitterAddModel
import com.quavevik.howApp.entity.InstaTwitterRemoveModel
import com.quavevik.howApp.entity.LessonModel
import com.quavevik.howApp.entity.MessageCountResponse
import com.quavevik.howApp.entity.MessageSendRequestModel
import com.quavevik.howApp.entity.NotificationCountResponse
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.entity.ProfileModel
import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.entity.RecommendedPostModel
import com.quavevik.howApp.entity.SubscriptionModel
import com.quavevik.howApp.entity.UpdateCountModel
import com.quavevik.howApp.entity.UpdateRecommendationModel
import com.quavevik.howApp.fcm.ApiServiceInterface
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.networking.insta.InstaApiServiceGetToken
import com.quavevik.howApp.networking.insta.InstaApiServiceGetUser
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Inject

import okhttp3.RequestBody

/**
 * Receives every dependency through injection, and passes the same SharedPreferences to
 * BaseRepository, which supplies getAccessToken and getUserId.
 */
class ProfileRepository @Inject constructor(val sharedPreferences: SharedPreferences
        , val apiService: ApiService,val database: AppDatabase
        , val apiServiceInterface: ApiServiceInterface
        , val apiServiceGetUser: InstaApiServiceGetUser
        , val apiServiceGetToken: InstaApiServiceGetToken): BaseRepository(sharedPreferences) {

    /**
     * The val constructor property already produces a JVM getter named getSharedPreferences, so
     * this function needs a different JVM name to compile.
     */
    @JvmName("sharedPreferencesOf")
    fun getSharedPreferences() = sharedPreferences

    /**
     * One Gson instance is shared by every parse in this repository.
     */
    val gson = Gson()

    /**
     * Returns the saved category list, or an empty list when parsing throws, for example on
     * malformed JSON; the exception is printed, not rethrown.
     */
    fun getSharedPreferenceData(): List<CategoriesModel> {
        var categoriesJson = sharedPreferences.getString(Constants.CATEGORIES, null)
        // An anonymous TypeToken subclass keeps the List<CategoriesModel> element type, which
        // plain generics lose at runtime, so Gson can build CategoriesModel items.
        val type = object : TypeToken<List<CategoriesModel>>() {}.type
        var data: List<CategoriesModel>  = listOf()
        try {
            data = gson.fromJson(categoriesJson, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return  data
    }

    /**
     * Chooses the endpoint by type: "share" lists posts created by userId, "bookmark" lists
     * bookmarks and "following" lists clapped posts; the last two ignore userId, and any other
     * type throws NullPointerException.
     */
    fun getProfileData(type : String, page_no: Int, per_page: Int, userId: String? = null): Flowable<DiscoverPostModel> {
        Log.i("xmcvnxcx",type.toString()+"")
        return when (type) {
            "share" -> apiService.getPostsCreatedByUser(getAccessToken()!!, page_no, per_page, userId)
            "bookmark" ->  apiService.getPostsFromBookmarks(getAccessToken()!!, page_no, per_page)
            "following" -> apiService.getPostsFromClaps(getAccessToken()!!, page_no, per_page)
            else -> throw NullPointerException()
        }
    }

    /**
     * A null otherUserId loads the signed-in user's profile, so in that case both the access token
     * and the stored user id must be present.
     */
    fun getUserProfile(otherUserId: String?): Flowable<ProfileModel> {
        return apiService.getUserProfile(getAccessToken()!!, otherUserId ?: getUserId()!!)
    }

    fun getNotificationCount(): Observable<NotificationCountResponse> {
        return apiService.getNotificationCount(getAccessToken()!!)
    }

    /**
     * invert is sent to the server as the string "true" or "false" inside the request model.
     */
    fun follow(followId: String, invert: Boolean): Observable<JsonObject> {
        return apiService.follow(FollowRequestModel(getAccessToken()!!, followId, invert.toString()))
    }

    fun sendMessage(userId: String, message: String): Observable<JsonObject> {
        return apiService.sendMessage(MessageSendRequestModel(getAccessToken()!!, userId, message))
    }

    fun getUnreadMessageCount(): Observable<MessageCountResponse> {
        return apiService.getMessageCount(getAccessToken()!!)
    }

    fun getAdminMessageCount(): Observable<AdminMessagesCountModel> {
        return apiService.getAdminMessagesCount(getAccessToken()!!)
    }

    /**
     * Unlike most calls here, no access token is attached; the server request is keyed only by
     * userId and the count model.
     */
    fun updateSeenStatus(userId: String, updateCountModel: UpdateCountModel): Observable<JsonObject> {
        return apiService.updateMessageORNotification(userId, updateCountModel)
    }

    fun deletePost(postId: String): Observable<DeletePostResponseModel> {
        return apiService.deletePost(DeletePostRequestModel(getAccessToken()!!, postId))
    }

    /**
     * The caller must already have wrapped the token, file and media type as multipart RequestBody
     * parts; the raw JSON reply is returned unparsed.
     */
    fun getMediaId(
        accessToken: RequestBody,
        mediaFile: RequestBody,
        mediaType: RequestBody
    ): Observable<JsonObject> {
        return apiService.uploadMedia(accessToken, mediaFile, mediaType)
    }

    fun editProfile(editProfile: EditProfile): Observable<JsonObject> {
        return apiService.editProfile(editProfile)
    }

    fun getAllLesson(): Observable<LessonModel> {
        return apiService.getAllLesson(getAccessToken()!!)
    }

    fun createLesson(title: String): Observable<JsonObject> {
        return apiService.createLesson(CreateLessonModel(title, getAccessToken()!!))
    }

    /**
     * Draft activities come from the local database as LiveData, so observers receive updated
     * lists without calling again.
     */
    fun getActivityFromDrafts(): LiveData<List<CreateActivityModel>> {
        return database.createActivityDao().getActivity()
    }

    /**
     * Returns the draft count directly from the DAO call rather than as observable data.
     */
    fun getAllDraftActivitiesCount(): Int {
        return database.createActivityDao().getTotalCount()
    }

    /**
     * The id is nullable and is passed to the DAO as is.
     */
    fun deleteActivityFromDB(id: Int?) {
        return database.createActivityDao().deleteActivity(id)
    }

    fun sendTopicMessage(token: String, fcmModel: FcmModel): Observable<JsonObject> {
        return apiServiceInterface.sendTopicMessage(token, fcmModel)
    }

    fun getPostDetailsById(postId: String): Observable<PostModel> {
        return apiService.getPostById(getAccessToken()!!, postId)
    }

    fun getRecommendedPosts(page_no: Int, pageSize: Int): Observable<RecommendedPostModel> {
        return apiService.getRecommendedPosts(getAccessToken()!!, page_no, pageSize)
    }

    fun getFeedPosts(page_no: Int, pageSize: Int): Observable<FeedPostModel> {
        return apiService.getFeedPosts(getAccessToken()!!, page_no, pageSize)
    }

    fun updateRecommendation(postId: String): Observable<JsonObject> {
        return apiService.updateRecommendation(UpdateRecommendationModel(getAccessToken()!!, postId))
    }

    fun validatePurchaseAndroid(subscriptionModel: SubscriptionModel): Observable<JsonObject> {
        return apiService.validatePurchaseAndroid(subscriptionModel)
    }

    fun checkPaymentStatus(): Observable<JsonObject> {
        return apiService.checkPaymentStatus(CheckPaymentStatusModel(getAccessToken()!!))
    }

    fun accountActions(accountActionModel: AccountActionModel): Observable<JsonObject> {
        return apiService.accountActions(accountActionModel)
    }

    /**
     * Removes one cached feed post; the paged list built by getAllFeedPostFromDB reads the same
     * DAO.
     */
    fun deleteFeedPostById(id: String) {
        database.feedPostDao().deleteFeedPostById(id)
    }

    fun deleteAllFeedData() {
        return database.feedPostDao().deleteAllData()
    }

    /**
     * Property view of getFeedPostCount; the JVM name is changed because the default getter name
     * would clash with that function, and each read queries the database again.
     */
    @get:JvmName("feedPostCountOf")
    val feedPostCount get() = getFeedPostCount()

    fun getFeedPostCount(): Int {
        return database.feedPostDao().getTotalFeedPostCount()
    }

    /**
     * The DAO takes a vararg, so the list is spread into an array; the log line prints the whole
     * list, not only its size.
     */
    fun bulkSaveFeedData(model: List<RecommendedPostLists>) {
        Log.i("zxcnmz", "bulk save ${model.size} $model")
        return database.feedPostDao().bulkSave(*model.toTypedArray())
    }

    fun getAllFeedPostFromDatabase(): LiveData<MutableList<RecommendedPostLists?>> {
        return database.feedPostDao().getAllFeed()
    }

    /**
     * Builds pages of 10 cached posts; placeholders are enabled, so the list takes its full size
     * up front with nulls for unloaded rows. The DAO factory is force-unwrapped.
     */
    fun getAllFeedPostFromDB(): LiveData<PagedList<RecommendedPostLists>> {
        val dataFactory = database.feedPostDao().getAllFeedPosts()!!
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(10)
                .build()
        // The boundary callback is given this repository so it can fetch and store more posts when
        // paging reaches the end of the cached data.
        return LivePagedListBuilder(dataFactory, config)
                .setBoundaryCallback(ProfileViewModel.FeedPostBoundaryCallback(this))
                .build()
    }

    /**
     * Clap totals are stored as strings, matching the DAO signature.
     */
    fun updateClapCount(clap: String, yourClapCount: String, postId: String) {
        return database.feedPostDao().updateClapCount(clap, yourClapCount, postId)
    }

    /**
     * Keyed by author id rather than post id, so it can change more than one cached row.
     */
    fun updateFollowingState(isFollowed: Boolean, authorId: String) {
        return database.feedPostDao().updateFollowingState(isFollowed, authorId)
    }

    /**
     * Replaces the comment count of the cached post with this postId.
     */
    fun updateCommentCount(count: Long, postId: String) {
        return database.feedPostDao().updateCommentCount(count, postId)
    }

    /**
     * The DAO result is nullable, so callers must check it before observing.
     */
    fun getFeedPostById(id: String): LiveData<RecommendedPostLists?>? {
        return database.feedPostDao().getFeedPostById(id)
    }

    /**
     * Passes the OAuth authorization-code exchange parameters through unchanged to the Instagram
     * token service.
     */
    fun getInstaToken(client_id: String, client_secret: String, grant_type: String, redirect_uri: String, code: String): Observable<InstaGetProfileNameModel> {
        return apiServiceGetToken.getAccessTokenFromCode(client_id,client_secret,grant_type,redirect_uri,code)
    }

    /**
     * Asks only for the id and username fields of the Instagram user.
     */
    fun getInstaUser(access_token: String): Observable<JsonObject> {
        return apiServiceGetUser.getUsernameFromToken("id,username",access_token)
    }

    /**
     * type selects which account is linked; either username may be null, depending on that type.
     */
    fun addUsername(type: String, twitterUserName: String?,instaUserName: String?): Observable<JsonObject> {
        return apiService.addUsername(InstaTwitterAddModel(getAccessToken()!!,type,twitterUserName,instaUserName))
    }

    /**
     * Unlinks the account named by type for the signed-in user.
     */
    fun removeUsername(type: String): Observable<JsonObject> {
        return apiService.removeUsername(InstaTwitterRemoveModel(getAccessToken()!!,type))
    }

    /**
     * Unlike the other remote calls, the token is not force-unwrapped here, so a missing token is
     * passed on to the API as null.
     */
    fun getRecommendedCoinsContent(): Observable<FeedPostModel> {
        return apiService.getRecommendedCoinsContent(getAccessToken())
    }
}
