/*
 * Drives the registration screen by subscribing to repository streams on the io scheduler,
 * handling results on the ui scheduler and publishing outcomes through LiveData. Every
 * subscription is added to the injected CompositeDisposable, and onCleared disposes it, so results
 * that arrive later are dropped. Social sign-up saves the returned session and profile flags into
 * the repository's SharedPreferences, then subscribes the device to Firebase messaging topics
 * taken from both the request and the response. Categories are cached in preferences as Gson JSON,
 * the FCM token upload result is recorded as a boolean, and saving icons is handed straight to the
 * repository.
 */
package com.quavevik.howApp.ui.register

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.FcmTokenRegisterModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.SignUpBodyRequestModel
import com.quavevik.howApp.utils.BaseSchedulerProvider
import com.quavevik.howApp.utils.Constants
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class RegisterViewModel @Inject constructor(
    val app: Application,
    private val registerRepository: RegisterRepository,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: BaseSchedulerProvider
) : AndroidViewModel(app) {

    /**
     * One Gson instance, reused to serialize the category list in getAllCategory.
     */
    val gson = Gson()
    /**
     * Holds "Success", a response code as text, or a throwable's toString, depending on which
     * sign-up path posted it.
     */
    val toastMessage = MutableLiveData<String>()
    val listOfCategories = MutableLiveData<List<CategoriesModel>>()
    val listOfIcon = MutableLiveData<List<IconData>>()

    /**
     * Sends the sign-up request but stores no session data and subscribes to no topics; only
     * toastMessage reflects the outcome, unlike socialSignUp.
     */
    fun manualSignUp(model: SignUpBodyRequestModel) {
        compositeDisposable += registerRepository.signUp(model)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    toastMessage.postValue(it.toString())
                    Timber.i("error occurred while manual sign up " + it.message)
                    it.printStackTrace()
                },
                onNext = {
                    toastMessage.postValue("Success")

                })
    }

    /**
     * Uses the same repository call as manualSignUp, but each emitted response also saves the
     * session and sets up notification topics.
     */
    fun socialSignUp(model: SignUpBodyRequestModel) {
        Timber.i("" + model.email + "\n " + model.signupType)
        compositeDisposable += registerRepository.signUp(model)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    toastMessage.postValue(it.toString())
                    Timber.i("error occurred while social sign up " + it.message)
                    it.printStackTrace()

                },
                onNext = {
                    toastMessage.postValue(it.code.toString())
                    val date = java.text.SimpleDateFormat("yyyy_MM_dd", Locale.US).format(
                        Date()
                    )
                    registerRepository.getSharedPreferences().edit().apply {
                        // The stored values mix response extras (token, user id, expiry, flags)
                        // with fields from the request model. The final apply() updates the
                        // in-memory preferences at once and writes them to disk in the background.
                        putString(Constants.ACCESS_TOKEN, it.extras.access_token)
                        putString(Constants.CLIENT_ID, model.clientID)
                        putString(Constants.USER_ID, it.extras.user_id)
                        putString(Constants.USER_NAME, model.name)
                        putString(Constants.USER_EMAIL, model.email)
                        putString(Constants.USER_PROVIDER, model.provider)
                        putString(Constants.USER_PROVIDER_ID, model.providerId)
                        putString(Constants.EXPIRY, it.extras.expiry)
                        putString(Constants.USER_PASSWORD, model.password)
                        putString(Constants.USER_LOGIN_TYPE, model.signupType)
                        putBoolean(Constants.IS_FRIST, it.extras.is_first())
                        putBoolean(Constants.PHONE_SYNC, it.extras.phone_synced)
                        putBoolean(Constants.FB_SYNC, it.extras.fb_synced)
                        putBoolean(Constants.IS_PAID, it.extras.is_paid())
                        putBoolean(Constants.RECOMMENDATION, it.extras.recommendation)
                        putBoolean(
                            Constants.CANCELLED_OR_EXPIRED,
                            it.extras.cancelled_or_expired
                        )
                        putBoolean(Constants.ACCOUNT_HOLD, it.extras.accountHold)
                        putBoolean(Constants.PROFILE_IS_AMBASSADOR, it.extras.is_ambassador())
                        putString(Constants.USER_LOGIN_DATE, it.extras.created_at)
                        Log.i("skdjhfsjdfs", "HOWAPP_DATE_$date")
                        // IN_ACTIVE gets the same "HOWAPP_DATE_" plus yyyy_MM_dd string that is
                        // used as a topic just below, so the saved value always matches the date
                        // topic subscribed on this sign-up.
                        putString(Constants.IN_ACTIVE, "HOWAPP_DATE_$date")

                        apply()
                    }

                    FirebaseMessaging.getInstance().subscribeToTopic("HOWAPP_DATE_$date")
                    FirebaseMessaging.getInstance().subscribeToTopic(Constants.POPUP_TRIGGER)

                    model.ageGroup?.map {
                        // When the request's ageGroup is null, the safe-call map yields null and
                        // the let block's it?.forEach does nothing, so no request-based age topics
                        // are added.
                        Constants.getAgeGroupKeysToSubscribe(it)
                    }.let {
                        it?.forEach {
                            FirebaseMessaging.getInstance().subscribeToTopic(it)
                        }
                    }
                    FirebaseMessaging.getInstance().subscribeToTopic(Constants.HOWAPP_USAGE_TIP)

                    it.extras.age_group.map {
                        // The response's age groups are mapped with the same helper and subscribed
                        // as well; a group that also appears in the request just subscribes to the
                        // same topic again.
                        Constants.getAgeGroupKeysToSubscribe(it)
                    }.forEach {
                        // After the age topics, a null extras.image subscribes to the
                        // avatar-change topic and any non-null image unsubscribes from it.
                        FirebaseMessaging.getInstance().subscribeToTopic(it)
                    }
                    if (it.extras.image == null)
                        FirebaseMessaging.getInstance().subscribeToTopic(Constants.HOWAPP_AVATAR_CHANGE)
                    else
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.HOWAPP_AVATAR_CHANGE)

                    if (it.extras.post_count != null && it.extras.post_count.toInt() >= 5 && !it.extras.is_ambassador()) {
                        // Needs post_count to be present, at least 5 after toInt(), and the user
                        // not already an ambassador. For example, a post_count of 5 for a
                        // non-ambassador subscribes, while 4 does not.
                        FirebaseMessaging.getInstance().subscribeToTopic(Constants.HOWAPP_AMBASSADOR_PROGRAM)
                    }
                }

            )
    }

    /**
     * Publishes the categories to listOfCategories and caches them as JSON under CATEGORIES; an
     * error is only logged, so both the LiveData and the cached copy keep their earlier values.
     */
    fun getAllCategory() {

        compositeDisposable += registerRepository.getAllCategories()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    Log.i(
                        "RegisterViewModel",
                        "error occurred while getting categories " + it.message
                    )
                    it.printStackTrace()

                },
                onNext = {
                    Log.i("RegisterViewModel", "category retrieved successfully " + it.size)
                    listOfCategories.postValue(it)

                    registerRepository.getSharedPreferences().edit().apply {
                        val test = gson.toJson(it)
                        Log.i("RegisterViewModel", "to " + test.toString())
                        putString(Constants.CATEGORIES, test)
                        apply()
                    }
                }
            )
    }

    /**
     * FCM_REGISTRATION becomes true only after a successful emission and is set back to false on
     * any error, so the preference shows the result of the latest upload attempt.
     */
    fun registerFcmToken(fcmTokenRegisterModel: FcmTokenRegisterModel) {
        compositeDisposable += registerRepository.registerFcmToken(fcmTokenRegisterModel)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    registerRepository.getSharedPreferences().edit().apply {
                        putBoolean(Constants.FCM_REGISTRATION, false)
                        apply()
                    }
                    it.printStackTrace()
                },
                onNext = {
                    registerRepository.getSharedPreferences().edit().apply {
                        putBoolean(Constants.FCM_REGISTRATION, true)
                        apply()
                    }
                }
            )
    }


    /**
     * Posts the response's data list to listOfIcon; on error it only prints the stack trace, so
     * observers keep the previous list.
     */
    fun getIcons(){
        compositeDisposable+=registerRepository.getIconFromServer()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                          it.printStackTrace()
                },
                onNext = {
                    listOfIcon.postValue(it.data)
                })
    }

    /**
     * Calls the repository directly, with no subscribeOn and no entry in compositeDisposable,
     * unlike the network requests above.
     */
    fun saveIconDataToDb(iconData:IconData){
        registerRepository.saveIconDataIntoDb(iconData)

    }

    /**
     * Passes the whole list to the repository in one call, again without any scheduler or
     * disposable handling here.
     */
    fun bulkSaveIconToDb(iconData:List<IconData>){
        registerRepository.bulkSaveIconData(iconData)
    }

    /**
     * Disposing, rather than clearing, cancels requests still in flight and leaves the composite
     * unusable, so anything added to it afterwards would be disposed immediately.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
