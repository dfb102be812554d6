/*
 * Drives the post details screen by running each PostDetailsRepository request on the io
 * scheduler, delivering results on the ui scheduler, and publishing the outcome into a LiveData
 * the screen observes. Every subscription is added to the injected CompositeDisposable, which
 * onCleared disposes, so results stop arriving once the ViewModel is gone. Outcomes are plain
 * strings: "success" when the server's code is 0, "error" on a failed stream, and "already
 * reported" for a report conflict, while post details arrive as a PostModel. The access token and
 * both category lists are read once at construction and never refreshed.
 */
package com.quavevik.howApp.ui.postDetails

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quavevik.howApp.entity.DeletePostResponseModel
import com.quavevik.howApp.entity.EditPostResponseModel
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.entity.ReportPostResponseModel
import com.quavevik.howApp.utils.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class PostDetailsViewModel @Inject constructor(
    val postDetailsRepository: PostDetailsRepository,
    val compositeDisposable: CompositeDisposable,
    val app: Application,
    val schedulerProvider: SchedulerProvider,
    ) : AndroidViewModel(app) {

    /**
     * Read at construction with !!, so creating this ViewModel throws NullPointerException when no
     * token is stored.
     */
    val accessToken = postDetailsRepository.getAccessToken()!!
    @JvmName("accessTokenOf") fun getAccessToken() = accessToken
    /**
     * Both lists parse the same preferences entry, and an absent or unparsable entry yields an
     * empty list.
     */
    val listOfCategory = postDetailsRepository.getSharedPreferenceData()
    val listOfCategories = postDetailsRepository.getCategories_2()

    @JvmName("listOfCategoriesOf")
    fun getListOfCategories() = listOfCategories

    val editPostResponse = MutableLiveData<String>()
    val deletePostResponse = MutableLiveData<String>()
    val reportPostResponse = MutableLiveData<String>()
    var postDetails = MutableLiveData<PostModel>()
    @JvmName("postDetailsOf") fun getPostDetails() = postDetails
    var messageSendResponse = MutableLiveData<String>()
    var topicMessageSendResponse = MutableLiveData<String>()

    /**
     * Errors are only printed, so postDetails keeps its previous value and observers get no signal
     * on failure.
     */
    fun getPostDetailsById(postId: String) {
        compositeDisposable.add(
            postDetailsRepository.getPostDetailsById(postId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = { model: PostModel ->
                        postDetails.postValue(model)
                        Log.i("ViewModel", "post details $postDetails")
                    }
                )
        )
    }

    fun editPost(
        postId: String,
        title: String,
        description: String,
    ){
        compositeDisposable.add(
            postDetailsRepository.editPost(
                postId,
                title,
                description
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        editPostResponse.value = "error"
                        it.printStackTrace()
                    },
                    onNext = { model: EditPostResponseModel ->
                        if (model.code == 0L) {
                            // Any code other than 0 leaves editPostResponse unchanged, so
                            // observers receive neither "success" nor "error" for that reply.
                            // Setting value directly works because observeOn places this callback
                            // on the ui scheduler.
                            editPostResponse.value = "success"
                        }
                    }
                )
        )
    }

    fun deletePost(postId: String){
        compositeDisposable.add(
            postDetailsRepository.deletePost(postId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        deletePostResponse.value = "error"
                        it.printStackTrace()
                    },
                    onNext = { model: DeletePostResponseModel ->
                        if (model.code == 0L) {
                            // Same rule as editPost: only code 0 sets "success", and other codes
                            // change nothing.
                            deletePostResponse.value = "success"
                        }
                    }
                )
        )
    }

    fun reportPost(postId: String) {
        compositeDisposable.add(
            postDetailsRepository.reportPost(postId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        if(it.message == "HTTP 409 Conflict"){
                            // The conflict is detected by an exact match on the exception message
                            // "HTTP 409 Conflict"; any other message text becomes "error".
                            reportPostResponse.value = "already reported"
                        }else {
                            reportPostResponse.value = "error"
                        }
                        it.printStackTrace()
                    },
                    onNext = { model: ReportPostResponseModel ->
                        model.code
                        if (model.code == 0L) {
                            reportPostResponse.value = "success"
                        }
                    }
                )
        )
    }

    fun sendMessage(userId: String, message: String){
        compositeDisposable.add(
            postDetailsRepository.sendMessage(
                userId,
                message
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        messageSendResponse.value = "error"
                        it.printStackTrace()
                    },
                    onNext = { jsonObject ->
                        val value = jsonObject.get("code")
                        if(value.asInt == 0){
                            // The reply is raw JSON and its code member is read with asInt, so a
                            // reply of {"code":0} gives "success" while {"code":3} leaves
                            // messageSendResponse unchanged.
                            messageSendResponse.value = "success"
                        }
                    }
                )
        )
    }

    /**
     * Any emission counts as success; the reply body is not inspected.
     */
    fun sendTopicMessage(token: String, fcmModel: FcmModel){
        compositeDisposable.add(
            postDetailsRepository.sendTopicMessage(token, fcmModel)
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

    override fun onCleared() {
        // Disposing cancels in-flight requests, and a disposed CompositeDisposable disposes
        // anything added later at once, so calls made after clearing never deliver.
        compositeDisposable.dispose()
        super.onCleared()
    }

}
