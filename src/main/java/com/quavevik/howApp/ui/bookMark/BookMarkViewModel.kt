/*
 * Runs the repository's bookmark and clap requests on the io scheduler and handles their results
 * on the ui scheduler. Each response becomes a status string: "success", "error", or "Quota
 * Reached" for post claps. Comment and reply results go to separate MutableLiveData fields, so
 * observers can tell which action finished, while the bookmark result is held only in a plain
 * String field. Every subscription is added to the injected CompositeDisposable, which onCleared
 * empties so pending requests stop delivering once the ViewModel ends.
 */
package com.quavevik.howApp.ui.bookMark

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quavevik.howApp.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class BookMarkViewModel @Inject constructor(
    val app: Application,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider,
    val bookMarkRepository: BookMarkRepository) :AndroidViewModel(app){
    var bookMarkResponse: String?= null
    var clapResponse : MutableLiveData<String> = MutableLiveData()
    var clapCommentResponse : MutableLiveData<String> = MutableLiveData()
    @JvmName("clapCommentResponseOf") fun getClapCommentResponse() = clapCommentResponse
    var clapRemoveResponse : MutableLiveData<String> = MutableLiveData()
    /**
     * Same JVM renaming as above, here to avoid a clash with the clapRemoveResponse property
     * getter.
     */
    @JvmName("clapRemoveResponseOf") fun getClapRemoveResponse() = clapRemoveResponse
    var clapCommentReplyResponse : MutableLiveData<String> = MutableLiveData()
    var removeClapCommentReplyResponse : MutableLiveData<String> = MutableLiveData()
    /**
     * The outcome is written to bookMarkResponse on the ui thread and only logged, so anything
     * reading it must poll the field rather than observe it.
     */
    fun bookMarkPost(postId:String,invert:String){
        bookMarkRepository.bookMarkPost(postId,invert)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError={
                    bookMarkResponse = "error"
                    Log.i("ViewModel","${bookMarkResponse}")
                    it.printStackTrace()

                },
                onNext= {
                    bookMarkResponse = "success"
                    Log.i("ViewModel","${bookMarkResponse}")
                }
            ).also { compositeDisposable.add(it) }
    }
    /**
     * A fresh MutableLiveData replaces clapResponse before each request, so observers must re-read
     * the field after calling this; an observer attached to the previous instance never sees this
     * result.
     */
    fun clapPost(postId:String,invert:String){
        clapResponse = MutableLiveData()

        bookMarkRepository.clapPost(postId,invert)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError={
                    clapResponse.value = "error"
                    Log.i("clapData","${clapResponse}")
                    it.printStackTrace()

                },
                onNext= {
                    it.get("message").asString.let {
                        // The decision rests on the exact message text, not a code. For example,
                        // the message "Clap Quota Reached For This Post" yields "Quota Reached",
                        // and any other message text yields "success".
                        clapResponse.value =if(it ==  "Clap Quota Reached For This Post")
                        "Quota Reached" else "success"
                    }

                    Log.i("clapData","${clapResponse}")
                }
            ).also { compositeDisposable.add(it) }
    }

    /**
     * The result is posted to clapCommentResponse.
     */
    fun clapComment(commentId: String){
        clapResponse = MutableLiveData()

        bookMarkRepository.clapComment(commentId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError={
                    clapCommentResponse.value = "error"
                    Log.i("clapData","clap error"+it.message)
                    it.printStackTrace()

                },
                onNext= {
                    it.get("code").asString.let {
                        // The "code" field is read as a string, so a code of "0" gives "success"
                        // and any other value, such as "1", gives "error". A transport failure
                        // also ends in "error", but through onError.
                        clapCommentResponse.value =if(it ==  "0")
                            "success" else "error"
                    }

                    Log.i("clapData","${it.get("message")} ${it.get("code")}")
                }
            ).also { compositeDisposable.add(it) }
    }

    /**
     * The result goes to clapRemoveResponse, using the same code "0" rule as clapComment.
     */
    fun removeClapFromComment(commentId: String){
        clapResponse = MutableLiveData()

        bookMarkRepository.removeClapFromComment(commentId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError={
                    clapRemoveResponse.value = "error"
                    Log.i("clapData","calp remove error "+it.message)
                    it.printStackTrace()

                },
                onNext= {
                    it.get("code").asString.let {
                        clapRemoveResponse.value =if(it ==  "0")
                            "success" else "error"
                    }

                    Log.i("clapData","${it.get("message")} ${it.get("code")}")
                }
            ).also { compositeDisposable.add(it) }
    }

    /**
     * The commentId and replyId are included in the error log, and the result lands in
     * clapCommentReplyResponse.
     */
    fun clapCommentReply(commentId: String,replyId:String){
        clapResponse = MutableLiveData()

        bookMarkRepository.clapCommentReply(commentId,replyId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError={
                    clapCommentReplyResponse.value = "error"
                    Log.i("clapData","${clapCommentReplyResponse} ${it.message} $commentId $replyId")
                    it.printStackTrace()

                },
                onNext= {
                    it.get("code").asString.let {
                        clapCommentReplyResponse.value =if(it ==  "0")
                            "success" else "error"
                    }

                    Log.i("clapData","${it.get("message")} ${it.get("code")}")
                }
            ).also { compositeDisposable.add(it) }
    }

    /**
     * The result goes to removeClapCommentReplyResponse, with "0" mapping to "success" and
     * anything else to "error".
     */
    fun removeClapFromCommentReply(commentId: String,replyId: String){
        clapResponse = MutableLiveData()

        bookMarkRepository.removeClapFromCommentReply(commentId,replyId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError={
                    removeClapCommentReplyResponse.value = "error"
                    Log.i("clapData","${removeClapCommentReplyResponse} ${it.message} $commentId $replyId")
                    it.printStackTrace()

                },
                onNext= {
                    it.get("code").asString.let {
                        removeClapCommentReplyResponse.value =if(it ==  "0")
                            "success" else "error"
                    }

                    Log.i("clapData","${it.get("message")} ${it.get("code")}")
                }
            ).also { compositeDisposable.add(it) }
    }


    override fun onCleared() {
        super.onCleared()
        // clear() disposes every added subscription but keeps the container usable, so later
        // additions would still be tracked.
        compositeDisposable.clear()
    }

}
