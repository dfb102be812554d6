/*
 * Backs the edit-profile screen: it reads categories, followings, selected age groups and a stored
 * inactivity value from EditProfileRepository once, at construction, and uses them to drop
 * Firebase Cloud Messaging topic subscriptions on logout. Profile and age-filter edits run through
 * the repository on the io scheduler. Their outcomes reach observers through MutableLiveData, as 1
 * for success and 0 for error. The age-filter edit also compares the new topic keys with the
 * caller's previous list, so it subscribes and unsubscribes only what changed. All subscriptions
 * share compositeDisposable, which onCleared disposes along with the repository's preference
 * listener.
 */
package com.quavevik.howApp.ui.editProfile

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DownloadContentModel
import com.quavevik.howApp.entity.EditPreferenceAgeFilter
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.SchedulerProvider
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import org.jetbrains.anko.doAsync

class EditProfileViewModel @Inject constructor(
    val app: Application,
    val editProfileRepository: EditProfileRepository,
    val schedulerProvider: SchedulerProvider,
    val compositeDisposable: CompositeDisposable
) : AndroidViewModel(app) {

    val logoutResponse = MutableLiveData<Boolean>()
    /**
     * Holds 1 after each emission from editProfile and 0 on error; it has no value until the first
     * result.
     */
    val profileEditSuccess = MutableLiveData<Int>()
    val profileEditPreferenceAgeFilterSuccess = MutableLiveData<Int>()

    /**
     * JvmName gives this explicit getter its own JVM name, so it does not clash with the getter
     * Kotlin generates for the property.
     */
    @JvmName("profileEditPreferenceAgeFilterSuccessOf")
    fun getProfileEditPreferenceAgeFilterSuccess() = profileEditPreferenceAgeFilterSuccess

    /**
     * Read once when the view model is built, so handleLogout unsubscribes only from the topics
     * known at that moment.
     */
    private val listOfCategories: List<CategoriesModel> = editProfileRepository.getCategories()
    private val listOfFollowings: List<String> = editProfileRepository.followingList
    val listOfSelectedAgeGroup: List<String> = editProfileRepository.ageGroup

    @JvmName("listOfSelectedAgeGroupOf")
    fun getListOfSelectedAgeGroup() = listOfSelectedAgeGroup

    val inActiveDate: String? = editProfileRepository.sharedPreferences.getString(Constants.IN_ACTIVE, null)

    /**
     * Topic names follow fixed patterns: the user id alone and with an S suffix, each category id,
     * each followed id with a P suffix, and the keys mapped from each selected age group.
     */
    fun handleLogout(userId: String, subscribeToHowAppToday: Boolean) {

        FirebaseMessaging.getInstance().unsubscribeFromTopic(userId)
        FirebaseMessaging.getInstance().unsubscribeFromTopic("${userId}S")

        for (category in listOfCategories) {

            FirebaseMessaging.getInstance().unsubscribeFromTopic(category._id)
        }

        for (following in listOfFollowings) {

            FirebaseMessaging.getInstance().unsubscribeFromTopic("${following}P")
        }

        listOfSelectedAgeGroup.map { Constants.getAgeGroupKeysToSubscribe(it) }.forEach {

            Log.i("woieuorwew", "unsubscribe " + it)
            FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
        }

        FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.HOWAPP_USAGE_TIP)
        FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.HOWAPP_AVATAR_CHANGE)
        FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.HOWAPP_AMBASSADOR_PROGRAM)

        // A null stored value skips this unsubscribe.
        inActiveDate?.let {

            Log.i("weioruweowe", inActiveDate)
            FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
        }

        // Only a true flag leaves the HOWAPP_TODAY topic; false leaves it untouched.
        if (subscribeToHowAppToday) {

            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.HOWAPP_TODAY)
        }

        // The preference clear runs in the background, and logoutResponse is posted without
        // waiting for it, so observers may act before the stored values are gone.
        doAsync {

            editProfileRepository.clearSharedPreference()
        }

        logoutResponse.postValue(true)
    }

    fun getAllDownloadedFiles(): LiveData<List<DownloadContentModel?>?>? = editProfileRepository.getAllDownloadedFiles()

    fun editProfile(editProfile: EditProfile) {

        // The subscription is kept in compositeDisposable so that onCleared can cancel it.
        compositeDisposable +=
            editProfileRepository.editProfile(editProfile)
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
    }

    /**
     * previousList is compared directly with the mapped new keys, so it must already hold keys
     * from getAgeGroupKeysToSubscribe. For example, previous [A, B] with new keys [B, C]
     * subscribes to C, unsubscribes from A and leaves B alone.
     */
    fun editPreferenceAgeFilter(editPreferenceAgeFilter: EditPreferenceAgeFilter, previousList: List<String>) {
        compositeDisposable +=
            editProfileRepository.editPreferenceAgeFilter(editPreferenceAgeFilter)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {

                        profileEditPreferenceAgeFilterSuccess.value = 0
                    },
                    onNext = {

                        profileEditPreferenceAgeFilterSuccess.value = 1

                        val listOfSelectedAgeGroup =
                            editPreferenceAgeFilter.ageGroup?.map {

                                Constants.getAgeGroupKeysToSubscribe(it)
                            }?.let { list ->

                                for (group in list) {

                                    if (!previousList.contains(group)) {

                                        FirebaseMessaging.getInstance().subscribeToTopic(group)
                                        Log.i("weiouwoewwqw", "subscribe $group $previousList $list")
                                    }
                                }

                                list
                            }

                        for (pastSelectedAgeGroup in previousList) {

                            // When ageGroup is null the mapped list is null, so nothing is
                            // unsubscribed and every previous topic stays.
                            if (listOfSelectedAgeGroup != null && !listOfSelectedAgeGroup.contains(pastSelectedAgeGroup)) {

                                FirebaseMessaging.getInstance().unsubscribeFromTopic(pastSelectedAgeGroup)
                                Log.i("weiouwoewwqw", "unsubscribe $pastSelectedAgeGroup $previousList $listOfSelectedAgeGroup")
                            }
                        }
                    }
                )
    }

    /**
     * After dispose, any subscription later added to compositeDisposable is disposed at once.
     */
    override fun onCleared() {
        editProfileRepository.unregisterSharedPreferenceOnBaseRepository()

        compositeDisposable.dispose()

        super.onCleared()
    }
}
