/*
 * Holds the search state for the UI and delivers results through LiveData in two ways:
 * Paging-library lists built from data source factories, and single-page Rx requests whose result
 * lists are pushed into MutableLiveData. Each fetch method assigns a new LiveData instance to its
 * field, so observers must attach after the call. isLoadingData is a flag that callers read and
 * write through its accessor functions. The suggested-contacts subscription is held in
 * compositeDisposable, which onCleared disposes.
 */
package com.quavevik.howApp.ui.search

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.SearchPostList
import com.quavevik.howApp.entity.SearchUserExtras
import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.ui.explore.ItemCategoryDataSourceFactory
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.searchUser.ItemSearchUserDataSourceFactory
import com.quavevik.howApp.utils.SchedulerProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SearchViewModel @Inject constructor(
    val app: Application,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider,
    val searchRepository: SearchRepository
) : AndroidViewModel(app) {


    /**
     * fetchActivitiesFromDataSource replaces this value. The initial MutableLiveData is only a
     * placeholder, and this class never sets a value on it.
     */
    var itemActivitiesPagedList: LiveData<PagedList<DiscoverPostList>> = MutableLiveData()
    var itemUserPagedList: LiveData<PagedList<SearchUserExtras>> = MutableLiveData()


    var itemSearchUserPagedList: MutableLiveData<List<SearchUserExtras>> = MutableLiveData()
    /**
     * JvmName gives this function a JVM signature that doesn't clash with the getter Kotlin
     * generates for the property of the same name.
     */
    @JvmName("itemSearchUserPagedListOf") fun getItemSearchUserPagedList() = itemSearchUserPagedList
    var itemSearchActivitiesPagedList: MutableLiveData<List<DiscoverPostList>> = MutableLiveData()
    @JvmName("itemSearchActivitiesPagedListOf") fun getItemSearchActivitiesPagedList() = itemSearchActivitiesPagedList


    var messageSendResponse: MutableLiveData<String> = MutableLiveData()
    var itemPagedList: LiveData<PagedList<SearchPostList>> = MutableLiveData()
    val listOfSuggestedContacts = MutableLiveData<SuggestedContactsModel>()

    /**
     * searchActivities and searchUser clear this flag when a result arrives, and searchActivities
     * also clears it on error. Nothing in this class sets it to true.
     */
    var isLoadingData = false
    @JvmName("isLoadingDataOf") fun isLoadingData() = isLoadingData
    @JvmName("setLoadingDataOf") fun setLoadingData(value: Boolean) { isLoadingData = value }





    fun fetchUserFromDataSource(
        query: String,
        userActionViewModel: UserActionViewModel,
        caller: String
    ) {
        // Five items per page with placeholders on, so once the total count is known the PagedList
        // reserves null slots for items not yet loaded.
        val intPageSize: Int = 5

        // The !! throws NullPointerException if the repository has no access token yet.
        val itemDataSourceFactory = ItemSearchUserDataSourceFactory(
            searchRepository.apiService,
            searchRepository.accessToken!!,
            query,
            caller,
            userActionViewModel
        )

        val config = PagedList.Config.Builder()
            .setPageSize(intPageSize)
            .setEnablePlaceholders(true)
            .build()

        // Anything still observing the previous itemUserPagedList won't see this query's results
        // until it observes the new instance.
        itemUserPagedList = LivePagedListBuilder(itemDataSourceFactory, config).build()
    }






    fun fetchActivitiesFromDataSource(
        filterActivitiesModel: FilterActivitiesModel,
        userActionViewModel: UserActionViewModel,
        caller: String
    ) {
        val intPageSize: Int = 10

        // Reuses the explore screen's factory with the fixed type "exploreActivities" and a null
        // fourth argument, and passes the filter model and caller through unchanged.
        val itemDataSourceFactory = ItemCategoryDataSourceFactory(
            searchRepository.apiService,
            searchRepository.accessToken!!,
            "exploreActivities",null,
            filterActivitiesModel, caller,
            userActionViewModel
        )

        // Placeholders are off, so the list grows as each page of 10 arrives instead of reserving
        // empty slots.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(intPageSize)
            .build()

        itemActivitiesPagedList = LivePagedListBuilder(itemDataSourceFactory, config).build()
    }


    fun searchActivities(filterActivitiesModel: FilterActivitiesModel?, pageNo: Int) {
        // A null filter does nothing: no request is made and isLoadingData keeps its value.
        if (filterActivitiesModel != null) {
            // Copies the caller's filters into a new model and replaces only the last three
            // arguments with false, the requested pageNo and a page size of 10. For example,
            // pageNo 3 is sent as page 3 of size 10.
            val flow =
                searchRepository.filterActivities(
                    FilterActivitiesModel(
                        filterActivitiesModel.access_token,
                        filterActivitiesModel.categoryIds,
                        filterActivitiesModel.themeIds,
                        filterActivitiesModel.ageGroup,
                        filterActivitiesModel.level,
                        filterActivitiesModel.sortBy,
                        filterActivitiesModel.type,
                        filterActivitiesModel.searchText,
                        false,
                        pageNo,
                        10
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            flow.subscribeBy(
                onError = {
                    isLoadingData = false
                    it.printStackTrace()
                },
                onNext = {model->
                    if (model.extras.posts != null && model.extras.posts.isNotEmpty()) {
                        isLoadingData = false
                        Log.i("wieyrowerw", "this is result $model")
                        // Each page replaces the previous value, so the LiveData holds only the
                        // latest page and any appending must be done by the observer.
                        itemSearchActivitiesPagedList.value = model.extras.posts
                    } else {
                        isLoadingData = false
                        // A missing or empty posts list is published as null rather than an empty
                        // list, so observers must handle null.
                        itemSearchActivitiesPagedList.value = null
                    }
                }
            )
        }
    }


    /**
     * Follows the same pattern as searchActivities, but for users through filterUser. onError only
     * prints the stack trace.
     */
    fun searchUser(query: String, pageNo: Int) {
        val flow =
            searchRepository.filterUser(query,pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            flow.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {model->
                    if (model.extras != null && model.extras.isNotEmpty()) {
                        isLoadingData = false
                        itemSearchUserPagedList.value = model.extras
                    } else {
                        isLoadingData = false
                        // Here too, an empty page is signalled with null rather than an empty
                        // list.
                        itemSearchUserPagedList.value = null
                    }
                }
            )
    }


    /**
     * Both parameters may be null. They go straight to ItemSearchDataSourceFactory together with
     * an empty string as the third argument.
     */
    fun fetchPostByAgeGroup(ageGroup: ArrayList<String>? = arrayListOf(), query: String? = null) {
        val intPageSize: Int = 10

        val itemDataSourceFactory = ItemSearchDataSourceFactory(
            searchRepository.apiService,
            searchRepository.accessToken!!,
            "",
            ageGroup,
            query
        )

        // Ten items per page with placeholders on. As with the other fetch methods, itemPagedList
        // is replaced on each call.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(intPageSize)
            .build()

        itemPagedList = LivePagedListBuilder(itemDataSourceFactory, config).build()
    }



    /**
     * Adds the subscription to compositeDisposable so that onCleared can cancel it. It uses the
     * injected schedulerProvider instead of the fixed Rx schedulers used by the search methods.
     */
    fun getSuggestedContacts(accessToken:String) {
        compositeDisposable.add(
            searchRepository.getSuggestedContacts(accessToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        Log.i("sdlkjfdls","error ${it.message}")
                        it.printStackTrace()
                    },
                    onNext = {
                        Log.i("sdlkjfdls","success $it")
                        if (it.code == 0) {
                            // Only responses with code 0 are published. Other codes are logged and
                            // dropped, so the previous list stays in place. postValue queues the
                            // update for the main thread.
                            listOfSuggestedContacts.postValue(it)
                        }
                    }
                )
        )
    }

    override fun onCleared() {
        // A disposed CompositeDisposable immediately disposes anything added to it later, so any
        // request started after this point is cancelled at once.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
