/*
 * Loads the feed screen's data through the repository as Rx streams, each subscribed on the io
 * scheduler and observed on the ui scheduler. Most results are published into LiveData fields that
 * the UI observes, while themes and the FCM registration outcome go into shared preferences
 * instead. Every subscription goes into the one injected CompositeDisposable, which is disposed in
 * onCleared. Apart from FCM registration, errors are only logged or printed, so a failed load
 * leaves the matching LiveData at its previous value.
 */
package com.quavevik.howApp.ui.forYou

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.FcmTokenRegisterModel
import com.quavevik.howApp.entity.ForYouPostModel
import com.quavevik.howApp.entity.HostedEventModel
import com.quavevik.howApp.entity.LatestActivitiesModel
import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.SchedulerProvider
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

class ForYouViewModel @Inject constructor(
    val app:Application,
      val repository:ForYouRepository,
    private val compositeDisposable: CompositeDisposable,
      val schedulerProvider:SchedulerProvider):AndroidViewModel(app){

    /**
     * Read once when the view model is built, so a token changed later in the repository is not
     * seen here.
     */
    val accessToken = repository.getAccessToken()
    val listOfTodaysActivities = MutableLiveData<ForYouPostModel>()
    val listOfQuickActivities = MutableLiveData<ForYouPostModel>()
    val listOfCommunityActivities = MutableLiveData<ForYouPostModel>()
    val listOfActivitiesForWeek = MutableLiveData<ForYouPostModel>()
    val listOfLatestActivities = MutableLiveData<LatestActivitiesModel>()
    val listOfHostedEvents = MutableLiveData<HostedEventModel>()
    val listOfSuggestedContacts = MutableLiveData<SuggestedContactsModel>()
    val gson = Gson()

    /**
     * The type string only selects which LiveData receives the result, and the repository is
     * always called with the fixed arguments 1 and 10. For example, "WEEK" fills
     * listOfActivitiesForWeek, while a type such as "weekly" matches no branch and its result is
     * dropped, because the when has no else.
     */
    fun getPostForCategories( type:String ){
        val postForCategories = repository
            .getPostsForCategories(type,1,10)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        compositeDisposable.add(postForCategories.subscribeBy(
            onError = {
                it.printStackTrace()
            },
            onNext = {
              // route the result to the live data of the requested category
              when(type){
                  "ACTIVITY" -> listOfTodaysActivities.postValue(it)
                  "WEEK" -> listOfActivitiesForWeek.postValue(it)
                  "QUICK" -> listOfQuickActivities.postValue(it)
                  "COMMUNITY" -> listOfCommunityActivities.postValue(it)
              }
            }
        ))
    }

    /**
     * Shares listOfLatestActivities with getLatestActivity, so whichever stream emits last decides
     * what observers see. If several postValue calls land before the main thread runs them, only
     * the last value is delivered.
     */
    fun getLatestActivities(){
        val latestActivity = repository.getLatestActivityPosts()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        compositeDisposable.add(latestActivity.subscribeBy (
            onError = {
                Timber.i("latest activity error ${it.message}")
                it.printStackTrace()
            },
            onNext = {
                listOfLatestActivities.postValue(it)
            }
        ))
    }

    /**
     * Same target and error handling as getLatestActivities, but uses the repository's paged call
     * with the arguments 1 and 10.
     */
    fun getLatestActivity(){
        val activity = repository.getLatestActivities(1, 10)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

       compositeDisposable.add(activity.subscribeBy (
           onError = {
                Timber.i("latest activity error ${it.message}")
                it.printStackTrace()
            },
           onNext = {
               listOfLatestActivities.postValue(it)
           }
       ))

    }

    /**
     * Runs synchronously on the caller's thread, with no scheduler switch.
     */
    fun getSharedPreferenceData():List<CategoriesModel>{
        return repository.getSharedPreferenceData()
    }

    /**
     * Nothing is published to LiveData here. Each emission is serialized with Gson and overwrites
     * the Constants.THEMES entry, and apply writes it to disk asynchronously.
     */
    fun getAllThemes(){
        val themes =  repository.getAllThemes()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        compositeDisposable.add(themes.subscribeBy(
           onError = {
                it.printStackTrace()
            },
            onNext = {

                val sharedPreferences = repository.getSharedPreferences().edit()
                val themeList = gson.toJson(it)
                sharedPreferences.putString(Constants.THEMES,themeList)
                sharedPreferences.apply()

            }
        ))

    }

    fun getHostedEvents(latitude:String,longitude:String){
        val hostedEvents = repository.getHostedEvents(latitude,longitude)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        compositeDisposable.add(hostedEvents.subscribeBy (
           onError = {
               it.printStackTrace()
            },
            onNext = {
                listOfHostedEvents.postValue(it)
            }
        ))
    }

    /**
     * The result is only logged, so the UI gets no signal of success or failure.
     */
    fun tractTimeSpentByUser(timeSpent:Int){
        val user  = repository.trackTimeSpentByUser(timeSpent)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        compositeDisposable.add(user.subscribeBy (
            onError = {
                it.printStackTrace()
            },
            onNext = {
                Log.i("forYouFragmen","success $it")
            }
        ))
    }

    /**
     * Constants.FCM_REGISTRATION holds the outcome of the latest attempt. A later error writes
     * false even if an earlier attempt stored true.
     */
    fun registerFcmToken(fcmTokenRegisterModel: FcmTokenRegisterModel){
        val fcm = repository.registerFcmToken(fcmTokenRegisterModel)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        compositeDisposable.add(fcm.subscribeBy (
            onError = {
                val sharedPreferences = repository.getSharedPreferences().edit()
                sharedPreferences.putBoolean(Constants.FCM_REGISTRATION,false)
                sharedPreferences.apply()
                it.printStackTrace()
            },
            onNext = {
                val sharedPreferences = repository.getSharedPreferences().edit()
                sharedPreferences.putBoolean(Constants.FCM_REGISTRATION,true)
                sharedPreferences.apply()
            }
        ))
    }

    /**
     * Publishes each emission to listOfSuggestedContacts.
     */
    fun getSuggestedContacts(){
        val contacts  =  repository
            .getSuggestedContacts()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        compositeDisposable.add(contacts.subscribeBy(
            onError = {
                it.printStackTrace()
            },
            onNext = {
                listOfSuggestedContacts.postValue(it)
            }
        ))
    }


    /**
     * After dispose, the composite stays disposed, so any stream added by a later call to these
     * methods is disposed immediately instead of running.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
