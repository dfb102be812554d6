/*
 * Holds the state for the user search screen and turns repository Observables into LiveData that
 * the UI observes. A search builds a paged list from a data source factory. Each message send
 * subscribes on the io scheduler, delivers on the ui scheduler and writes "success" or "error"
 * into its LiveData. Every subscription is kept in compositeDisposable, which is disposed when the
 * ViewModel is cleared.
 */
package com.quavevik.howApp.ui.searchUser

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.SearchUserExtras
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class SearchUserViewModel @Inject constructor(val app: Application, val searchUserRepository: SearchUserRepository,
                                              val schedulerProvider: SchedulerProvider, val compositeDisposable: CompositeDisposable): AndroidViewModel(app) {

    var itemPagedList: LiveData<PagedList<SearchUserExtras>>? = MutableLiveData()
    var messageSendResponse: MutableLiveData<String> = MutableLiveData()
    var topicMessageSendResponse: MutableLiveData<String> = MutableLiveData()

    fun fetchUserFromDataSource(query: String, userActionViewModel: UserActionViewModel, caller: String){

        val itemSearchUserDataSourceFactory = ItemSearchUserDataSourceFactory(searchUserRepository.apiService, searchUserRepository.getAccessToken()!!, query, caller, userActionViewModel)
        // Loads 5 items per page. With placeholders enabled, positions that are not loaded yet can
        // be null in the PagedList.
        val config = PagedList.Config.Builder()
            .setPageSize(5)
            .setEnablePlaceholders(true)
            .build()
        // Each call replaces the old LiveData with a new one, so an observer of the previous
        // itemPagedList never sees results for the new query and must observe this field again
        // after each fetch.
        itemPagedList = LivePagedListBuilder(itemSearchUserDataSourceFactory, config).build()
    }

    fun sendMessage(userId: String, message: String) {
        val observable = searchUserRepository.sendMessage(userId, message)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        compositeDisposable.add(
            observable.subscribeBy(
                onError = {
                    messageSendResponse.value = "error"
                    it.printStackTrace()
                },
                onNext = {
                    if (it.get("code").asInt == 0){
                        messageSendResponse.value = "success"
                    }
                }
            )
        )
    }

    fun sendTopicMessage(token: String, fcmModel: FcmModel) {
        val observable = searchUserRepository.sendTopicMessage(token, fcmModel)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        compositeDisposable.add(
            observable.subscribeBy(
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
        compositeDisposable.dispose()
        super.onCleared()
    }
}
