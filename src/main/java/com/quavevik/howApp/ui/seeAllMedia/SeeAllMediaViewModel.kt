/*
 * Builds paged post lists for a see-all screen and sends filter and age-preference updates to the
 * repository. Each of the four fetch methods makes a data source factory, wraps it in a
 * LivePagedListBuilder with pages of 10 and no placeholders, and assigns a new LiveData to the
 * matching property. Because the property is replaced rather than fed a new value, an observer
 * must re-read it after each fetch. The three Rx methods run the repository call on the io
 * scheduler, deliver results on the ui scheduler and post 1 or 0 into result LiveData. Their
 * subscriptions go into the shared compositeDisposable, which onCleared disposes.
 */
package com.quavevik.howApp.ui.seeAllMedia

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.EditPreferenceAgeFilter
import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.LatestActivitiesPost
import com.quavevik.howApp.entity.SearchPostList
import com.quavevik.howApp.ui.explore.ItemCategoryDataSourceFactory
import com.quavevik.howApp.ui.forYou.ItemForYouDataSourceFactory
import com.quavevik.howApp.ui.forYou.ItemLatestActivitiesDataSourceFactory
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.search.ItemSearchDataSourceFactory
import com.quavevik.howApp.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class SeeAllMediaViewModel @Inject constructor
    (
    val repository: SeeAllMediaRepository,
    val app: Application,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider
) : AndroidViewModel(app) {
    // Read once when the ViewModel is built; getDataSource and fetchFilteredPost call
    // repository.getAccessToken() again and do not use this field.
    val accessToken: String? = repository.getAccessToken()
    val listOfCategory = repository.sharedPreferenceData
    val listOfSelectedAgeGroup = repository.selectedAgeGroup
    val listOfThemes = repository.themes

    // Starts as an empty MutableLiveData that never receives a value, so an observer has something
    // to attach to before the first fetch; getDataSource replaces it.
    var itemPagedList: LiveData<PagedList<DiscoverPostList>> =
        MutableLiveData<PagedList<DiscoverPostList>>()
    var itemFilterPageList: LiveData<PagedList<SearchPostList>> =
        MutableLiveData<PagedList<SearchPostList>>()
    var itemLatestActivityList: LiveData<PagedList<LatestActivitiesPost>> =
        MutableLiveData<PagedList<LatestActivitiesPost>>()
    var itemForYourPostList: LiveData<PagedList<LatestActivitiesPost>> =
        MutableLiveData<PagedList<LatestActivitiesPost>>()
    // 1 on success, 0 on failure
    val editPreferenceAgeFilterSuccess = MutableLiveData<Int>()
    // Uses the same 1 or 0 result as editPreferenceAgeFilterSuccess; filterForYouActivities sets
    // this one and filterActivities sets the next.
    val filterForYouActivitiesResponse = MutableLiveData<Int>()
    val filterActivitiesResponse = MutableLiveData<Int>()


    fun getDataSource(
        type: String,
        categoryId: String,
        filterActivitiesModel: FilterActivitiesModel,
        userActionViewModel: UserActionViewModel,
        caller: String
    ) {
        val apiService=repository.apiService

        // The let lambda ends in an assignment, so it returns Unit and the elvis branch runs only
        // when no token is stored; callers must therefore have a token, or a NullPointerException
        // is thrown.
        repository.getAccessToken()?.let {
            val factory =
                ItemCategoryDataSourceFactory(apiService,it,type,categoryId,filterActivitiesModel,caller,userActionViewModel)

            // Without placeholders the list grows only as pages arrive; the initial load hint
            // defaults to three pages, so the first load asks for 30 items.
            val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(10)
                .build()

            // This list is keyed by Int, like the lists below.
            itemPagedList = LivePagedListBuilder<Int, DiscoverPostList>(factory, config).build()
        }?:throw NullPointerException()
    }

    fun fetchFilteredPost(
        ageGroup: ArrayList<String>,
        difficultyLevel: String) {

        val apiService=repository.apiService

        repository.getAccessToken()?.let {
            val factory = ItemSearchDataSourceFactory(apiService,it,difficultyLevel,ageGroup)

            val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(10)
                .build()

            itemFilterPageList = LivePagedListBuilder<Int, SearchPostList>(factory, config).build()
        }?:throw NullPointerException()
    }

    fun fetchLatestActivityPost(filterActivitiesModel: FilterActivitiesModel,
                                userActionViewModel: UserActionViewModel,
                                caller: String) {

        // Needs no token check here: the factory gets the whole repository, not an apiService and
        // token.
        val factory = ItemLatestActivitiesDataSourceFactory(repository, filterActivitiesModel,caller,userActionViewModel)

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(10)
            .build()
        itemLatestActivityList =
            LivePagedListBuilder<Int, LatestActivitiesPost>(factory, config).build()
    }

    fun fetchForYouPost(filterActivitiesModel: FilterActivitiesModel,
                        userActionViewModel: UserActionViewModel,
                        caller: String) {

        // Gets apiService but no access token, unlike the factories in getDataSource and
        // fetchFilteredPost.
        val factory = ItemForYouDataSourceFactory(repository.apiService, filterActivitiesModel,caller,userActionViewModel)

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(10)
            .build()
        itemForYourPostList =
            LivePagedListBuilder<Int, LatestActivitiesPost>(factory, config).build()
    }

    fun editPreferenceAgeFilter(editPreferenceAgeFilter: EditPreferenceAgeFilter){
        // onNext sets 1 on every emission and onError sets 0. Both callbacks use .value, which
        // LiveData allows only on the main thread, so they rely on schedulerProvider.ui()
        // delivering there.
        compositeDisposable.add(repository.editPreferenceAgeFilter(editPreferenceAgeFilter)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = { editPreferenceAgeFilterSuccess.value = 0 },
                onNext = {
                    editPreferenceAgeFilterSuccess.value = 1
                })
        )
    }

    fun filterForYouActivities(filterActivitiesModel: FilterActivitiesModel)
    {
        // Works like editPreferenceAgeFilter, but onError also logs the error message before it
        // posts 0.
        compositeDisposable.add(repository.filterForYouActivities(filterActivitiesModel)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    Log.i("sdkjfhsk",it.message.toString())
                    filterForYouActivitiesResponse.value = 0 },
                onNext = {
                    filterForYouActivitiesResponse.value = 1
                })
        )
    }

    fun filterActivities(filterActivitiesModel: FilterActivitiesModel){
        compositeDisposable.add(repository.filterActivities(filterActivitiesModel)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = { filterActivitiesResponse.value = 0 },
                onNext = {
                    filterActivitiesResponse.value = 1
                })
        )
    }

    override fun onCleared() {
        // Disposing stops pending requests, so their callbacks never write to the LiveData after
        // the ViewModel is cleared. A disposed CompositeDisposable also disposes anything added to
        // it later at once.
        compositeDisposable.dispose()
        super.onCleared()
    }
    }
