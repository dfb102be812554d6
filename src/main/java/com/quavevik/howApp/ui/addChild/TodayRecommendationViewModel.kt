/*
 * Runs repository calls for daily recommendations and child records, subscribing on the scheduler
 * provider's io scheduler and handling results on its ui scheduler. Results go into
 * MutableLiveData fields that observers read. Each method builds an Observable, subscribes with
 * success and error handlers, and adds the resulting Disposable to the shared compositeDisposable.
 * Status fields hold 0 for success and 1 for failure. A successful addChild also calls
 * getChildData, so childrenData refreshes after each add.
 */
package com.quavevik.howApp.ui.addChild

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavevik.howApp.entity.ChildrenData
import com.quavevik.howApp.entity.ChildrenDataResponse
import com.quavevik.howApp.entity.DeletePostResponseModel
import com.quavevik.howApp.entity.TodayRecommendationModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.SchedulerProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class TodayRecommendationViewModel @Inject constructor(
    private val todayRecommendationRepository: TodayRecommendationRepository,
    val app: Application,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider
) : AndroidViewModel(app) {

    /**
     * Set to 0 on each successful emission and to 1 on error; setting the same value again still
     * notifies active observers.
     */
    val addChildResponse = MutableLiveData<Int>()

    val listOfPosts = MutableLiveData<TodayRecommendationModel>()

    /**
     * The JvmName stops this function from clashing on the JVM with the getter Kotlin generates
     * for listOfPosts; it returns that same LiveData instance.
     */
    @JvmName("listOfPostsOf")
    fun getListOfPosts() = listOfPosts


    val childrenData = MutableLiveData<ChildrenDataResponse>()

    var markPostAsDoneResponse: MutableLiveData<Int> = MutableLiveData()

    /**
     * Renamed for the same getter clash as getListOfPosts.
     */
    @JvmName("markPostAsDoneResponseOf")
    fun getMarkPostAsDoneResponse() = markPostAsDoneResponse

    var updateChildResponse: MutableLiveData<Int> = MutableLiveData()

    var deleteChildResponse: MutableLiveData<Int> = MutableLiveData()

    /**
     * Only responses whose code is 0 reach listOfPosts. Other codes and errors are just logged, so
     * observers keep the previous value.
     */
    fun getTodayRecommendation(dateTime: String, ageGroup: String) {
        Log.i("slkdjslfwewd", "$dateTime, $ageGroup")
        // LiveData values must be set on the main thread, so every handler in this class relies on
        // the ui scheduler being that thread.
        val request: Observable<TodayRecommendationModel> =
            todayRecommendationRepository.getTodayRecommendation(dateTime, ageGroup)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        request.subscribeBy(
            onError = {
                Log.i("woieuwewewewew", it.message.toString())
                it.printStackTrace()

            }, onNext = {

                if (it.code == 0) {
                    listOfPosts.value = it
                    Log.i("woieuwewewewew", it.toString())
                }

            }).let {
            // Holding the subscription in the shared composite lets it be disposed together with
            // the others.
            compositeDisposable.add(it)
        }
    }

    /**
     * list is the caller's current children. If it is empty, the new child is the first one, and
     * the device is then subscribed to the daily topic.
     */
    fun addChild(name: String, ageGroup: String, list: List<ChildrenData>) {
        val request: Observable<JsonObject> =
            todayRecommendationRepository.addChild(name, ageGroup)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        request.subscribeBy(
            onError = {
                addChildResponse.value = 1
                Log.i("woieuwewewewew", "add child response " + it.message + " erroe")
                it.printStackTrace()

            }, onNext = {
                addChildResponse.value = 0
                getChildData()
                // The first child added subscribes the device to the daily topic
                if (list.isEmpty()) {
                    // Topic subscription runs only after the server accepts the add, so a failed
                    // first add subscribes nothing.
                    FirebaseMessaging.getInstance()
                        .subscribeToTopic(Constants.HOWAPP_TODAY)
                    // Stores a true flag under SUBSCRIBE_HOWAPP_TODAY; apply writes it
                    // asynchronously without blocking the ui thread.
                    val editor =
                        todayRecommendationRepository.sharedPreferences.edit()
                    editor.putBoolean(Constants.SUBSCRIBE_HOWAPP_TODAY, true)
                    editor.apply()
                    Log.i("woieuwewewewew", "add child responsesuccrss  " + list.isEmpty() + " " +
                            Constants.getTodayKeysToSubscribe(
                                ageGroup
                            )
                    )
                }
            }).let {
            compositeDisposable.add(it)
        }
    }


    /**
     * Each emission replaces childrenData. On error the last value stays and nothing signals
     * failure to observers.
     */
    fun getChildData() {
        val request: Observable<ChildrenDataResponse> =
            todayRecommendationRepository.getChildData()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        request.subscribeBy(
            onError = {
                Log.i("woieuwewewewew", " child response " + it.message + " erroe")
                it.printStackTrace()

            }, onNext = {
                childrenData.value = it
                Log.i("woieuwewewewew", " child responsesuccrss  " + it)
            }).let {
            compositeDisposable.add(it)
        }
    }


    /**
     * The JsonObject body is ignored; any emission counts as success and sets 0, while an error
     * sets 1.
     */
    fun markPostAsDone(childId: String, postId: String) {
        Log.i("askljaewe", "$childId $postId")
        val request: Observable<JsonObject> =
            todayRecommendationRepository.markPostAsDone(childId, postId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        request.subscribeBy(
            onError = {
                Log.i("woieuwewewewew", " mark as done response " + it.message + " erroe")
                markPostAsDoneResponse.value = 1
                it.printStackTrace()

            }, onNext = {
                markPostAsDoneResponse.value = 0
                Log.i("woieuwewewewew", " mark ad done responsesuccrss  " + it)
            }).let {
            compositeDisposable.add(it)
        }
    }


    /**
     * Same 0/1 convention as markPostAsDone, reported through updateChildResponse; the returned
     * body is only logged.
     */
    fun updateChild(childId: String, name: String, ageGroup: String) {
        Log.i("woieuwewewewew", " $childId $name $ageGroup")

        val request: Observable<JsonObject> =
            todayRecommendationRepository.updateChild(childId, name, ageGroup)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        request.subscribeBy(
            onError = {
                Log.i(
                    "updateChildResponse",
                    " updateChildResponse " + it.message + " erroe"
                )
                updateChildResponse.value = 1
                it.printStackTrace()

            }, onNext = {
                updateChildResponse.value = 0
                Log.i("woieuwewewewew", " updateChildResponse responsesuccrss  " + it)
            }).let {
            compositeDisposable.add(it)
        }

    }

    /**
     * The DeletePostResponseModel is not inspected, so a response that arrives is treated as
     * success regardless of its contents.
     */
    fun deleteChild(childId: String) {
        Log.i("woieuwewewewew", " $childId")

        val request: Observable<DeletePostResponseModel> =
            todayRecommendationRepository.deleteChild(childId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        request.subscribeBy(
            onError = {
                Log.i(
                    "updateChildResponse", " delete " + it.message + " erroe"
                )
                deleteChildResponse.value = 1
                it.printStackTrace()

            }, onNext = {
                deleteChildResponse.value = 0
                Log.i("woieuwewewewew", " delete responsesuccrss  " + it)
            }).let {
            // The subscription joins the shared composite like every other call here.
            compositeDisposable.add(it)
        }

    }
}
