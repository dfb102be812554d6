/*
 * Exposes lesson-plan data, and the outcomes of lesson and post edits, to the UI through LiveData
 * fields. Each public method subscribes to one repository stream on the io scheduler, observes it
 * on the ui scheduler, and writes the result into the LiveData field that matches it, so callers
 * start a method and then watch that field. Every subscription is held in the shared
 * CompositeDisposable, which onCleared disposes when the ViewModel ends. Mutating calls report a
 * plain "success" or "error" string instead of the server payload.
 */
package com.quavevik.howApp.ui.lessonPlan

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavevik.howApp.entity.LatestActivitiesModel
import com.quavevik.howApp.entity.LessonModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject

/**
 * Dependencies are injected, and the CompositeDisposable passed in here is disposed in onCleared.
 */
class LessonPlanViewModel @Inject constructor(
    val app: Application,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider,
    val lessonPlanRepository: LessonPlanRepository
):AndroidViewModel(app){
    /**
     * Only getLatestActivities feeds this field, and like any LiveData it keeps the last model
     * posted, so an observer that attaches later still receives it.
     */
    val listOfLatestActivities = MutableLiveData<LatestActivitiesModel>()
    val getAllLessonResponse = MutableLiveData<LessonModel>()
    val editTitleResponse = MutableLiveData<String>()
    val deleteLessonResponse = MutableLiveData<String>()
    val addPostToLessonResponse = MutableLiveData<String>()
    val removePostFromLessonResponse = MutableLiveData<String>()
    /**
     * Declared var, unlike the other fields, and filled by getPostDetailsById with the full post
     * model each time that stream emits.
     */
    var postDetails:MutableLiveData<PostModel> = MutableLiveData()
    val createLessonResponse = MutableLiveData<String>()

    fun getLatestActivities(){
        // Errors are only logged, so after a failure the field keeps its previous value and
        // observers see no change.
        compositeDisposable.add(
            lessonPlanRepository.getLatestActivityPosts().subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        Timber.i("latest activity error "+it.message)
                        it.printStackTrace()
                    },
                    onNext = {
                        listOfLatestActivities.postValue(it)
                    }
                )
        )
    }

    fun getAllLesson(){
        compositeDisposable.add(
            lessonPlanRepository.getAllLesson().subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        Timber.i("latest activity error "+it.message)
                        it.printStackTrace()
                    },
                    onNext = {
                        if(it.code == 0){
                            // Only a response whose code is 0 reaches observers. Any other code is
                            // dropped, so the UI gets neither a list nor an error signal.
                            getAllLessonResponse.postValue(it)
                        }
                    }
                )
        )
    }

    /**
     * On success, observers receive the title the server sends back, not the title argument passed
     * in.
     */
    fun editLessonTitle(title:String,lessonId:String){
        compositeDisposable.add(
            lessonPlanRepository.editLessonTitle(title,lessonId).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        editTitleResponse.postValue("error")
                        it.printStackTrace()
                    },
                    onNext = {
                        if(it.get("code").asInt == 0){
                            editTitleResponse.postValue(it.get("title").asString)
                        }
                    }
                )
        )
    }

    /**
     * Tries to delete the lesson with the given id and reports the result through
     * deleteLessonResponse.
     */
    fun deleteLessonPlan(lessonId:String){
        compositeDisposable.add(
            lessonPlanRepository.deleteLessonPlan(lessonId).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        deleteLessonResponse.postValue("error")
                        it.printStackTrace()
                    },
                    onNext = {
                        if(it.get("code").asInt == 0){
                            // Observers see "success" only when the code is 0, a thrown error
                            // posts "error", and any other code posts nothing at all.
                            deleteLessonResponse.postValue("success")
                        }
                    }
                )
        )
    }

    /**
     * No error value is posted for this request, so after a failure postDetails keeps whichever
     * post was loaded last.
     */
    fun getPostDetailsById(postId:String){
        compositeDisposable.add(
            lessonPlanRepository.getPostDetailsById(postId).subscribeOn(
                schedulerProvider.io()).observeOn(schedulerProvider.ui()
            ).subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    postDetails.postValue(it)
                    Log.i("ViewModel","lesson post details ${postDetails}")
                }
            )
        )
    }

    /**
     * The arguments go to the repository in (postId, lessonId) order, which is the reverse of this
     * method's own parameter order.
     */
    fun addPostToLesson(lessonId:String,postId:String){
        compositeDisposable.add(
            lessonPlanRepository.addPostToLesson(postId,lessonId).subscribeOn(
                schedulerProvider.io()).observeOn(schedulerProvider.ui()
            ).subscribeBy(
                onError = {
                    addPostToLessonResponse.postValue("error")
                    it.printStackTrace()
                },
                onNext = {
                    if(it.get("code").asInt == 0){
                        // postValue replaces a pending value rather than queuing it, so if two
                        // calls finish before the main thread runs, observers may see only the
                        // later result.
                        addPostToLessonResponse.postValue("success")
                    }
                }
            )
        )
    }

    /**
     * Reports through removePostFromLessonResponse using the same rules: "success" for code 0,
     * "error" when the stream throws, and nothing for any other code.
     */
    fun removePostFromLesson(lessonId:String,postId:String){
        compositeDisposable.add(
            lessonPlanRepository.removePostFromLesson(postId,lessonId).subscribeOn(
                schedulerProvider.io()).observeOn(schedulerProvider.ui()
            ).subscribeBy(
                onError = {
                    removePostFromLessonResponse.postValue("error")
                    it.printStackTrace()
                },
                onNext = {
                    if(it.get("code").asInt == 0){
                        removePostFromLessonResponse.postValue("success")
                    }
                }
            )
        )
    }

    /**
     * Only "success" is reported, and the new lesson's data is not posted, so the lesson list
     * updates only through another getAllLesson call.
     */
    fun createLesson(title:String){
        compositeDisposable.add(
            lessonPlanRepository.createLesson(title).subscribeOn(
                schedulerProvider.io()).observeOn(schedulerProvider.ui()
            ).subscribeBy(
                onError = {
                    createLessonResponse.postValue("error")
                    it.printStackTrace()
                },
                onNext = {
                    if(it.get("code").asInt == 0){
                        createLessonResponse.postValue("success")
                    }
                }
            )
        )
    }

    override fun onCleared() {
        // Disposing before super.onCleared stops every in-flight request, so no subscription
        // callback writes into this ViewModel after it is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
