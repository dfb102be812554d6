/*
 * Holds profile, feed, messaging, lesson, payment and social-account state for profile screens and
 * loads it through ProfileRepository. Most methods follow one pattern: take a repository
 * Observable, run it on schedulerProvider.io(), observe on schedulerProvider.ui(), and turn the
 * result into a value in a MutableLiveData field that the UI observes. These values are often
 * "success"/"error" strings or 0/1 codes. Paged lists come from LivePagedListBuilder over data
 * source factories, and refresh or refreshRecomm invalidate the current source so the list
 * reloads. One-off requests go into the injected compositeDisposable, which
 * clearCompositeDisposable can empty; the 20-second count polls go into a second container, and
 * onCleared disposes both.
 */
package com.quavevik.howApp.ui.profile

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.quavevik.howApp.entity.AccountActionModel
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.LessonModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.entity.ProfileModel
import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.entity.SubscriptionModel
import com.quavevik.howApp.entity.UpdateCountModel
import com.quavevik.howApp.ui.dashboard.ItemFeedDataSourceFactory
import com.quavevik.howApp.ui.dashboard.ItemRecommendedDataSourceFactory
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.SchedulerProvider
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.jetbrains.anko.doAsync

/**
 * Each one-off request adds its subscription to compositeDisposable. Once onCleared has disposed
 * that container, RxJava disposes anything added to it at once, so requests started after that
 * deliver nothing.
 */
class ProfileViewModel @Inject constructor(
        val app: Application,
        val profileRepository: ProfileRepository,
        val schedulerProvider: SchedulerProvider,
        val compositeDisposable: CompositeDisposable
) : AndroidViewModel(app) {
    /**
     * Null until fetchAllFeedPostsFromDb assigns the stored feed; no other method in this class
     * sets it.
     */
    var feedPostResponse: LiveData<PagedList<RecommendedPostLists>>? = null
    /**
     * A plain flag with no observers; only setLoading changes it here, so callers decide what it
     * means.
     */
    var isLoading = false

    /**
     * The property isLoading already compiles to a JVM setter named setLoading, so this function
     * needs another JVM name to avoid a clashing signature; Kotlin callers still write
     * setLoading(value).
     */
    @JvmName("setLoadingOf")
    fun setLoading(value: Boolean) { isLoading = value }
    /**
     * Both outcomes of getProfileClapDataFromServer and getProfileActivitiesDataFromServer reset
     * it to false; nothing in this class sets it to true.
     */
    var isLoadingProfileData = false
    /**
     * Null until uploadMedia succeeds, then the _id from the upload response's extras; each later
     * successful upload overwrites it.
     */
    var mediaId: String? = null

    /**
     * Renamed on the JVM because the getter of the mediaId property already uses the name
     * getMediaId.
     */
    @JvmName("mediaIdOf")
    fun getMediaId() = mediaId
    val listOfPosts: MutableList<DiscoverPostList> = ArrayList()
    /**
     * Starts as the extras of a default ProfileModel. Each successful fetchUserProfile replaces it
     * for any requested user, not only the signed-in one.
     */
    var profileData = ProfileModel().extras

    /**
     * Renamed on the JVM because the profileData property's getter already uses the name
     * getProfileData.
     */
    @JvmName("profileDataOf")
    fun getProfileData() = profileData
    /**
     * Set to "success" only after profileData has been replaced, so profileData is already current
     * when observers are notified.
     */
    val userInfoFetched = MutableLiveData<String>()
    val followResponse = MutableLiveData<String>()
    /**
     * Holds the unread notification count as a string; only getNotificationCount writes it.
     */
    val notificationCountResponse = MutableLiveData<String>()
    /**
     * Gets "success" or "error" from uploadMedia.
     */
    var toastMessage = MutableLiveData<String>()

    /**
     * Renamed on the JVM because the toastMessage property's getter already uses the name
     * getToastMessage.
     */
    @JvmName("toastMessageOf")
    fun getToastMessage() = toastMessage
    var postDetails = MutableLiveData<PostModel>()
    /**
     * Read once when the ViewModel is created, so a token stored later is not seen through this
     * field. fetchProfileData and uploadMedia read the repository again on each call.
     */
    val accessToken = profileRepository.getAccessToken()

    @JvmName("accessTokenOf")
    fun getAccessToken() = accessToken
    /**
     * Also read once at construction and not refreshed afterwards.
     */
    val listOfCategory = profileRepository.getSharedPreferenceData()
    /**
     * Starts as an empty MutableLiveData and is replaced by each fetchProfileData call. Observers
     * attached to an earlier instance keep watching that instance, so they must observe again
     * after a fetch.
     */
    var itemPagedList: LiveData<PagedList<DiscoverPostList>>? = MutableLiveData()
    /**
     * Replaced by each getFeedPosts call; the same re-observe rule applies.
     */
    var feedItemPagedList: LiveData<PagedList<RecommendedPostLists>>? = MutableLiveData()
    /**
     * Replaced by each getRecommendedPosts call; the same re-observe rule applies.
     */
    var recommendedItemPagedList: LiveData<PagedList<RecommendedPostLists>>? = MutableLiveData()

    /**
     * Gets "success" for response code 0 and "error" on failure, from sendMessage.
     */
    var messageSendResponse = MutableLiveData<String>()
    /**
     * Gets the unread message count as a string, only when the response code is 0.
     */
    var messageCountResponse = MutableLiveData<String>()
    var allNotifications = MutableLiveData<String>()

    /**
     * Renamed on the JVM because the allNotifications property's getter already uses the name
     * getAllNotifications.
     */
    @JvmName("allNotificationsOf")
    fun getAllNotifications() = allNotifications
    var allMessageNotifications = MutableLiveData<String>()
    val deletePostResponse = MutableLiveData<String>()
    /**
     * Gets 1 after editProfile succeeds and 0 after it fails.
     */
    val profileEditSuccess = MutableLiveData<Int>()

    /**
     * Renamed on the JVM because the profileEditSuccess property's getter already uses the name
     * getProfileEditSuccess.
     */
    @JvmName("profileEditSuccessOf")
    fun getProfileEditSuccess() = profileEditSuccess
    val getAllLessonResponse = MutableLiveData<LessonModel>()
    val createLessonResponse = MutableLiveData<String>()
    var topicMessageSendResponse = MutableLiveData<String>()
    var recommendedPostResponse = MutableLiveData<List<RecommendedPostLists>>()
    var listOfClapUserData=MutableLiveData<List<DiscoverPostList>>()
    var listOfActivitiesData=MutableLiveData<DiscoverPostModel>()
    /**
     * Separate from the injected compositeDisposable, so clearCompositeDisposable leaves the
     * interval polls added here running; onCleared disposes them.
     */
    val disposable=CompositeDisposable()
    /**
     * Gets 0 on success and 1 on failure, the reverse of profileEditSuccess.
     */
    var updateRecommendedResponse = MutableLiveData<Int>()
    /**
     * Gets 0 on success and 1 on failure from validatePurchaseSubscription.
     */
    var validateSubscriptionResponse = MutableLiveData<Int>()
    /**
     * Gets 0 on success and 1 on failure from accountActions.
     */
    var accountActionResponse = MutableLiveData<Int>()
    /**
     * Gets "success" for code 0; otherwise it holds the server's message, or "Error occurred" when
     * the request fails.
     */
    var checkPaymentStatusResponse = MutableLiveData<String>()
    /**
     * Created once per ViewModel and shared by getFeedPosts and refresh. refresh reaches the live
     * data source through this factory's mutableLiveData.
     */
    val itemFeedDataSourceFactory = ItemFeedDataSourceFactory(profileRepository)
    /**
     * Created once and shared by getRecommendedPosts and refreshRecomm in the same way.
     */
    val itemRecommendedDataSourceFactory = ItemRecommendedDataSourceFactory(profileRepository)
    var conentFromInsta =  MutableLiveData<String>()
    var instaUserName =  MutableLiveData<String>()

    /**
     * Renamed on the JVM because the conentFromInsta property's getter already uses the name
     * getConentFromInsta.
     */
    @JvmName("conentFromInstaOf")
    fun getConentFromInsta() = conentFromInsta
    /**
     * Renamed on the JVM because the instaUserName property's getter already uses the name
     * getInstaUserName.
     */
    @JvmName("instaUserNameOf")
    fun getInstaUserName() = instaUserName
    /**
     * Holds extras.count from getTotalPublishPostCount.
     */
    val totalCount = MutableLiveData<Long>()

    fun getUserName(): String? {
        return profileRepository.getUsername()
    }

    fun getActivityFromDrafts(): LiveData<List<CreateActivityModel>> {
        return profileRepository.getActivityFromDrafts()
    }
    /**
     * Without the new name, the property getter would compile to getActivityFromDrafts and clash
     * with the function above. Every read calls the repository again.
     */
    @get:JvmName("activityFromDraftsOf")
    val activityFromDrafts get() = getActivityFromDrafts()

    /**
     * Runs on the calling thread; no scheduler is applied here.
     */
    fun getAllDraftActivitiesCount(): Int {
        return profileRepository.getAllDraftActivitiesCount()
    }
    /**
     * Renamed for the same clash with getAllDraftActivitiesCount; every read queries the
     * repository on the calling thread.
     */
    @get:JvmName("allDraftActivitiesCountOf")
    val allDraftActivitiesCount get() = getAllDraftActivitiesCount()

    /**
     * Fetches page 1 with 10 items only to read extras.count, the total for this type and user,
     * into totalCount. Errors only print, so totalCount keeps its last value.
     */
    fun getTotalPublishPostCount(type: String, userId: String?){
        compositeDisposable.add(
                profileRepository.getProfileData(type, 1, 10, userId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onNext = {
                                    totalCount.value = it.extras.count
                                },
                                onError = { it.printStackTrace() }
                        )
        )
    }

    /**
     * Each call builds a new factory and paged list: pages of 10, placeholders off, so the list
     * grows only as pages load. The access token is read again here, and !! throws
     * NullPointerException if none is stored.
     */
    fun fetchProfileData(type: String, userId: String?, userActionViewModel: UserActionViewModel, caller: String) {
        val itemDataSourceFactory = ItemProfileDataSourceFactory(profileRepository, profileRepository.getAccessToken()!!, type, userId, caller,
                userActionViewModel)
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(10)
                .build()
        itemPagedList = LivePagedListBuilder(itemDataSourceFactory, config).build()
    }
    /**
     * Requests one page of 10 for pageKey and replaces listOfClapUserData with that page's posts.
     * Observers therefore see only the latest page and must gather earlier pages themselves.
     */
    fun getProfileClapDataFromServer(type: String, userId: String?, pageKey: Int, userActionViewModel: UserActionViewModel, caller: String) {
        Log.i("wpeoirwporwq", pageKey.toString())

        // Neither container tracks this subscription, so clearCompositeDisposable and onCleared do
        // not cancel it.
        profileRepository.getProfileData(type, pageKey, 10, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { error ->
                            isLoadingProfileData = false
                            Log.i("xmcvnvxm", "eror " + error.message)
                            error.printStackTrace()
                        },
                        onNext = { clapUserdata ->
                            Log.i("xmcvnvxm", "notEMpty")
                            isLoadingProfileData = false
                            listOfClapUserData.value = clapUserdata.extras.posts
                        }
                )

    }
    /**
     * Makes the same request as getProfileClapDataFromServer, but publishes the whole
     * DiscoverPostModel rather than only its posts. This subscription is not tracked either.
     */
    fun getProfileActivitiesDataFromServer(type: String, userId: String?, pageKey: Int, userActionViewModel: UserActionViewModel, caller: String) {
        Log.i("wpeoirwporwq", pageKey.toString())

        profileRepository.getProfileData(type, pageKey, 10, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { error ->
                            isLoadingProfileData = false
                            Log.i("xmcvnvxm", "eror " + error.message)
                            error.printStackTrace()
                        },
                        onNext = { posts ->
                            isLoadingProfileData = false
                            listOfActivitiesData.value = posts
                        }
                )
    }

    /**
     * With no argument the repository gets a null userId, and null also takes the caching branch
     * below, so a call without an id refreshes the stored profile.
     */
    fun fetchUserProfile(userId: String? = null) {
        compositeDisposable.add(
                profileRepository.getUserProfile(userId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = {
                                    // Only the signed-in user's own profile is cached locally
                                    if (userId == profileRepository.getSharedPreferences().getString(Constants.USER_ID, "") || userId == null) {
                                        Log.i("xcvxmvcxvc",it.extras.toString())
                                        // Copies the profile fields into shared preferences.
                                        // age_group and purchased_contents are lists, so Gson
                                        // turns them into JSON strings, which preferences can
                                        // hold.
                                        val editor = profileRepository.getSharedPreferences().edit()
                                        val gson = Gson()
                                        val ageGroup = gson.toJson(it.extras.age_group)
                                        val purchase_contends = gson.toJson(it.extras.purchased_contents)
                                        Log.i("cmvnvxsd", it.extras.age_group.toString())
                                        editor.putString(Constants.PROFILE_NAME, it.extras.name)
                                        editor.putString(Constants.PROFILE_ADDRESS, it.extras.address)
                                        editor.putString(Constants.PROFILE_TITLE, it.extras.title)
                                        editor.putString(Constants.PROFILE_URL, it.extras.url)
                                        editor.putString(Constants.SORT_ACTIVITY_BY_AGE_GROUP, ageGroup)
                                        editor.putString(Constants.PROFILE_IMAGE, it.extras.image)
                                        editor.putBoolean(Constants.PROFILE_IS_AMBASSADOR, it.extras.is_ambassador)
                                        editor.putInt(Constants.FOLLOWING_COUNT, it.extras.following_count)
                                        editor.putLong(Constants.TOTAL_COINS, it.extras.coins)
                                        editor.putString(Constants.PURCHASE_CONTENT_LIST, purchase_contends)
                                        editor.putLong(Constants.PUBLISHED_CONTENT_LIST, it.extras.post_count)
                                        // apply() updates the in-memory preferences at once and
                                        // writes to disk in the background.
                                        editor.apply()
                                    }
                                    profileData = it.extras
                                    userInfoFetched.postValue("success")
                                }
                        )
        )
    }

    /**
     * Publishes extras.count as a string; errors only print.
     */
    fun getNotificationCount() {
        compositeDisposable.add(
                profileRepository.getNotificationCount()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = {
                                    notificationCountResponse.value = it.extras.count.toString()
                                }
                        )
        )
    }

    /**
     * invert is passed straight to the repository. Response code 0 gives "success"; any other code
     * and any failure give "error".
     */
    fun follow(followId: String, invert: Boolean) {
        compositeDisposable.add(
                profileRepository.follow(followId, invert)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    followResponse.value = "error"
                                    it.printStackTrace()
                                },
                                onNext = {
                                    if (it.get("code").asInt == 0)
                                        followResponse.value = "success"
                                    else
                                        followResponse.value = "error"
                                }
                        )
        )
    }

    /**
     * A failure gives "error", but a response with a nonzero code leaves messageSendResponse
     * unchanged, so observers get no update in that case.
     */
    fun sendMessage(userId: String, message: String) {
        compositeDisposable.add(
                profileRepository.sendMessage(userId, message)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    messageSendResponse.value = "error"
                                    it.printStackTrace()
                                },
                                onNext = {
                                    if (it.get("code").asInt == 0)
                                        messageSendResponse.value = "success"
                                }
                        )
        )
    }

    /**
     * Here code is compared as a Long, while follow and createLesson read an Int from JSON.
     */
    fun getUnreadMessageCount() {
        compositeDisposable.add(
                profileRepository.getUnreadMessageCount()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = { response ->
                                    if (response.code == 0L)
                                        messageCountResponse.value = response.extras.count.toString()
                                }
                        )
        )
    }

    /**
     * The response is ignored; failures only print.
     */
    fun updateSeenStatus(userId: String, updateCountModel: UpdateCountModel) {
        compositeDisposable.add(
                profileRepository.updateSeenStatus(userId, updateCountModel)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = { }
                        )
        )
    }

    /**
     * Like sendMessage: "error" on failure, "success" for code 0, and no update for any other
     * code.
     */
    fun deletePost(postId: String) {
        compositeDisposable.add(
                profileRepository.deletePost(postId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    deletePostResponse.value = "error"
                                    it.printStackTrace()
                                },
                                onNext = {
                                    if (it.code == 0L)
                                        deletePostResponse.value = "success"
                                }
                        )
        )
    }

    /**
     * getTotalNotification and getTotalMessageNotification append repository Observables here;
     * nothing in this class removes entries, so the list grows with every call.
     */
    internal val requests = ArrayList<Observable<*>>()

    /**
     * Queues the notification-count request, then starts a poll held by disposable.
     * Observable.interval first emits after 20 seconds, not at once, and an error ends the poll
     * for good because the stream terminates after onError.
     */
    fun getTotalNotification() {
        requests.add(profileRepository.getNotificationCount())
        // Re-runs the queued count requests every 20 seconds
        disposable.add(
                Observable.interval(20, TimeUnit.SECONDS)
                        .flatMap {
                            // TotalNotificationLambda, given this ViewModel, maps each tick;
                            // flatMap merges the inner streams, so a slow tick can overlap the
                            // next.
                            TotalNotificationLambda(this).apply(it)
                        }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ },
                                { it.printStackTrace() }))

    }

    /**
     * Sends the file, the media type and the access token as separate request bodies, then stores
     * the returned id in mediaId.
     */
    fun uploadMedia(mediaFile: String, mediaType: String) {
        Log.i("weiorwoewe", mediaFile + " " + mediaType)
        val file = File(mediaFile)
        // Lowercased only for the MIME type; the mediaType text body below keeps the caller's
        // case.
        val type = mediaType.toLowerCase()

        // Builds the MIME type from the lowercased kind and the file extension: mediaType "Image"
        // with "/sdcard/a.PNG" gives "image/PNG". With no dot in the path, lastIndexOf returns -1
        // and the whole absolute path becomes the subtype.
        val fileRequestBody = RequestBody.create(MediaType.parse(type + "/" + file.absolutePath.substring(file.absolutePath.lastIndexOf(".") + 1)), file)

        val mediaTypeRequestBody = RequestBody.create(MediaType.parse("text/plain"), mediaType)

        // !! throws NullPointerException before any request is made if no token is stored.
        val token = RequestBody.create(MediaType.parse("text/plain"), profileRepository.getAccessToken()!!)

        // A response without extras._id makes onNext throw; RxJava passes that to onError, so
        // toastMessage becomes "error" and mediaId keeps its old value.
        compositeDisposable.add(
                profileRepository.getMediaId(token, fileRequestBody, mediaTypeRequestBody)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    toastMessage.value = "error"
                                    Log.i("weiorwoewe", it.message.toString())
                                    it.printStackTrace()
                                },
                                onNext = {
                                    mediaId = it.get("extras").asJsonObject.get("_id").asString
                                    toastMessage.value = "success"
                                }))
    }

    /**
     * Sets 1 on success and 0 on failure; failures are not logged.
     */
    fun editProfile(editProfile: EditProfile) {
        compositeDisposable.add(
                profileRepository.editProfile(editProfile)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    profileEditSuccess.value = 0
                                },
                                onNext = {
                                    profileEditSuccess.value = 1
                                }
                        )
        )
    }

    /**
     * postValue delivers the model later on the main thread; a nonzero code publishes nothing.
     */
    fun getAllLesson() {
        compositeDisposable.add(
                profileRepository.getAllLesson()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = {
                                    if (it.code == 0)
                                        getAllLessonResponse.postValue(it)
                                }
                        )
        )
    }

    /**
     * Both outcomes use postValue. Only code 0 gives "success"; other codes publish nothing.
     */
    fun createLesson(title: String) {
        compositeDisposable.add(
                profileRepository.createLesson(title)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    createLessonResponse.postValue("error")
                                    it.printStackTrace()
                                },
                                onNext = {
                                    if (it.get("code").asInt == 0)
                                        createLessonResponse.postValue("success")
                                }

                        )
        )
    }

    /**
     * Any emitted response counts as "success"; no code is checked.
     */
    fun sendTopicMessage(token: String, fcmModel: FcmModel) {
        compositeDisposable.add(
                profileRepository.sendTopicMessage(token, fcmModel)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    topicMessageSendResponse.value = "error"
                                    it.printStackTrace()
                                },
                                onNext = {
                                    topicMessageSendResponse.value = "success"
                                }
                        )
        )
    }

    /**
     * Publishes the model through postValue without checking any code; errors only print.
     */
    fun getPostDetailsById(postId: String) {
        compositeDisposable.add(
                profileRepository.getPostDetailsById(postId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = {
                                    postDetails.postValue(it)
                                    Log.i("ViewModel", "post details get result")
                                }
                        )
        )
    }

    /**
     * Runs on the calling thread with the nullable id passed through unchanged.
     */
    fun deleteActivityFromDb(id: Int?) {
        profileRepository.deleteActivityFromDB(id)
    }


    /**
     * Builds a new paged list over the shared recommended factory with 20-item pages; each call
     * replaces recommendedItemPagedList.
     */
    fun getRecommendedPosts() {
       val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .build()

        recommendedItemPagedList = LivePagedListBuilder(itemRecommendedDataSourceFactory, config).build()
    }


    /**
     * Builds a new paged list over the shared feed factory with 20-item pages; each call replaces
     * feedItemPagedList.
     */
    fun getFeedPosts() {
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .build()

        feedItemPagedList = LivePagedListBuilder(itemFeedDataSourceFactory, config).build()
    }

    /**
     * If no data source exists yet, mutableLiveData holds null and this does nothing. Otherwise
     * invalidation makes the paged list build a fresh source from the factory and reload from the
     * start.
     */
    fun refreshRecomm(){
        itemRecommendedDataSourceFactory.mutableLiveData.value?.invalidate()
    }

    /**
     * Same as refreshRecomm, for the feed factory.
     */
    fun refresh() {
        itemFeedDataSourceFactory.mutableLiveData.value?.invalidate()
    }

    /**
     * doAsync runs the deletion on a background thread and returns at once, so the caller is not
     * told when it finishes.
     */
    fun deleteFeedPostById(id: String) {
        doAsync {
            profileRepository.deleteFeedPostById(id)
        }
    }

    /**
     * Hands the counts as strings to the repository on a background thread and returns before the
     * write completes.
     */
    fun updateClapCount(clap: String, yourClapCount: String, postId: String) {
        doAsync {
            profileRepository.updateClapCount(clap, yourClapCount, postId)
        }
    }

    /**
     * Updates the stored follow state for every post by this author on a background thread; the
     * call returns at once.
     */
    fun updateFollowingState(isFollowed: Boolean, authorId: String) {
        doAsync {
            profileRepository.updateFollowingState(isFollowed, authorId)
        }
    }

    /**
     * Writes the comment count on a background thread and returns at once.
     */
    fun updateCommentsCount(count: Long, postId: String) {
        doAsync {
            profileRepository.updateCommentCount(count, postId)
        }
    }

    /**
     * Sets 0 on success and 1 on failure.
     */
    fun updateRecommendation(postId: String) {
        compositeDisposable.add(
                profileRepository.updateRecommendation(postId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    updateRecommendedResponse.value = 1
                                    it.printStackTrace()
                                },
                                onNext = {
                                    updateRecommendedResponse.value = 0
                                }
                        )
        )
    }

    /**
     * Sets 0 when validation succeeds and 1 when it fails.
     */
    fun validatePurchaseSubscription(subscriptionModel: SubscriptionModel) {
        compositeDisposable.add(
                profileRepository.validatePurchaseAndroid(subscriptionModel)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    validateSubscriptionResponse.value = 1
                                    it.printStackTrace()
                                },
                                onNext = {
                                    validateSubscriptionResponse.value = 0
                                }
                        )
        )
    }

    /**
     * Sets 0 on success and 1 on failure; failures are not logged.
     */
    fun accountActions(accountActionModel: AccountActionModel) {
        compositeDisposable.add(
                profileRepository.accountActions(accountActionModel)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    accountActionResponse.value = 1
                                },
                                onNext = {
                                    accountActionResponse.value = 0
                                }
                        )
        )
    }

    /**
     * Code 0 gives "success"; any other code passes the server's message text on to observers.
     */
    fun checkPaymentStatus() {
        compositeDisposable.add(
                profileRepository.checkPaymentStatus()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    checkPaymentStatusResponse.value = "Error occurred"
                                    it.printStackTrace()
                                },
                                onNext = {
                                    Log.i("skdfslkf", "response "+ it)
                                    if (it.get("code").asInt == 0)
                                        checkPaymentStatusResponse.value = "success"
                                    else
                                        checkPaymentStatusResponse.value = it.get("message").asString
                                }
                        )
        )
    }

    /**
     * Disposes both containers before calling the superclass; after this, anything added to either
     * is disposed at once.
     */
    override fun onCleared() {
        Log.i("slkjfskl","is viewmodel cleared")
        compositeDisposable.dispose()
        disposable.dispose()
        super.onCleared()
    }

    /**
     * Clearing disposes every pending subscription but keeps the container usable, so any call in
     * this class that adds to compositeDisposable afterwards still gets its result.
     */
    fun clearCompositeDisposable(){
        compositeDisposable.clear()
    }

    /**
     * Assigns only on the first call, so repeated calls keep one LiveData and its observers stay
     * attached.
     */
    fun fetchAllFeedPostsFromDb() {
        if (feedPostResponse == null) {
            feedPostResponse = profileRepository.getAllFeedPostFromDB()
        }
    }

    /**
     * Always page 1 with 20 posts. The result replaces recommendedPostResponse and the stored feed.
     */
    fun getRecommendedPostsFromServer() {
        // Errors only print, so recommendedPostResponse keeps its last value.
        compositeDisposable.add(
                profileRepository.getRecommendedPosts(1,20)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = RecommendedPostsFromServerLambda(this)

                        )
        )
    }
    /**
     * Coin-recommended content is fetched first, then page 1 of the feed with 20 posts. The two
     * replace the stored feed as one list with the recommended items first. For example, 3 coin
     * posts and 20 feed posts give 23 items, with the 3 coin posts at the front. An empty feed
     * loads the recommended posts instead.
     */
    fun getFeedPostFromServer() {
        // Shared by every emission in this chain, so each onNext appends to the same list and
        // saves it again.
        val recommendedPost = ArrayList<RecommendedPostLists>()
        profileRepository.getRecommendedCoinsContent()
                .flatMap {
                    val posts = it.extras.posts
                    // A null posts list adds nothing, but the feed request still follows.
                    if(posts!=null){
                        for (lists in posts){
                            recommendedPost.add(lists)
                        }
                    }
                    // The feed request starts only after the coin content arrives. An error from
                    // the coin request skips the feed request and goes straight to onError.
                    profileRepository.getFeedPosts(1, 20)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = SaveFeedPostsLambda(this, recommendedPost)
                )
    }

    /**
     * Runs the same coin-then-feed chain from a doAsync background thread and gathers both results
     * into lists that belong only to this call.
     */
    fun getFeedPostFromServer1() {
        val recommendedPost = ArrayList<RecommendedPostLists>()
        val feedPost = ArrayList<RecommendedPostLists>()
        // subscribeOn(Schedulers.io()) still moves the requests to the IO pool, so doAsync only
        // changes the thread that builds the chain.
        doAsync {
            profileRepository.getRecommendedCoinsContent()
                    .flatMap {
                        val posts = it.extras.posts
                        if (posts != null) {
                            for (lists in posts) {
                                recommendedPost.add(lists)
                            }
                        }
                        profileRepository.getFeedPosts(1, 20)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { it.printStackTrace() },
                            onNext = { response ->
                                val posts = response.extras.posts
                                if (posts != null) {
                                    for (list in posts) {
                                        feedPost.add(list)
                                    }
                                }
                            }
                    )
        }
    }

    /**
     * Queues the admin message, unread message and notification counts, then polls like
     * getTotalNotification: the first tick comes after 20 seconds, and the first error ends the
     * poll.
     */
    fun getTotalMessageNotification() {
        requests.add(profileRepository.getAdminMessageCount())
        requests.add(profileRepository.getUnreadMessageCount())
        requests.add(profileRepository.getNotificationCount())

        // Re-runs the queued count requests every 20 seconds
        disposable.add(
                Observable.interval(20, TimeUnit.SECONDS)
                        .flatMap {
                            // TotalMessageNotificationLambda, given this ViewModel, maps each
                            // tick; flatMap merges the results.
                            TotalMessageNotificationLambda(this).apply(it)
                        }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ },
                                { it.printStackTrace() }))

    }

    /**
     * Passes the five strings through unchanged. A null access_token makes !! throw inside onNext,
     * which RxJava routes to onError, so conentFromInsta is not set.
     */
    fun getInstaToken(ci:String,cs:String,gt:String,ru:String,c:String) {
        compositeDisposable.add(
                profileRepository.getInstaToken(ci,cs,gt,ru,c)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = {
                                    conentFromInsta.postValue(it.access_token!!)
                                    System.out.print("Hello")
                                }
                        )
        )
    }

    /**
     * Publishes the "username" field of the JSON response; a response without it throws inside
     * onNext and ends up in onError.
     */
    fun getInstaProfile(access_token:String) {
        compositeDisposable.add(
                profileRepository.getInstaUser(access_token)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = {
                                    instaUserName.postValue(it.get("username").asString)
                                    System.out.print(it.get("username"))
                                    System.out.print("Hello")
                                }
                        )
        )
    }



    /**
     * The response is ignored; failures only print.
     */
    fun addUsername(type: String,twitterUserName:String?,instaUserName:String?) {
        compositeDisposable.add(
                profileRepository.addUsername(type,twitterUserName,instaUserName)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = { }
                        )
        )
    }

    /**
     * The response is ignored; failures only print.
     */
    fun removeUsername(type: String) {
        compositeDisposable.add(
                profileRepository.removeUsername(type)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = { }
                        )
        )
    }



    /**
     * Nested rather than inner, so it holds only the repository and cannot reach the ViewModel's
     * fields. Results stay in lists local to onItemAtEndLoaded.
     */
    class FeedPostBoundaryCallback(internal val profileRepository: ProfileRepository) : PagedList.BoundaryCallback<RecommendedPostLists>() {


        /**
         * Adds nothing to the base behaviour.
         */
        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
        }

        /**
         * Runs the coin-then-feed chain each time the list reaches its last item. The feed request
         * is page 1 with 20 posts each time, whatever itemAtEnd is.
         */
        override fun onItemAtEndLoaded(itemAtEnd: RecommendedPostLists) {
            super.onItemAtEndLoaded(itemAtEnd)

            val recommendedPost = ArrayList<RecommendedPostLists>()
            val feedPost = ArrayList<RecommendedPostLists>()
            doAsync {
                profileRepository.getRecommendedCoinsContent()
                        .flatMap {
                            val posts = it.extras.posts
                            if (posts != null) {
                                for (lists in posts) {
                                    recommendedPost.add(lists)
                                }
                            }
                            // Requested only after the coin content emits; a coin error goes to
                            // onError without a feed request.
                            profileRepository.getFeedPosts(1, 20)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = { it.printStackTrace() },
                                onNext = { response ->
                                    val posts = response.extras.posts
                                    if (posts != null) {
                                        for (list in posts) {
                                            feedPost.add(list)
                                        }
                                    }
                                }
                        )
            }
        }


    }

}
