/*
 * Runs manual and social sign-in against LoginRepository, then stores the returned session in the
 * repository's SharedPreferences and subscribes the device to Firebase Messaging topics based on
 * the response. Every request runs on the io scheduler, is observed on the ui scheduler, and is
 * held in the shared CompositeDisposable until onCleared disposes it. Results reach the UI through
 * LiveData: toastMessage for login outcomes, listOfIcon for icons, and listOfFollowing for the
 * following list. checkForExistingLoginSession reads the stored session back at startup and may
 * start a social login itself when the token is close to expiry.
 */
package com.quavevik.howApp.ui.login

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.LoginRequestModel
import com.quavevik.howApp.entity.MyFollowingModel
import com.quavevik.howApp.entity.SocialLoginRequestModel
import com.quavevik.howApp.extensions.containsNullOrEmptyString
import com.quavevik.howApp.extensions.convertTimeToMillsInDeviceTime
import com.quavevik.howApp.utils.Constants.ACCESS_TOKEN
import com.quavevik.howApp.utils.Constants.ACCOUNT_HOLD
import com.quavevik.howApp.utils.Constants.CANCELLED_OR_EXPIRED
import com.quavevik.howApp.utils.Constants.CLIENT_ID
import com.quavevik.howApp.utils.Constants.DEFAULT_LANGUAGE
import com.quavevik.howApp.utils.Constants.EXPIRY
import com.quavevik.howApp.utils.Constants.FB_SYNC
import com.quavevik.howApp.utils.Constants.HOWAPP_AMBASSADOR_PROGRAM
import com.quavevik.howApp.utils.Constants.HOWAPP_AVATAR_CHANGE
import com.quavevik.howApp.utils.Constants.HOWAPP_USAGE_TIP
import com.quavevik.howApp.utils.Constants.IN_ACTIVE
import com.quavevik.howApp.utils.Constants.IS_FRIST
import com.quavevik.howApp.utils.Constants.IS_PAID
import com.quavevik.howApp.utils.Constants.MYFOLLOWINGLIST
import com.quavevik.howApp.utils.Constants.PHONE_SYNC
import com.quavevik.howApp.utils.Constants.POPUP_TRIGGER
import com.quavevik.howApp.utils.Constants.PROFILE_IS_AMBASSADOR
import com.quavevik.howApp.utils.Constants.RECOMMENDATION
import com.quavevik.howApp.utils.Constants.SORT_ACTIVITY_BY_AGE_GROUP
import com.quavevik.howApp.utils.Constants.USER_EMAIL
import com.quavevik.howApp.utils.Constants.USER_ID
import com.quavevik.howApp.utils.Constants.USER_LOGIN_DATE
import com.quavevik.howApp.utils.Constants.USER_LOGIN_TYPE
import com.quavevik.howApp.utils.Constants.USER_NAME
import com.quavevik.howApp.utils.Constants.USER_PASSWORD
import com.quavevik.howApp.utils.Constants.USER_PROVIDER
import com.quavevik.howApp.utils.Constants.USER_PROVIDER_ID
import com.quavevik.howApp.utils.Constants.getAgeGroupKeysToSubscribe
import com.quavevik.howApp.utils.SchedulerProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Dependencies are constructor-injected; the CompositeDisposable is owned by this view model and
 * is disposed when it is cleared.
 */
class LoginViewModel @Inject constructor(
    val app: Application,
    private val schedulerProvider: SchedulerProvider,
    private val loginRepository: LoginRepository,
    private val compositeDisposable: CompositeDisposable
) : AndroidViewModel(app) {
    /**
     * Both login methods replace this with a new instance before each request, so an observer must
     * attach after calling manualLogin or socialLogin to see that request's messages.
     */
    var toastMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * The property already produces a JVM getter named getToastMessage, so this function is
     * renamed to toastMessageOf to avoid a clashing signature.
     */
    @JvmName("toastMessageOf")
    fun getToastMessage() = toastMessage
    /**
     * Receives the whole following-list response; getFollowingList also saves its followed entries
     * to preferences as JSON.
     */
    val listOfFollowing: MutableLiveData<MyFollowingModel> = MutableLiveData()
    /**
     * This shared Gson instance is used only by getFollowingList; the login handlers create their
     * own instances.
     */
    val gson: Gson = Gson()

    /**
     * Filled by getIcons; it keeps its previous value when the request fails.
     */
    val listOfIcon: MutableLiveData<List<IconData>> = MutableLiveData()

    /**
     * Only codes 3, 0 and 100 are handled; any other response code produces no toast, no stored
     * session and no topic changes.
     */
    fun manualLogin(model: LoginRequestModel) {
        Log.i("woeurwoeww", "manual login request")
        // A fresh LiveData is created per request, so messages from an earlier login never reach
        // observers of this one.
        toastMessage = MutableLiveData()
        compositeDisposable.add(
            loginRepository.manualLogin(model)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        toastMessage.postValue(it.message)
                        it.printStackTrace()
                    },
                    onNext = {
                        when (it.code.toInt()) {
                            3 -> {
                                toastMessage.postValue("Incorrect Username/Password")
                            }
                            // Success is the only branch that saves the session and subscribes to
                            // topics.
                            0 -> {
                                toastMessage.postValue("Success")
                                // Locale.US keeps the digits and layout fixed whatever the device
                                // locale is, so the topic name is the same on every device for a
                                // given day: year, month and day joined by underscores.
                                val sdf = SimpleDateFormat("yyyy_MM_dd", Locale.US)
                                val currentDate = sdf.format(Date())
                                // The age group list is stored as a JSON string because
                                // SharedPreferences cannot hold a list directly.
                                val ageGroup = Gson().toJson(it.extras.age_group)

                                // All keys go into one editor and are written together by apply(),
                                // which commits asynchronously. A read straight after this block
                                // in the same process still sees the new values.
                                with(loginRepository.sharedPreferences.edit()) {
                                    putString(ACCESS_TOKEN, it.extras.access_token)
                                    putString(USER_ID, it.extras.user_id)
                                    putString(USER_NAME, it.extras.name)
                                    putString(USER_EMAIL, model.email)
                                    putString(EXPIRY, it.extras.expiry)
                                    // The email, password and login type come from the request
                                    // model, not the response. This differs from socialLogin,
                                    // which takes the email from the response.
                                    putString(USER_PASSWORD, model.password)
                                    putString(USER_LOGIN_TYPE, model.loginType)
                                    putBoolean(IS_FRIST, it.extras.is_first)
                                    putBoolean(IS_PAID, it.extras.is_paid)
                                    putBoolean(RECOMMENDATION, it.extras.recommendation)
                                    putBoolean(CANCELLED_OR_EXPIRED, it.extras.cancelled_or_expired)
                                    putBoolean(ACCOUNT_HOLD, it.extras.accountHold)
                                    putBoolean(PHONE_SYNC, it.extras.phone_synced)
                                    putBoolean(FB_SYNC, it.extras.fb_synced)
                                    putString(SORT_ACTIVITY_BY_AGE_GROUP, ageGroup)
                                    putBoolean(
                                        PROFILE_IS_AMBASSADOR,
                                        it.extras.is_ambassador
                                    )
                                    putString(USER_LOGIN_DATE, it.extras.created_at)
                                    Log.i("skdjhfsjdfs", "manual login HOWAPP_DATE_$currentDate")
                                    // The stored value is the same string as the date topic
                                    // subscribed below, so preferences record which daily topic
                                    // was joined at login.
                                    putString(IN_ACTIVE, "HOWAPP_DATE_$currentDate")
                                    apply()
                                }

                                FirebaseMessaging.getInstance()
                                    .subscribeToTopic("HOWAPP_DATE_$currentDate")
                                FirebaseMessaging.getInstance()
                                    .subscribeToTopic(HOWAPP_USAGE_TIP)
                                FirebaseMessaging.getInstance()
                                    .subscribeToTopic(POPUP_TRIGGER)
                                // Each age group is mapped to a topic key through
                                // getAgeGroupKeysToSubscribe, and the device subscribes to every
                                // resulting key.
                                it.extras.age_group.map { getAgeGroupKeysToSubscribe(it) }.forEach {
                                    FirebaseMessaging.getInstance().subscribeToTopic(it)
                                }

                                // A user with no image is subscribed to the avatar-change topic,
                                // and one who has an image is unsubscribed. Each login therefore
                                // brings the subscription into line with the current profile.
                                if (it.extras.image == null) {
                                    FirebaseMessaging.getInstance()
                                        .subscribeToTopic(HOWAPP_AVATAR_CHANGE)
                                } else {
                                    FirebaseMessaging.getInstance()
                                        .unsubscribeFromTopic(HOWAPP_AVATAR_CHANGE)
                                }

                                // The null check short-circuits before parseInt. For example, a
                                // post_count of "7" for a non-ambassador subscribes, "4" does not,
                                // and an existing ambassador is never subscribed.
                                if (it.extras.post_count != null && Integer.parseInt(it.extras.post_count) >= 5 && !it.extras.is_ambassador) {
                                    FirebaseMessaging.getInstance()
                                        .subscribeToTopic(HOWAPP_AMBASSADOR_PROGRAM)
                                }
                            }

                            100 -> {
                                toastMessage.postValue("email not verified")
                            }
                        }
                    }
                )

        )

    }

    /**
     * Unlike manualLogin, this never checks the response code: every onNext saves the session and
     * subscribes to topics, then posts the code itself as the toast text.
     */
    fun socialLogin(model: SocialLoginRequestModel) {
        Log.i("woeurwoeww", "social login request")
        toastMessage = MutableLiveData()
        compositeDisposable.add(
            loginRepository.socialLogin(model)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                        toastMessage.postValue(it.message)
                    },
                    onNext = {
                        Log.i(
                            "wiewewewew",
                            "inacitnve badate unsubsde ${loginRepository.sharedPreferences.getString(
                                IN_ACTIVE, null
                            )}"
                        )
                        val sdf = SimpleDateFormat("yyyy_MM_dd", Locale.US)
                        val currentDate = sdf.format(Date())
                        val ageGroup = Gson().toJson(it.extras.age_group)
                        with(loginRepository.sharedPreferences.edit()) {
                            putString(ACCESS_TOKEN, it.extras.access_token)
                            // The client ID, provider, provider ID, password and signup type are
                            // saved from the request model. checkForExistingLoginSession rebuilds
                            // a SocialLoginRequestModel from repository fields with these same
                            // names.
                            putString(CLIENT_ID, model.clientID)
                            putString(USER_ID, it.extras.user_id)
                            putString(USER_NAME, it.extras.name)
                            // The email is taken from the response here, not from the request
                            // model.
                            putString(USER_EMAIL, it.extras.email)
                            putString(USER_PROVIDER, model.provider)
                            putString(USER_PROVIDER_ID, model.providerId)
                            putString(EXPIRY, it.extras.expiry)
                            putString(USER_PASSWORD, model.password)
                            putString(USER_LOGIN_TYPE, model.signupType)
                            putBoolean(IS_FRIST, it.extras.is_first)
                            putBoolean(PHONE_SYNC, it.extras.phone_synced)
                            putBoolean(FB_SYNC, it.extras.fb_synced)
                            putBoolean(IS_PAID, it.extras.is_paid)
                            putBoolean(RECOMMENDATION, it.extras.recommendation)
                            putBoolean(CANCELLED_OR_EXPIRED, it.extras.cancelled_or_expired)
                            putBoolean(ACCOUNT_HOLD, it.extras.accountHold)
                            putString(SORT_ACTIVITY_BY_AGE_GROUP, ageGroup)
                            putBoolean(PROFILE_IS_AMBASSADOR, it.extras.is_ambassador)
                            putString(USER_LOGIN_DATE, it.extras.created_at)
                            Log.i("skdjhfsjdfs", "HOWAPP_DATE_$currentDate")
                            // This overwrites the IN_ACTIVE value logged above with today's topic
                            // name.
                            putString(IN_ACTIVE, "HOWAPP_DATE_$currentDate")
                            apply()
                        }
                        toastMessage.postValue(it.code.toString())
                        FirebaseMessaging.getInstance().subscribeToTopic("HOWAPP_DATE_$currentDate")
                        FirebaseMessaging.getInstance().subscribeToTopic(HOWAPP_USAGE_TIP)
                        FirebaseMessaging.getInstance().subscribeToTopic(POPUP_TRIGGER)

                        it.extras.age_group.map { getAgeGroupKeysToSubscribe(it) }.forEach {
                            FirebaseMessaging.getInstance().subscribeToTopic(it)
                        }

                        if (it.extras.image == null) {
                            FirebaseMessaging.getInstance()
                                .subscribeToTopic(HOWAPP_AVATAR_CHANGE)
                        } else {
                            FirebaseMessaging.getInstance()
                                .unsubscribeFromTopic(HOWAPP_AVATAR_CHANGE)
                        }

                        if (it.extras.post_count != null && Integer.parseInt(it.extras.post_count) >= 5 && !it.extras.is_ambassador) {
                            FirebaseMessaging.getInstance()
                                .subscribeToTopic(HOWAPP_AMBASSADOR_PROGRAM)
                        }
                    }
                )
        )
    }

    /**
     * Errors are only printed, so listOfIcon emits only after a successful fetch.
     */
    fun getIcons() {
        compositeDisposable.add(
            loginRepository.getIconFromServer()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        listOfIcon.postValue(it.data)
                    }
                )
        )
    }

    /**
     * This delegates straight to the repository on the calling thread and does not go through the
     * schedulers or the CompositeDisposable.
     */
    fun saveIconDataToDb(iconData: IconData) {
        loginRepository.saveIconDataIntoDb(iconData)
    }

    /**
     * Like saveIconDataToDb, this is a direct, unscheduled repository call for a whole list at
     * once.
     */
    fun bulkSaveIconToDb(iconData: List<IconData>) {
        loginRepository.bulkSaveIconData(iconData)
    }

    /**
     * A successful response is both published to listOfFollowing and cached in preferences under
     * MYFOLLOWINGLIST.
     */
    fun getFollowingList() {
        compositeDisposable.add(
            loginRepository.getFollowingList()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = {
                        listOfFollowing.postValue(it)
                        with(loginRepository.sharedPreferences.edit()) {
                            // The safe calls let a missing extras or followed value through. In
                            // that case Gson serialises null as the text "null", and that text is
                            // what gets stored.
                            val list = gson.toJson(it?.extras?.followed)
                            Log.i("RegisterViewModel", "to $list")
                            putString(MYFOLLOWINGLIST, list)
                            apply()
                        }
                    }
                )
        )
    }

    //returns the login session state
    fun checkForExistingLoginSession(): Int {
        //no session, 0
        //previously logged in, 1
        //token refreshed via social login, 2

        if (!listOf(loginRepository.userId).containsNullOrEmptyString() && loginRepository.expiryDate != null) {
            // The stored expiry string is converted to device-time milliseconds so it can be
            // compared with System.currentTimeMillis().
            val expiryInMills: Long =
                convertTimeToMillsInDeviceTime(loginRepository.expiryDate!!).time
            // A negative difference means the token has already expired, and that case also falls
            // into the refresh branch below.
            val timeDiif = expiryInMills - System.currentTimeMillis()
            // 15 * 60 * 1000 is 900000 ms. For example, an expiry 10 minutes away gives 600000,
            // which is below the limit and starts a social login. An expiry 20 minutes away gives
            // 1200000 and falls through to the hasPreviouslyLoggedIn check.
            return if (timeDiif < (15 * 60 * 1000)) {
                //expiry date is lessthan 15 mins so do social login
                socialLogin(
                    SocialLoginRequestModel(
                        loginRepository.clientId!!,
                        loginRepository.userEmail!!,
                        "",
                        loginRepository.userId!!,
                        DEFAULT_LANGUAGE,
                        loginRepository.username!!,
                        loginRepository.provider!!,
                        loginRepository.providerId!!,
                        "",
                        loginRepository.loginType!!,
                        loginRepository.password!!,
                        loginRepository.referId
                    )
                )
                // The method returns 2 straight away while socialLogin is still running; its
                // result arrives later through toastMessage.
                2
            } else if (loginRepository.hasPreviouslyLoggedIn)
                // A session with more than 15 minutes left returns 1 only if the repository
                // reports an earlier login; otherwise it returns 0.
                1
            else
                0
        } else {
            //user has to log in manually
            return 0
        }
    }

    /**
     * Disposing cancels every request still in flight, so no callback writes preferences or posts
     * LiveData after the view model is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
