/*
 * Backs the welcome screens by holding LiveData that views observe and filling it from
 * WelcomeRepository. Paged search results and post claps come from LivePagedListBuilder over
 * data-source factories, and each fetch replaces the LiveData instance, so observers must attach
 * to the new one after calling it. One-shot requests (contact sync, parent suggestions, updating a
 * suggestion) run on the io scheduler, deliver on the ui scheduler, and are held in the shared
 * CompositeDisposable until onCleared disposes it.
 */
package com.quavevik.howApp.ui.welcome

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.quavevik.howApp.entity.ClapDetailsList
import com.quavevik.howApp.entity.SearchUserExtras
import com.quavevik.howApp.entity.SuggestionsParentsToFollow
import com.quavevik.howApp.entity.SyncContactsModel
import com.quavevik.howApp.ui.dashboard.ItemClapsDetailsDataSourceFactory
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.searchUser.ItemSearchUserDataSourceFactory
import com.quavevik.howApp.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class WelcomeViewModel @Inject constructor(
    val welcomeRepository: WelcomeRepository,
    val app: Application,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider
) : AndroidViewModel(app) {

    var itemPagedList: LiveData<PagedList<SearchUserExtras>> = MutableLiveData()
    /**
     * Holds 0 after a successful sync response and 1 after an error; the response body itself is
     * only logged.
     */
    var syncContactResponse: MutableLiveData<Int> = MutableLiveData()
    var suggestedParentsResponse: MutableLiveData<SuggestionsParentsToFollow> = MutableLiveData()
    /**
     * The property already has a JVM getter named getSuggestedParentsResponse, so this function
     * needs a different JVM name to avoid a signature clash; it returns the same LiveData
     * instance.
     */
    @JvmName("suggestedParentsResponseOf") fun getSuggestedParentsResponse() = suggestedParentsResponse
    var clapItemPagedList: LiveData<PagedList<ClapDetailsList>> = MutableLiveData()

    fun getCancelledUser(): List<String> = welcomeRepository.getCancelledUser()

    override fun onCleared() {
        // Disposing cancels pending requests so no callback writes LiveData after the ViewModel
        // ends; RxJava disposes at once anything added to a disposed CompositeDisposable.
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun fetchUserFromDataSource(
        query: String,
        userActionViewModel: UserActionViewModel,
        caller:String
    ) {
        val apiService = welcomeRepository.apiService
        val itemDataSourceFactory =
            ItemSearchUserDataSourceFactory(
                apiService = apiService,
                accessToken =  welcomeRepository.getAccessToken()!!,
                query = query,
                caller = caller,
                userActionViewModel = userActionViewModel
            )
        // Each page asks for 5 users, and placeholders let the list reserve rows for items not
        // loaded yet.
        val config = PagedList.Config.Builder()
            .setPageSize(5)
            .setEnablePlaceholders(true)
            .build()
        // Assigns a new LiveData, so anyone observing the previous itemPagedList stops getting
        // updates.
        itemPagedList = LivePagedListBuilder(itemDataSourceFactory, config).build()

    }

    fun fetchClapsDetailsFromDataSource(
       postId:String,
        userActionViewModel: UserActionViewModel
    ){
        // This factory is given the repository instead of the ApiService, and pages of 10 are
        // requested.
        val clapsFactory = ItemClapsDetailsDataSourceFactory(welcomeRepository = welcomeRepository,postId = postId,userActionViewModel = userActionViewModel)
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setEnablePlaceholders(true)
            .build()
        clapItemPagedList = LivePagedListBuilder(clapsFactory, config).build()
    }

    fun syncContacts(syncContactsModel: SyncContactsModel) {
        compositeDisposable.add(
            welcomeRepository.syncContact(syncContactsModel)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(onNext = {
                    Log.i("sdjfhskfs",it.toString())
                    syncContactResponse.value = 0
                }, onError = {
                    syncContactResponse.value = 1
                    it.printStackTrace()
                })
        )
    }

    /**
     * On error the failure is only printed, so suggestedParentsResponse keeps its earlier value or
     * stays empty.
     */
    fun suggestionsParentsToFollow(){
        compositeDisposable.add(welcomeRepository.suggestionsParentsToFollow()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onNext = {
                         suggestedParentsResponse.value = it
                },
                onError = {
                    it.printStackTrace()
                }
            )
        )
    }

    /**
     * The server response is logged and not exposed, so the screen gets no signal of success or
     * failure.
     */
    fun updateParentsSuggestionsRecommendation(userId:String){
        compositeDisposable.add(
            welcomeRepository.updateParentsSuggestionsRecommendation(userId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = {
                        Log.i("weiwoewe","updated successfully")
                    },
                    onError = {
                        it.printStackTrace()
                    }
                )
        )
    }
}
