/*
 * Declares the app's HTTP backend for Retrofit: each method ties one endpoint, HTTP verb and
 * parameter encoding to an RxJava2 stream, and Retrofit builds the implementation from the
 * annotations. Calling a method sends nothing; the request goes out when the returned Observable
 * or Flowable is subscribed, and each further subscription sends it again. Most GET calls carry
 * the session token as an access_token query and page lists with page_no and page_size, while
 * write calls send a JSON body model. Paths with a leading slash resolve from the host root and
 * the others from the base URL's path, so the two forms reach the same place only when that base
 * path is just the root.
 */
package com.quavevik.howApp.networking

import com.quavevik.howApp.entity.AccountActionModel
import com.quavevik.howApp.entity.ActivityEditResponseModel
import com.quavevik.howApp.entity.AddChildRequest
import com.quavevik.howApp.entity.AddClapToCommentModel
import com.quavevik.howApp.entity.AddClapToCommentReplyModel
import com.quavevik.howApp.entity.AddCoinRequestModel
import com.quavevik.howApp.entity.AddCommentModel
import com.quavevik.howApp.entity.AddPostToLessonRequestModel
import com.quavevik.howApp.entity.AddReplyToCommentModel
import com.quavevik.howApp.entity.AdminMessagesCountModel
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.CheckPaymentStatusModel
import com.quavevik.howApp.entity.ChildrenDataResponse
import com.quavevik.howApp.entity.ClapsDetailsModel
import com.quavevik.howApp.entity.CommentClapsDetailsModel
import com.quavevik.howApp.entity.CommentDeleteRequestModel
import com.quavevik.howApp.entity.CommentsModel
import com.quavevik.howApp.entity.CommentsRepliesModel
import com.quavevik.howApp.entity.ContentPublish
import com.quavevik.howApp.entity.ContentToPublish
import com.quavevik.howApp.entity.ConversationResponseModel
import com.quavevik.howApp.entity.CreateLessonModel
import com.quavevik.howApp.entity.CreatePostResponseModel
import com.quavevik.howApp.entity.CreateRoutineModel
import com.quavevik.howApp.entity.DeleteActivityFromRoutineModel
import com.quavevik.howApp.entity.DeleteChildRequestModel
import com.quavevik.howApp.entity.DeleteLessonRequestModel
import com.quavevik.howApp.entity.DeletePostRequestModel
import com.quavevik.howApp.entity.DeletePostResponseModel
import com.quavevik.howApp.entity.DeleteRoutineModel
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.entity.EditActivityModel
import com.quavevik.howApp.entity.EditLessonTitleModel
import com.quavevik.howApp.entity.EditPostRequestModel
import com.quavevik.howApp.entity.EditPostResponseModel
import com.quavevik.howApp.entity.EditPreferenceAgeFilter
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.entity.EditRoutineModel
import com.quavevik.howApp.entity.FavouriteActivityResponse
import com.quavevik.howApp.entity.FcmTokenRegisterModel
import com.quavevik.howApp.entity.FeedPostModel
import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.FollowRequestModel
import com.quavevik.howApp.entity.FollowingModel
import com.quavevik.howApp.entity.ForYouPostModel
import com.quavevik.howApp.entity.GetCalendarPostModel
import com.quavevik.howApp.entity.GetCalendarPostRequestModel
import com.quavevik.howApp.entity.GuestLoginResponse
import com.quavevik.howApp.entity.HostExperience
import com.quavevik.howApp.entity.HostedEventModel
import com.quavevik.howApp.entity.IconModel
import com.quavevik.howApp.entity.InstaTwitterAddModel
import com.quavevik.howApp.entity.InstaTwitterRemoveModel
import com.quavevik.howApp.entity.LatestActivitiesModel
import com.quavevik.howApp.entity.LessonModel
import com.quavevik.howApp.entity.LoginRequestModel
import com.quavevik.howApp.entity.LoginResponse
import com.quavevik.howApp.entity.MarkDonePostRequest
import com.quavevik.howApp.entity.MessageCountResponse
import com.quavevik.howApp.entity.MessageResponseModel
import com.quavevik.howApp.entity.MessageSendRequestModel
import com.quavevik.howApp.entity.MyFollowingModel
import com.quavevik.howApp.entity.NotificationCountResponse
import com.quavevik.howApp.entity.NotificationModel
import com.quavevik.howApp.entity.PostBookMarkModel
import com.quavevik.howApp.entity.PostClapModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.entity.ProfileModel
import com.quavevik.howApp.entity.PublishPostActivityModel
import com.quavevik.howApp.entity.PurchaseContentRequestModel
import com.quavevik.howApp.entity.PurchaseContentResponse
import com.quavevik.howApp.entity.RecommendedPostModel
import com.quavevik.howApp.entity.RemovePostFromLessonRequestModel
import com.quavevik.howApp.entity.ReportPostRequestModel
import com.quavevik.howApp.entity.ReportPostResponseModel
import com.quavevik.howApp.entity.ResetPasswordModel
import com.quavevik.howApp.entity.RoutineModelResponse
import com.quavevik.howApp.entity.SearchRequestModel
import com.quavevik.howApp.entity.SearchResponseModel
import com.quavevik.howApp.entity.SearchUserRequestModel
import com.quavevik.howApp.entity.SearchUserResponseModel
import com.quavevik.howApp.entity.SendMessageToAdmin
import com.quavevik.howApp.entity.SignUpBodyRequestModel
import com.quavevik.howApp.entity.SignUpResponse
import com.quavevik.howApp.entity.SocialLoginRequestModel
import com.quavevik.howApp.entity.StoreDeepLinkModel
import com.quavevik.howApp.entity.SubscriptionModel
import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.entity.SuggestedTagModel
import com.quavevik.howApp.entity.SuggestionsParentsToFollow
import com.quavevik.howApp.entity.SyncContactsModel
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.entity.TimeSpentModel
import com.quavevik.howApp.entity.TodayRecommendationModel
import com.quavevik.howApp.entity.UpdateActivityModel
import com.quavevik.howApp.entity.UpdateChildRequest
import com.quavevik.howApp.entity.UpdateCountModel
import com.quavevik.howApp.entity.UpdateParentsSuggestionsRecommendation
import com.quavevik.howApp.entity.UpdateRecommendationModel
import com.quavevik.howApp.entity.UpdateStatusRequest
import com.quavevik.howApp.entity.UserDataRequestModel
import com.quavevik.howApp.entity.UserDataResponseModel
import com.google.gson.JsonObject

import io.reactivex.Flowable
import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit's create turns these annotations into requests; only the verb, path, parameters and
 * body reach the server, never the method names, which is why several methods below share one
 * endpoint and differ only in body type, result type or verb.
 */
interface ApiService {
    /* -------- USER ------- */
    @GET("/user_profile")
    fun getUserProfile(@Query("access_token") accessToken: String,
                       @Query("user_id") userId: String): Flowable<ProfileModel>

    /**
     * Relative path, so it is resolved under the base URL's path; the referrer lookup data travels
     * in the JSON body and comes back as a typed UserDataResponseModel.
     */
    @POST("get_user")
    fun getReferrerUserData(@Body userDataRequestModel: UserDataRequestModel): Observable<UserDataResponseModel>

    /**
     * Returns a raw Gson JsonObject, so any result fields are read by name at the call site and a
     * changed server key fails only there, not during parsing.
     */
    @POST("profile")
    fun editProfile(@Body editProfile: EditProfile): Observable<JsonObject>

    /**
     * Same raw JsonObject result as editProfile; the age filter values are serialized from the
     * EditPreferenceAgeFilter body.
     */
    @POST("editPreferenceAgeFilter")
    fun editPreferenceAgeFilter(@Body editPreferenceAgeFilter: EditPreferenceAgeFilter): Observable<JsonObject>

    /**
     * Root-relative path, unlike most write calls in this block; the purchase result is parsed
     * into PurchaseContentResponse.
     */
    @POST("/purchase_content_with_coins")
    fun purchaseContentWithCoins(@Body purchaseContentRequestModel: PurchaseContentRequestModel): Observable<PurchaseContentResponse>

    /* -------- UPLOAD ------- */
    @POST("createPost")
    fun uploadPost(@Body contentPublish: ContentToPublish): Observable<CreatePostResponseModel>

    /**
     * Shares the editPost path with editActivityPost, which uses PUT and an EditActivityModel
     * body, so the HTTP verb and JSON shape are what tell the two requests apart.
     */
    @POST("editPost")
    fun editPost(@Body editPostRequestModel: EditPostRequestModel): Observable<EditPostResponseModel>

    /**
     * Posts to the same share path as uploadExperience; only the serialized ContentPublish body
     * differs between them.
     */
    @POST("share")
    fun uploadSinglePost(@Body contentPublish: ContentPublish): Observable<JsonObject>

    /* -------- FOLLOW ------- */
    @POST("follow")
    fun follow(@Body followRequestModel: FollowRequestModel): Observable<JsonObject>

    /* -------- Media ------- */
    @Multipart
    @POST("media")
    fun uploadMedia(@Part("access_token") accessToken: RequestBody,
                    @Part("media\"; filename=\"temp\" ") media: RequestBody,
                    @Part("media_type") mediaType: RequestBody
    ): Observable<JsonObject>

    /**
     * The media list carries no name in its Part annotation because each MultipartBody.Part
     * already holds its own headers, and Retrofit refuses a name on that parameter type; the token
     * and media type go as separate RequestBody parts written unchanged.
     */
    @Multipart
    @POST("multipleMedia")
    fun uploadMultipleMedia(@Part("access_token") accessToken: RequestBody,
                            @Part media: List<MultipartBody.Part>,
                            @Part("media_type") mediaType: RequestBody
    ): Observable<JsonObject>

    /* -------- LOGIN ------- */
    @POST("/signup")
    fun signUp(@Body signUpModel: SignUpBodyRequestModel): Observable<SignUpResponse>

    /**
     * Targets the same /signup endpoint as signUp and returns the same SignUpResponse; the server
     * sees only the JSON of SocialLoginRequestModel, so its fields decide how the request is
     * handled.
     */
    @POST("/signup")
    fun socialLogin(@Body signUpModel: SocialLoginRequestModel): Observable<SignUpResponse>

    /**
     * Root-relative path; credentials travel in the body rather than the query string, unlike most
     * GET calls here.
     */
    @POST("/login")
    fun login(@Body loginRequestModel: LoginRequestModel): Observable<LoginResponse>

    /**
     * The reset result is a raw JsonObject, read by key at the call site.
     */
    @POST("password_reset")
    fun resetPassword(@Body resetPasswordModel: ResetPasswordModel): Observable<JsonObject>

    /* -------- Favourites ------- */
    @GET("favourites")
    fun getFavorites(@Query("access_token") accessToken: String): Observable<FavouriteActivityResponse>

    /* -------- NOTIFICATIONS ------- */
    @GET("v3/notifications")
    fun getNotifications(@Query("access_token") accessToken: String,
                         @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int): Observable<NotificationModel>

    /**
     * Only the token is sent; the unread count comes back in NotificationCountResponse.
     */
    @GET("notification/count")
    fun getNotificationCount(
            @Query("access_token") accessToken: String
    ): Observable<NotificationCountResponse>

    /**
     * Mirrors getNotificationCount for the message path and returns MessageCountResponse.
     */
    @GET("message/count")
    fun getMessageCount(
            @Query("access_token") accessToken: String
    ): Observable<MessageCountResponse>

    /**
     * Sends the device registration body and ignores any result shape beyond a raw JsonObject.
     */
    @POST("registerFCM")
    fun registerFCM(@Body fcmTokenRegisterModel: FcmTokenRegisterModel): Observable<JsonObject>


    /* -------- Messages ------- */
    @GET("conversations")
    fun getAllConversation(@Query("access_token") accessToken: String,
                           @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int): Observable<ConversationResponseModel>

    /**
     * Adds user_id to the usual token and paging queries, so the page returned is scoped to one
     * conversation partner.
     */
    @GET("message")
    fun getMessages(@Query("access_token") accessToken: String,
                    @Query("user_id") userId: String,
                    @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int): Observable<MessageResponseModel>

    /**
     * Same relative path as getMessages; POST with a body sends instead of reading, so the verb
     * alone separates the two calls.
     */
    @POST("message")
    fun sendMessage(@Body messageSendRequestModel: MessageSendRequestModel): Observable<JsonObject>

    /* -------- COMMENTS ------- */
    @POST("comment")
    fun comment(@Body addCommentModel: AddCommentModel): Observable<JsonObject>

    /**
     * The time-tracking payload goes in the body, and the result is an untyped JsonObject.
     */
    @POST("user/timespent/track")
    fun trackTimeSpentByUser(@Body timeSpentModel: TimeSpentModel): Observable<JsonObject>

    /**
     * postId is URL-encoded and substituted into the path segment, while the token and paging
     * values go in the query string.
     */
    @GET("comment/{postId}")
    fun getPostComments(@Path("postId") postId: String,
                        @Query("access_token") accessToken: String,
                        @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int): Observable<CommentsModel>

    /**
     * The token is nullable; Retrofit leaves a null query parameter out of the URL entirely, so a
     * null token sends only comment_id.
     */
    @GET("/comment/details/reply")
    fun getCommentReplies(@Query("access_token") accessToken: String?,
                          @Query("comment_id") comment_id: String): Observable<CommentsRepliesModel>

    /* -------- Feed Posts ------- */
    @GET("/feeds")
    fun getFeedPosts(@Query("access_token") accessToken: String,
                          @Query("page_no") page_no: Int,@Query("page_size") page_size: Int): Observable<FeedPostModel>

    //Claps
    @POST("clap")
    fun clapPost(@Body postClapModel: PostClapModel): Observable<JsonObject>

    /**
     * Same null-token rule as getCommentReplies; postId fills the path and page_no with page_size
     * select the page of clap details.
     */
    @GET("/claps/{post_id}")
    fun getClapsForThePost(
        @Path("post_id") postId: String,
        @Query("access_token") accessToken: String?,
        @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int
    ): Observable<ClapsDetailsModel>

    //Bookmarks
    @POST("bookmark")
    fun bookMarkPost(@Body postBookMarkModel: PostBookMarkModel): Observable<JsonObject>

    /**
     * Returns a Flowable rather than an Observable; either emits one parsed response and
     * completes, or signals an error when the call or parsing fails.
     */
    @GET("/your_bookmarks")
    fun getPostsFromBookmarks(@Query("access_token") accessToken: String,
                              @Query("page_no") pageNo: Int,
                              @Query("page_size") pageSize: Int): Flowable<DiscoverPostModel>

    /**
     * userId defaults to null, and a null query is dropped from the URL, so callers that omit it
     * send only the token and paging values.
     */
    @GET("/user_share")
    fun getPostsCreatedByUser(@Query("access_token") accessToken: String,
                              @Query("page_no") pageNo: Int,
                              @Query("page_size") pageSize: Int,
                              @Query("user_id") userId: String? = null): Flowable<DiscoverPostModel>

    /**
     * Same paging pattern and DiscoverPostModel result as the bookmarks and user-share lists.
     */
    @GET("/your_claps")
    fun getPostsFromClaps(@Query("access_token") accessToken: String,
                          @Query("page_no") pageNo: Int,
                          @Query("page_size") pageSize: Int): Flowable<DiscoverPostModel>

    /**
     * Shares DiscoverPostModel with the other list calls, so one adapter model can render any of
     * them.
     */
    @GET("/following")
    fun getPostsFromFollowedUsers(@Query("access_token") accessToken: String,
                          @Query("page_no") pageNo: Int,
                          @Query("page_size") pageSize: Int): Flowable<DiscoverPostModel>

    /* ------ Plan Activity -------- */
    @PUT("editPost")
    fun editActivityPost(@Body editActivityModel: EditActivityModel): Observable<JsonObject>

    /**
     * Retrofit's DELETE annotation allows no body, so the generic HTTP annotation with hasBody set
     * to true sends a DELETE that still carries the JSON DeletePostRequestModel.
     */
    @HTTP(method = "DELETE", path = "post", hasBody = true)
    fun deletePost(@Body deletePostRequestModel: DeletePostRequestModel): Observable<DeletePostResponseModel>

    /**
     * The report body is serialized as JSON and the reply parsed into ReportPostResponseModel.
     */
    @POST("report")
    fun reportPost(@Body reportPostRequestModel: ReportPostRequestModel) : Observable<ReportPostResponseModel>

    /**
     * Creates the planned activity from the PublishPostActivityModel body; the result is a raw
     * JsonObject.
     */
    @POST("plan_activity")
    fun planActivity(@Body publishPostActivityModel: PublishPostActivityModel): Observable<JsonObject>

    /**
     * PUT, so it acts as an update of an existing plan; the reply is typed as
     * ActivityEditResponseModel.
     */
    @PUT("update_planned_activity")
    fun updatePlannedActivity(@Body updateActivityModel: UpdateActivityModel) : Observable<ActivityEditResponseModel>

    /**
     * Same routines path as getAllRoutines; this variant adds plan_date, sent as the exact string
     * the caller formats.
     */
    @GET("routines")
    fun getRoutines(@Query("access_token") accessToken: String,
                    @Query("plan_date") planDate :String): Observable<RoutineModelResponse>

    /**
     * The routine and activity identifiers travel in the DeleteActivityFromRoutineModel body, and
     * the call is a POST rather than a DELETE.
     */
    @POST("removeActivityFromRoutine")
    fun removeActivityFromRoutine(@Body deleteActivityFromRoutineModel: DeleteActivityFromRoutineModel): Observable<JsonObject>

    /**
     * Fetches one post by post_id in the query string rather than in the path, unlike
     * getPostComments.
     */
    @GET("/post")
    fun getPostById(@Query("access_token") accessToken: String,
                    @Query("post_id") postId: String): Observable<PostModel>

    /**
     * Root-relative path; the coin grant request goes in the body and the result is a raw
     * JsonObject.
     */
    @POST("/add_coins_android")
    fun addCoins(@Body addCoinRequestModel: AddCoinRequestModel): Observable<JsonObject>

    /* ------- SEARCH ---------*/
    @POST("users/query/new")
    fun searchUser(@Body searchUserRequestModel: SearchUserRequestModel): Observable<SearchUserResponseModel>

    /**
     * Search criteria go in the POST body, so nothing about the query appears in the URL.
     */
    @POST("search/query")
    fun searchByAgeGroup(@Body searchRequestModel: SearchRequestModel): Observable<SearchResponseModel>

    /* ------ HOW IT'S MADE ------- */
    @POST("share")
    fun uploadExperience(@Body hostExperience: HostExperience): Observable<JsonObject>
    /**
     * Latitude and longitude are strings sent as given, so the caller decides their format and
     * precision before the call.
     */
    @GET("hosted_events")
    fun getHostedEvents(@Query("access_token") accessToken: String,
                        @Query("latitude") latitude: String,
                        @Query("longitude") longitude: String,
                        @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int): Observable<HostedEventModel>

    /**
     * Uses the singular routine path with PUT, distinct from the plural routines path used for
     * listing and creating.
     */
    @PUT("routine")
    fun editRoutineName(@Body editRoutineModel: EditRoutineModel): Observable<JsonObject>
    /**
     * Shares both request and response types with getCalendarPlans; only the path decides which
     * calendar data the server returns.
     */
    @POST("getCalendarPosts")
    fun getCalendarPosts(@Body getCalendarPostRequestModel: GetCalendarPostRequestModel): Observable<GetCalendarPostModel>

    /**
     * Same GetCalendarPostRequestModel body and GetCalendarPostModel result as getCalendarPosts.
     */
    @POST("getCalendarPlans")
    fun getCalendarPlans(@Body getCalendarPostRequestModel: GetCalendarPostRequestModel): Observable<GetCalendarPostModel>

    /**
     * Same endpoint as getLatestActivityPosts, but sends page_no and page_size to request a
     * specific page.
     */
    @GET("/foryou/getLatestActivities")
    fun getLatestActivity(@Query("access_token") accessToken: String,
                          @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int): Flowable<LatestActivitiesModel>

    /**
     * Sends no paging queries, so the page chosen is whatever the server applies when they are
     * absent.
     */
    @GET("/foryou/getLatestActivities")
    fun getLatestActivityPosts(@Query("access_token") accessToken: String): Flowable<LatestActivitiesModel>

    /**
     * Token-only GET whose suggestions come back as SuggestedContactsModel, the same type
     * getFbSuggestions uses.
     */
    @GET("suggestionsContact")
    fun getSuggestionsContact(@Query("access_token") accessToken: String): Observable<SuggestedContactsModel>

    /**
     * Relative path, whereas syncFbContacts is root-relative; both send a SyncContactsModel body.
     */
    @POST("syncContacts")
    fun syncContacts(@Body syncContactsModel: SyncContactsModel): Observable<JsonObject>

    /**
     * Same result model as getSuggestionsContact, read from a separate path.
     */
    @GET("suggestionsContactFb")
    fun getFbSuggestions(@Query("access_token") accessToken: String): Observable<SuggestedContactsModel>

    /**
     * Same body type as syncContacts, posted to a root-relative path.
     */
    @POST("/syncFbContacts")
    fun syncFbContacts(@Body syncContactsModel: SyncContactsModel): Observable<JsonObject>

    /**
     * Both payment calls return raw JsonObjects, so status fields are read by key at the call
     * site.
     */
    @POST("/checkPaymentStatus")
    fun checkPaymentStatus(@Body checkPaymentStatusModel: CheckPaymentStatusModel): Observable<JsonObject>

    /**
     * The purchase data to validate is taken from the SubscriptionModel body.
     */
    @POST("/validatePurchaseAndroid")
    fun validatePurchaseAndroid(@Body subscriptionModel: SubscriptionModel): Observable<JsonObject>

    /**
     * Reuses ConversationResponseModel from getAllConversation, so both lists parse into the same
     * model.
     */
    @GET("/admin_conversations")
    fun getAdminConversation(@Query("access_token") accessToken: String,
                           @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int): Observable<ConversationResponseModel>

    /**
     * Reuses MessageResponseModel from getMessages but needs no user_id, since no conversation
     * partner is passed.
     */
    @GET("/adminmessages")
    fun getAdminMessages(@Query("access_token") accessToken: String,
                    @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int): Observable<MessageResponseModel>

    /**
     * Token-only count request returning AdminMessagesCountModel.
     */
    @GET("/adminMessages/count")
    fun getAdminMessagesCount(
        @Query("access_token") accessToken: String
    ): Observable<AdminMessagesCountModel>

    /**
     * Sends the message body to the same path that getAdminMessages reads under a different
     * capitalization; paths are matched exactly as written.
     */
    @POST("/adminMessages")
    fun sendMessageToAdmin(@Body sendMessageToAdmin: SendMessageToAdmin): Observable<JsonObject>

    /**
     * A null token is dropped from the query, leaving a bare request to /children.
     */
    @GET("/children")
    fun getChildData(@Query("access_token") accessToken: String?): Observable<ChildrenDataResponse>

    /**
     * Registers the child from the AddChildRequest body and returns a raw JsonObject.
     */
    @POST("/registerChild")
    fun addChild(@Body addChildRequestModel: AddChildRequest): Observable<JsonObject>

    /**
     * Update counterpart of addChild, posting an UpdateChildRequest body.
     */
    @POST("/child_update")
    fun updateChild(@Body updateChildRequest: UpdateChildRequest): Observable<JsonObject>

    /**
     * Same bodied-DELETE technique as deletePost, and it parses the reply into the same
     * DeletePostResponseModel.
     */
    @HTTP(method = "DELETE", path = "child", hasBody = true)
    fun deleteChild(@Body deleteChildRequestModel: DeleteChildRequestModel): Observable<DeletePostResponseModel>

    /**
     * The trailing slash is kept as written, and conversationId is URL-encoded into the path
     * before the status body is sent.
     */
    @POST("update_message_status/{conversation_id}/")
    fun updateMessageStatus(
        @Path("conversation_id") conversationId: String,
        @Body updateStatusRequest: UpdateStatusRequest
    ): Observable<JsonObject>

    /**
     * Same UpdateStatusRequest body as updateMessageStatus, with the id placed in the path.
     */
    @POST("updateAdminMessageSeen/{id}/")
    fun updateAdminMessageSeen(@Path("id") id: String, @Body updateStatusRequest: UpdateStatusRequest): Observable<JsonObject>

    /**
     * userId fills the path; the UpdateCountModel body says which count to change.
     */
    @POST("/update_user/{user_id}/")
    fun updateMessageORNotification(
        @Path("user_id") userId: String,
        @Body updateCountModel: UpdateCountModel
    ): Observable<JsonObject>

    /**
     * Account-level actions travel in the AccountActionModel body to a root-relative path.
     */
    @POST("/account_action")
    fun accountActions(@Body accountActionModel: AccountActionModel): Observable<JsonObject>

    /**
     * Parses into FeedPostModel, the same type as getFeedPosts, and a null token is omitted from
     * the query.
     */
    @GET("/recommended_coins_content")
    fun getRecommendedCoinsContent(@Query("access_token") accessToken: String?): Observable<FeedPostModel>

    /**
     * Returns DiscoverPostModel like the bookmark and clap lists, but sends no paging values.
     */
    @GET("/purchased_contents")
    fun getPurchaseContent(@Query("access_token") accessToken: String?): Observable<DiscoverPostModel>

    /**
     * Token-only GET returning MyFollowingModel, a different model from the paged FollowingModel
     * lists.
     */
    @GET("my_followings")
    fun getMyFollowings(@Query("access_token") accessToken: String): Observable<MyFollowingModel>

    /**
     * Recommendation changes are sent in the body; the result is untyped.
     */
    @POST("/updateRecommendation")
    fun updateRecommendation(@Body updateRecommendationModel: UpdateRecommendationModel): Observable<JsonObject>

    /**
     * Token-only request returning SuggestionsParentsToFollow.
     */
    @GET("/suggestions_parents_to_follow")
    fun suggestionsParentsToFollow(@Query("access_token") accessToken: String): Observable<SuggestionsParentsToFollow>

    /**
     * Takes no parameters and expects a top-level JSON array, parsed straight into a List of
     * CategoriesModel.
     */
    @GET("/categories")
    fun getAllCategory(): Flowable<List<CategoriesModel>>

    /**
     * Raw JsonObject result, like the other update calls.
     */
    @POST("/updateParentsSuggestionsRecommendation")
    fun updateParentsSuggestionsRecommendation(@Body updateParentsSuggestionsRecommendation: UpdateParentsSuggestionsRecommendation):
            Observable<JsonObject>

    /**
     * Query names mix ageGroup and date_time as written; each must match the server's key exactly,
     * since Retrofit sends them verbatim.
     */
    @GET("/todayRecommendation")
    fun getTodayRecommendation(@Query("access_token") accessToken: String?,
                               @Query("date_time") dateTime: String,
                               @Query("ageGroup") ageGroup: String): Observable<TodayRecommendationModel>

    /**
     * Standard token and paging pattern, parsed into RecommendedPostModel.
     */
    @GET("/recommendations")
    fun getRecommendedPosts(@Query("access_token") accessToken: String,
                               @Query("page_no") page_no: Int,@Query("page_size") page_size: Int): Observable<RecommendedPostModel>


    /**
     * Both token and post_id are required non-null strings here.
     */
    @GET("/suggested_tag")
    fun getSuggestedTag(@Query("access_token") accessToken: String,
                        @Query("post_id") postId: String): Observable<SuggestedTagModel>

    /**
     * Same parameters and result type as getPostByCategory; Retrofit appends queries in
     * declaration order, so category_id sits between page_no and page_size in the URL.
     */
    @GET("/howAppWithoutPaidContent")
    fun getLibraryContentByCategory(@Query("access_token") accessToken: String,
                              @Query("page_no") pageNo: Int,
                              @Query("category_id") category_id: String,
                              @Query("page_size") pageSize: Int): Flowable<DiscoverPostModel>

    /**
     * Identical signature to getLibraryContentByCategory; only the path selects which set of posts
     * comes back.
     */
    @GET("/paid_stories")
    fun getPostByCategory(@Query("access_token") accessToken: String,
                          @Query("page_no") pageNo: Int,
                          @Query("category_id") category_id: String,
                          @Query("page_size") pageSize: Int): Flowable<DiscoverPostModel>

    /**
     * Pages through icons with the usual token and paging queries.
     */
    @GET("icons")
    fun getIcons(@Query("access_token") accessToken: String,
                          @Query("page_no") pageNo: Int,
                          @Query("page_size") pageSize: Int): Observable<IconModel>

    /**
     * Like getAllCategory, takes nothing and expects a top-level JSON array.
     */
    @GET("/allthemes")
    fun getAllThemes(): Flowable<List<ThemesModel>>

    /**
     * The deep-link data is posted in the StoreDeepLinkModel body.
     */
    @POST("store_deep_link")
    fun storeDeepLink(@Body storeDeepLinkModel: StoreDeepLinkModel): Observable<JsonObject>

    /**
     * Token and userId are both nullable, and each is dropped from the query when null.
     */
    @GET("follower_list")
    fun getFollowersList(@Query("access_token") accessToken: String?,
                         @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int,
                         @Query("user_id") userId: String?): Observable<FollowingModel>

    /**
     * Same parameters and FollowingModel result as getFollowersList.
     */
    @GET("following_list")
    fun getFollowingList(@Query("access_token") accessToken: String?,
                         @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int,
                         @Query("user_id") userId: String?): Observable<FollowingModel>

    /**
     * The search text is URL-encoded into the query parameter, so spaces and symbols are safe to
     * pass.
     */
    @GET("/search_follower_list")
    fun searchFollowerList(@Query("access_token") accessToken: String?,
                           @Query("user_id") userId: String?,
                           @Query("query") query: String,
                           @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int): Observable<FollowingModel>

    /**
     * Following-side twin of searchFollowerList with the same parameters and result.
     */
    @GET("/search_following_list")
    fun searchFollowingList(@Query("access_token") accessToken: String?,
                            @Query("user_id") userId: String?,
                            @Query("query") query: String,
                            @Query("page_no") pageNo: Int,@Query("page_size") pageSize: Int): Observable<FollowingModel>

    /**
     * Marks a post done through the MarkDonePostRequest body.
     */
    @POST("/mark_done_post")
    fun markPostAsDone(@Body markDonePostRequest: MarkDonePostRequest): Observable<JsonObject>

    /**
     * Token-only GET returning LessonModel.
     */
    @GET("allLessons")
    fun getAllLesson(@Query("access_token") accessToken: String): Observable<LessonModel>

    /**
     * Creates a lesson from CreateLessonModel; any new identifier must be read from the raw
     * JsonObject.
     */
    @POST("createLesson")
    fun createLesson(@Body createLessonModel: CreateLessonModel): Observable<JsonObject>

    /**
     * Renames a lesson through the EditLessonTitleModel body.
     */
    @POST("editTitle")
    fun editLessonTitle(@Body editLessonTitleModel: EditLessonTitleModel): Observable<JsonObject>

    /**
     * Sends no token or other parameter and parses the reply into GuestLoginResponse.
     */
    @GET("get_temp_token")
    fun getTemporaryToken(): Observable<GuestLoginResponse>

    /**
     * Bodied DELETE like deletePost, carrying DeleteLessonRequestModel.
     */
    @HTTP(method = "DELETE", path = "deleteLesson", hasBody = true)
    fun deleteLessonPlan(@Body deleteLessonRequestModel: DeleteLessonRequestModel): Observable<JsonObject>

    /**
     * Links a post to a lesson through the request body.
     */
    @POST("addPostToLesson")
    fun addPostToLesson(@Body addPostToLessonRequestModel: AddPostToLessonRequestModel): Observable<JsonObject>

    /**
     * Reverse of addPostToLesson, also a POST rather than a DELETE.
     */
    @POST("removePostFromLesson")
    fun removePostFromLesson(@Body removePostFromLessonRequestModel: RemovePostFromLessonRequestModel): Observable<JsonObject>

    /**
     * Adds the handle from InstaTwitterAddModel to a root-relative path.
     */
    @POST("/addUsername")
    fun addUsername(@Body instaTwitterAddModel: InstaTwitterAddModel): Observable<JsonObject>

    /**
     * Removal counterpart of addUsername.
     */
    @POST("/removeUsername")
    fun removeUsername(@Body instaTwitterRemoveModel: InstaTwitterRemoveModel): Observable<JsonObject>

    /**
     * Shares the routines path with the two GET calls; POST with a body creates a routine instead
     * of listing.
     */
    @POST("routines")
    fun createRoutine(@Body createRoutineModel: CreateRoutineModel): Observable<JsonObject>

    /**
     * Bodied DELETE carrying DeleteRoutineModel.
     */
    @HTTP(method = "DELETE", path = "deleteRoutine", hasBody = true)
    fun deleteRoutine(@Body deleteRoutineModel: DeleteRoutineModel): Observable<JsonObject>

    /**
     * Same path as getRoutines without plan_date, so the server receives only the token.
     */
    @GET("routines")
    fun getAllRoutines(@Query("access_token") accessToken: String): Observable<RoutineModelResponse>

    /**
     * Same filter path and body as filterLatestActivitiesNew, but parsed into DiscoverPostModel.
     */
    @POST("filter")
    fun filterActivities(@Body filterActivitiesModel: FilterActivitiesModel)
    : Flowable<DiscoverPostModel>

    /**
     * Identical endpoint, body and result type to filterLatestActivities.
     */
    @POST("foryou/filter")
    fun filterForYouActivities(@Body filterActivitiesModel: FilterActivitiesModel): Flowable<LatestActivitiesModel>


    /**
     * Same path as getForYouPostsByCategory, without paging values.
     */
    @GET("/foryou/activity")
    fun getForYouPosts (@Query("access_token") accessToken: String,
                        @Query("type") type: String) : Flowable<ForYouPostModel>

    /**
     * Adds page_no and page_size to the same type query.
     */
    @GET("/foryou/activity")
    fun getForYouPostsByCategory (@Query("access_token") accessToken: String,
                                  @Query("type") type: String,
                                  @Query("page_no") page_no: Int,
                                  @Query("page_size") pageSize: Int
    ) : Flowable<ForYouPostModel>


    /**
     * Posts to the plain filter path but parses into LatestActivitiesModel, so the reply must fit
     * that shape.
     */
    @POST("filter")
    fun filterLatestActivitiesNew(@Body filterActivitiesModel: FilterActivitiesModel): Flowable<LatestActivitiesModel>

    /**
     * Same request and result as filterForYouActivities.
     */
    @POST("foryou/filter")
    fun filterLatestActivities(@Body filterActivitiesModel: FilterActivitiesModel): Flowable<LatestActivitiesModel>


    /**
     * The clap goes through a generic update path with AddClapToCommentModel as the body.
     */
    @POST("/comment/update")
    fun addClapToComment(@Body addClapToCommentModel: AddClapToCommentModel): Observable<JsonObject>

    /**
     * Reply-level counterpart of addClapToComment.
     */
    @POST("/comment/reply/update")
    fun addClapToCommentReply(@Body addClapToCommentReplyModel: AddClapToCommentReplyModel): Observable<JsonObject>

    /**
     * The reply text and target comment travel in the body.
     */
    @POST("/comment/reply")
    fun addReplyToComment(@Body addReplyToCommentModel: AddReplyToCommentModel): Observable<JsonObject>

    /**
     * Reuses AddClapToCommentModel as the request body to list clapping users.
     */
    @POST("/comment/clap_users")
    fun getClapUserForComment(@Body addClapToCommentModel: AddClapToCommentModel): Observable<CommentClapsDetailsModel>

    /**
     * Same idea for replies, reusing AddClapToCommentReplyModel.
     */
    @POST("/comment/reply/clap_users")
    fun getClapUserForCommentReply(@Body addClapToCommentReplyModel: AddClapToCommentReplyModel)
    : Observable<CommentClapsDetailsModel>

    /**
     * Same body as addClapToComment, so a caller must pick the right method, since the body alone
     * does not separate add from remove.
     */
    @POST("/comment/removeclaps")
    fun removeClapFromComment(@Body addClapToCommentModel: AddClapToCommentModel): Observable<JsonObject>

    /**
     * Reply counterpart of removeClapFromComment.
     */
    @POST("/comment/reply/removeclaps")
    fun removeClapFromCommentReply(@Body addClapToCommentReplyModel: AddClapToCommentReplyModel)
    : Observable<JsonObject>

    /**
     * Deletes a reply by POST, reusing the reply clap body model.
     */
    @POST("/comment/reply/delete")
    fun deleteCommentReply(@Body addClapToCommentReplyModel: AddClapToCommentReplyModel): Observable<JsonObject>

    /**
     * Relative path, unlike the root-relative reply delete, so the two resolve differently
     * whenever the base URL has a path.
     */
    @POST("comment/delete")
    fun deleteComment(@Body commentDeleteRequestModel: CommentDeleteRequestModel): Observable<JsonObject>

}
