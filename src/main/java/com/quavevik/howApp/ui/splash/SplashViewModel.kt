/*
 * Decides on launch whether a saved session can be reused, renewed or must be replaced, and runs
 * the network calls that create or refresh it. checkForExistingLoginSession reads stored
 * credentials through SplashRepository. When the session has expired, it replays a social or email
 * login whose outcome arrives later on toastMessage; getTempToken reports guest sessions the same
 * way on tempTokenResponse. Every request subscribes on the io scheduler, is observed on the ui
 * scheduler and is added to one CompositeDisposable that onCleared disposes. Successful logins
 * write tokens and profile fields into the repository's SharedPreferences, which later session
 * checks read back.
 */
package com.quavevik.howApp.ui.splash

import android.app.Application
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavevik.howApp.entity.LoginRequestModel
import com.quavevik.howApp.entity.SignUpBodyRequestModel
import com.quavevik.howApp.entity.StoreDeepLinkModel
import com.quavevik.howApp.entity.UserDataResponseModel
import com.quavevik.howApp.extensions.containsNullOrEmptyString
import com.quavevik.howApp.extensions.convertTimeToMillsInDeviceTime
import com.quavevik.howApp.utils.Constants.ACCESS_TOKEN
import com.quavevik.howApp.utils.Constants.CANCELLED_OR_EXPIRED
import com.quavevik.howApp.utils.Constants.CLIENT_ID
import com.quavevik.howApp.utils.Constants.DEFAULT_LANGUAGE
import com.quavevik.howApp.utils.Constants.EXPIRY
import com.quavevik.howApp.utils.Constants.FB_SYNC
import com.quavevik.howApp.utils.Constants.IS_FRIST
import com.quavevik.howApp.utils.Constants.IS_PAID
import com.quavevik.howApp.utils.Constants.PHONE_SYNC
import com.quavevik.howApp.utils.Constants.RECOMMENDATION
import com.quavevik.howApp.utils.Constants.SORT_ACTIVITY_BY_AGE_GROUP
import com.quavevik.howApp.utils.Constants.USER_EMAIL
import com.quavevik.howApp.utils.Constants.USER_ID
import com.quavevik.howApp.utils.Constants.USER_LOGIN_TYPE
import com.quavevik.howApp.utils.Constants.USER_NAME
import com.quavevik.howApp.utils.Constants.USER_PASSWORD
import com.quavevik.howApp.utils.Constants.USER_PROVIDER
import com.quavevik.howApp.utils.Constants.USER_PROVIDER_ID
import com.quavevik.howApp.utils.SchedulerProvider
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import javax.inject.Inject

/**
 * The injected CompositeDisposable is owned by this model: once onCleared disposes it, any request
 * added later is disposed at once.
 */
class SplashViewModel @Inject constructor(
    val app: Application,
    private val repository: SplashRepository,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider
) : AndroidViewModel(app) {

    /**
     * Carries login outcomes as codes rather than text: "1" when a social or email login fails and
     * "0" after its result has been saved.
     */
    val toastMessage = MutableLiveData<String>()

    @JvmName("toastMessageOf")
    fun getToastMessage() = toastMessage

    /**
     * Set to "success" only when the guest token call returns code 0, and to "error" for any other
     * code or a failed call.
     */
    var tempTokenResponse = MutableLiveData<String>()

    @JvmName("tempTokenResponseOf")
    fun getTempTokenResponse() = tempTokenResponse

    /**
     * Holds the last profile fetched by getReferrerUserData; it stays empty if that call fails.
     */
    var referrerUserData = MutableLiveData<UserDataResponseModel>()

    @JvmName("referrerUserDataOf")
    fun getReferrerUserData() = referrerUserData

    /**
     * Re-runs social sign-up with the stored profile and, on success, saves the new token and
     * expiry together with every field of the request, so a later renewal can rebuild the same
     * request.
     */
    private fun socialLogin(model: SignUpBodyRequestModel) {

        compositeDisposable.add(
            repository.socialLogin(model).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribeBy(
                    onError = { error ->
                        error.printStackTrace()
                        toastMessage.postValue("1")

                    }, onNext = { response ->
                        val sortByObj = Gson().toJson(response.extras.age_group)
                        repository.sharedPreferences.edit {
                            // All keys are written in one edit block and applied together; the
                            // request's own fields are stored too, because
                            // checkForExistingLoginSession rebuilds this model from them.
                            putString(ACCESS_TOKEN, response.extras.access_token)
                            putString(CLIENT_ID, model.clientID)
                            putString(USER_ID, response.extras.user_id)
                            putString(USER_NAME, model.name)
                            putString(USER_EMAIL, model.email)
                            putString(USER_PROVIDER, model.provider)
                            putString(USER_PROVIDER_ID, model.providerId)
                            putString(EXPIRY, response.extras.expiry)
                            putString(USER_PASSWORD, model.password)
                            putString(USER_LOGIN_TYPE, model.signupType)
                            // The age group is kept as a JSON string made by Gson, since
                            // SharedPreferences cannot hold objects.
                            putString(SORT_ACTIVITY_BY_AGE_GROUP, sortByObj)
                        }
                        toastMessage.postValue("0")
                    }
                )
        )
    }


    /**
     * Renews an email session; unlike socialLogin, it also stores the account flags returned by
     * the server, such as first use, sync state and payment state.
     */
    private fun manualLogin(model: LoginRequestModel) {

        compositeDisposable.add(
            repository.manualLogin(model).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribeBy(
                    onError = { error ->
                        error.printStackTrace()
                        toastMessage.postValue("1")
                    }, onNext = { response ->
                        val sortByObj = Gson().toJson(response.extras.age_group)
                        repository.sharedPreferences.edit {
                            putString(ACCESS_TOKEN, response.extras.access_token)
                            putString(USER_ID, response.extras.user_id)
                            putString(USER_EMAIL, model.email)
                            putString(EXPIRY, response.extras.expiry)
                            putString(USER_PASSWORD, model.password)
                            putString(USER_LOGIN_TYPE, model.loginType)

                            putString(ACCESS_TOKEN, response.extras.access_token)
                            putString(USER_ID, response.extras.user_id)
                            putString(USER_EMAIL, model.email)
                            putString(EXPIRY, response.extras.expiry)
                            putString(USER_PASSWORD, model.password)
                            // These flags are overwritten on every successful email login, so they
                            // reflect the latest server response.
                            putBoolean(IS_FRIST,response.extras.is_first)
                            putBoolean(PHONE_SYNC, response.extras.phone_synced)
                            putBoolean(FB_SYNC, response.extras.fb_synced)
                            putBoolean(IS_PAID, response.extras.is_paid)
                            putBoolean(RECOMMENDATION, response.extras.recommendation)
                            putBoolean(CANCELLED_OR_EXPIRED, response.extras.cancelled_or_expired)
                            putString(SORT_ACTIVITY_BY_AGE_GROUP, sortByObj)
                        }
                        toastMessage.postValue("0")
                    }
                )
        )
    }

    /**
     * Requests a guest session; the response's code field decides the outcome, so a reply that
     * arrives with a non-zero code is treated like a network failure.
     */
    fun getTempToken() {
        compositeDisposable.add(
            repository.getTempToken().subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribeBy(
                    onError = { error ->
                        tempTokenResponse.postValue("error")
                        error.printStackTrace()

                    }, onNext = { response ->
                        if (response.code == 0L) {
                            // The status is posted before the preferences are written, but
                            // postValue delivers on a later main-thread pass and edit applies to
                            // the in-memory store immediately, so observers that read the user id
                            // and token find them saved.
                            tempTokenResponse.postValue("success")
                            repository.sharedPreferences.edit {
                                putString(USER_ID, response.extras.user_id)
                                putString(EXPIRY, response.extras.expiry)
                                putString(
                                    ACCESS_TOKEN,
                                    response.extras.access_token
                                )
                            }
                        } else {
                            tempTokenResponse.postValue("error")
                        }
                    }
                )
        )
    }

    /**
     * Returns 0 when no usable session exists, 1 when the stored session is still valid,
     * and 2 when an expired session is being renewed by logging in again.
     */
    fun checkForExistingLoginSession(): Int {
        // A null or empty user id, or no expiry, means there is nothing to resume, so the caller
        // gets 0 and no request is made.
        if (listOf(repository.userId).containsNullOrEmptyString() || repository.expiryDate == null) {
            return 0
        }

        val expiryDate = repository.expiryDate.convertTimeToMillsInDeviceTime()
        val currentTime = Date(System.currentTimeMillis())
        // Milliseconds left before expiry; for example, an expiry 5 minutes in the past gives
        // -300000, which selects renewal.
        val differenceInTime = expiryDate.time.minus(currentTime.time)

        if (differenceInTime < 0) {
            // Only "social" and "manual" sessions can be renewed; any other stored login type
            // falls through to 0.
            when (repository.loginType) {
                "social" -> {
                    // Every value marked !! must already be in preferences; if one is missing,
                    // this throws a NullPointerException instead of returning.
                    socialLogin(
                        SignUpBodyRequestModel(
                            repository.clientId!!,
                            repository.userEmail ?: "",
                            "",
                            repository.userId!!,
                            DEFAULT_LANGUAGE,
                            repository.username!!,
                            repository.provider!!,
                            repository.providerId!!,
                            "",
                            repository.loginType,
                            repository.password!!
                        )
                    )
                    // A result of 2 only means renewal has started: the login runs asynchronously
                    // and its result arrives later on toastMessage as "0" or "1".
                    return 2
                }
                "manual" -> {
                    // Email renewal requires the stored email and password; the referrer id is
                    // passed on as stored.
                    manualLogin(
                        LoginRequestModel(
                            loginType = repository.loginType,
                            email = repository.userEmail!!,
                            fcmId = "",
                            language = DEFAULT_LANGUAGE,
                            password = repository.password!!,
                            referrerId = repository.referId
                        )
                    )
                    return 2
                }
            }
        } else {
            // A session that has not yet expired is reused only if hasPreviouslyLoggedIn is set,
            // and the expiry is read and compared again. A difference of exactly 0 also lands
            // here, and this second comparison then yields 0.
            if (repository.hasPreviouslyLoggedIn  && repository.expiryDate.convertTimeToMillsInDeviceTime().time > System.currentTimeMillis()) {
                return 1
            }
        }
        // Reached when the session is unusable or belongs to a login type that cannot be renewed.
        return 0
    }

    /**
     * Sends the deep link once and only logs the result; failures are printed and not reported to
     * observers.
     */
    fun storeDeepLink(storeDeepLinkModel: StoreDeepLinkModel) {

        compositeDisposable.add(
            repository.storeDeepLink(storeDeepLinkModel).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribeBy(
                    onError = { error ->
                        error.printStackTrace()
                    }, onNext = {
                        Log.i("sdkjfhks", "deep link stored ")
                    }
                )
        )
    }

    /**
     * Fetches the referrer's profile using the stored access token. onNext already runs on the ui
     * scheduler, so the value is set directly instead of posted.
     */
    fun getReferrerUserData(userId: String) {

        compositeDisposable.add(
            repository.getReferrerUserData(userId = userId).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribeBy(
                    onError = { error ->
                        error.printStackTrace()
                    }, onNext = { user ->
                        referrerUserData.value = user
                        Log.i("sdkjfhks", "deep link stored $user")
                    }
                )
        )
    }


    /**
     * Disposing stops pending requests, so their callbacks cannot write preferences or LiveData
     * after the model is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
