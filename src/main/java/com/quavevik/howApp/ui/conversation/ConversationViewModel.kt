/*
 * Backs the conversation and message screens by building paged lists from data-source factories
 * and by running one-shot repository calls whose outcome is published as the string "success" or
 * "error" in LiveData fields. Each Rx call subscribes on the io scheduler and observes on the ui
 * scheduler, so the LiveData values are set on the main thread. Every resulting Disposable goes
 * into the shared CompositeDisposable, which onCleared disposes. The paged-list methods replace
 * their LiveData field instead of posting into it, so observers must be attached after calling
 * them.
 */
package com.quavevik.howApp.ui.conversation

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.quavevik.howApp.entity.ConversationList
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.MessageList
import com.quavevik.howApp.ui.conversation.message.ItemAdminMessageDataSourceFactory
import com.quavevik.howApp.ui.conversation.message.ItemMessageDataSourceFactory
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class ConversationViewModel @Inject constructor(
    val app: Application,
    val conversationRepository: ConversationRepository,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider
) : AndroidViewModel(app) {


    /**
     * Starts as a MutableLiveData that never receives a value; only the instance assigned by
     * getDataSource carries pages.
     */
    var itemPagedList: LiveData<PagedList<ConversationList>> = MutableLiveData()
    /**
     * Shared by the admin and the per-conversation message lists, so whichever builder method ran
     * last decides what this field holds.
     */
    var messageItemPagedList: LiveData<PagedList<MessageList>> = MutableLiveData()
    /**
     * Written by both sendMessage and sendMessageToAdmin, so an observer cannot tell which call
     * produced a value.
     */
    var messageSendResponse: MutableLiveData<String> = MutableLiveData()
    var topicMessageSendResponse: MutableLiveData<String> = MutableLiveData()
    var updateMessageStatusResponse: MutableLiveData<String> = MutableLiveData()
    var updateAdminMessageStatusResponse: MutableLiveData<String> = MutableLiveData()

    /**
     * A Kotlin property already generates a JVM getter named getItemPagedList, so without the
     * renamed JVM name this explicit function would clash with it at the platform level.
     */
    @JvmName("itemPagedListOf")
    fun getItemPagedList() = itemPagedList
    @JvmName("messageItemPagedListOf")
    fun getMessageItemPagedList() = messageItemPagedList
    @JvmName("updateMessageStatusResponseOf")
    fun getUpdateMessageStatusResponse() = updateMessageStatusResponse
    @JvmName("updateAdminMessageStatusResponseOf")
    fun getUpdateAdminMessageStatusResponse() = updateAdminMessageStatusResponse


    /**
     * The !! on the access token throws a NullPointerException when the repository holds no token,
     * before any paging starts.
     */
    fun getDataSource(userActionViewModel: UserActionViewModel) {
        val dataSource = ItemConversationDataSourceFactory(
            conversationRepository.apiService, conversationRepository.getAccessToken()!!,
            userActionViewModel
        )
        // A page size of 5 means later loads request five items, and the default initial load is
        // three pages, i.e. 15 items. Placeholders let the list reserve null slots for positions
        // that are not loaded yet, as long as the data source reports a total count.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(5)
            .build()

        // The built LiveData starts loading only once it is observed. Each call creates a fresh
        // list, so repeated calls restart paging from the first page.
        itemPagedList = LivePagedListBuilder(dataSource, config).build()
    }

    fun getAdminMessageDataSource(userActionViewModel: UserActionViewModel) {
        val dataSource = ItemAdminMessageDataSourceFactory(
            conversationRepository.apiService, conversationRepository.getAccessToken()!!, userActionViewModel
        )
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(5)
            .build()

        messageItemPagedList = LivePagedListBuilder(dataSource, config).build()
    }

    /**
     * The conversationId is handed to the factory so that only that conversation's messages are
     * paged.
     */
    fun getMessageDataSource(conversationId: String, userActionViewModel: UserActionViewModel) {
        val dataSource = ItemMessageDataSourceFactory(
            conversationRepository.apiService, conversationRepository.getAccessToken()!!,
            conversationId, userActionViewModel
        )
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(5)
            .build()

        messageItemPagedList = LivePagedListBuilder(dataSource, config).build()
    }

    fun updateMessageStatus(conversationId: String) {
        val callback = conversationRepository.updateMessageStatus(conversationId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = { e ->
                    updateMessageStatusResponse.value = "error"
                    e.printStackTrace()
                },
                onNext = { response ->
                    if (response["code"].asInt == 0) {
                        // Assigning value directly is valid only on the main thread, which
                        // observeOn(ui) guarantees here.
                        updateMessageStatusResponse.value = "success"
                    }
                }
            )
        // Tracking the subscription lets onCleared cancel a request still in flight, so its
        // callbacks do not touch this ViewModel afterwards.
        compositeDisposable.add(callback)
    }

    fun updateAdminMessageSeen(conversationId: String) {
        val callback = conversationRepository.updateAdminMessageSeen(conversationId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = { e ->
                    updateAdminMessageStatusResponse.value = "error"
                    e.printStackTrace()
                },
                onNext = { response ->
                    if (response["code"].asInt == 0) {
                        updateAdminMessageStatusResponse.value = "success"
                    }
                }
            )
        compositeDisposable.add(callback)
    }

    fun sendMessage(userId: String, message: String) {
        val callback = conversationRepository.sendMessage(userId, message)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = { e ->
                    messageSendResponse.value = "error"
                    e.printStackTrace()
                },
                onNext = { response ->
                    if (response["code"].asInt == 0) {
                        messageSendResponse.value = "success"
                    }
                }
            )
        compositeDisposable.add(callback)
    }

    fun sendMessageToAdmin(message: String) {
        val callback = conversationRepository.sendMessageToAdmin(message)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = { e ->
                    messageSendResponse.value = "error"
                    e.printStackTrace()
                },
                onNext = { response ->
                    if (response["code"].asInt == 0) {
                        messageSendResponse.value = "success"
                    }
                }
            )
        compositeDisposable.add(callback)
    }


    /**
     * Any emission is reported as "success" because the response body is never inspected, unlike
     * the code check in the other send methods.
     */
    fun sendTopicMessage(token: String, fcmModel: FcmModel) {
        val callback = conversationRepository.sendTopicMessage(token, fcmModel)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = { e ->
                    topicMessageSendResponse.value = "error"
                    e.printStackTrace()
                },
                onNext = {
                    topicMessageSendResponse.value = "success"
                }
            )
        compositeDisposable.add(callback)
    }

    /**
     * The result is only logged and no LiveData is updated, so observers see nothing from this
     * call.
     */
    fun getAdminConversation() {
        val callback = conversationRepository.getAdminConversation()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = { e ->
                    e.printStackTrace()
                },
                onNext = {
                    Log.i("sjfksdswe", it.toString())
                }
            )
        compositeDisposable.add(callback)
    }

    /**
     * As with getAdminConversation, the response is only logged and errors only printed, so no
     * state changes.
     */
    fun getAdminMessages() {
        val callback = conversationRepository.getAdminMessages()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = { e ->
                    e.printStackTrace()
                },
                onNext = {
                    Log.i("sjfksdswe", it.toString())
                }
            )
        compositeDisposable.add(callback)
    }

    override fun onCleared() {
        // After dispose, the CompositeDisposable disposes anything added later right away, so
        // calls made after clearing never deliver results.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
