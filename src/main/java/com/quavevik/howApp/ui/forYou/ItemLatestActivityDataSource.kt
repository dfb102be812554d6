/*
 * Supplies a paged list of latest-activity posts. Each load copies the filter fields into a new
 * FilterActivitiesModel with its own page number and a page size of ten, then asks the repository
 * for that page. Requests run on the io scheduler and results arrive on the Android main thread,
 * where they go to the paging callback. Only the initial load reports to the shared
 * UserActionViewModel, tagged with caller; the before and after loads just print errors. Keys are
 * page numbers counted from 1.
 */
package com.quavevik.howApp.ui.forYou

import androidx.paging.PageKeyedDataSource
import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.LatestActivitiesPost
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ItemLatestActivityDataSource(private val seeAllMediaRepository: SeeAllMediaRepository, private val filterActivitiesModel: FilterActivitiesModel, private val caller: String, private val userActionViewModel: UserActionViewModel) : PageKeyedDataSource<Int, LatestActivitiesPost>() {

    /**
     * Always requests page 1 and ignores the requested load size. A non-empty post list is
     * delivered with no previous key and 2 as the next key, and sets NetworkState false. A null or
     * empty list, or an error, sets NetworkState true and leaves the callback uncalled, so the
     * list stays empty.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LatestActivitiesPost>) {

        seeAllMediaRepository.filterLatestActivitiesNew(FilterActivitiesModel(filterActivitiesModel.access_token, filterActivitiesModel.categoryIds,
            filterActivitiesModel.themeIds, filterActivitiesModel.ageGroup,
            filterActivitiesModel.level, filterActivitiesModel.sortBy,filterActivitiesModel.type,filterActivitiesModel.searchText,filterActivitiesModel.howAppContent,
            1,
            10))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    it.printStackTrace()
                    userActionViewModel.setNetworkState(NetworkState(caller, true))
                },
                onNext = {
                    if (!it.extras.posts.isNullOrEmpty()) {
                        userActionViewModel.setNetworkState(NetworkState(caller, false))
                        callback.onResult(it.extras.posts!!, null, 2)

                    }else{
                        userActionViewModel.setNetworkState(NetworkState(caller, true))
                    }
                }
            )
    }

    /**
     * Requests page params.key and hands back the page below it as the adjacent key. For example,
     * key 3 gives 2, while key 1 gives null, so paging stops at the first page. Errors are only
     * printed. A null post list also leaves the callback uncalled, and that load then never
     * completes.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LatestActivitiesPost>) {

        seeAllMediaRepository.filterLatestActivitiesNew(FilterActivitiesModel(filterActivitiesModel.access_token, filterActivitiesModel.categoryIds,
            filterActivitiesModel.themeIds, filterActivitiesModel.ageGroup,
            filterActivitiesModel.level, filterActivitiesModel.sortBy,filterActivitiesModel.type,filterActivitiesModel.searchText,filterActivitiesModel.howAppContent,
            params.key,
            10))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {

                    val nextKey = if (params.key > 1) {
                        params.key - 1
                    } else {
                        null
                    }
                    if (it.extras.posts != null)
                        callback.onResult(it.extras.posts!!, nextKey)

                }
            )

    }

    /**
     * Requests page params.key and offers key + 1 as long as key does not exceed max_page from the
     * same response. For example, with max_page 4, key 4 gives 5 and key 5 gives null, which ends
     * the list. Errors are only printed, and a null post list means no result is delivered.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LatestActivitiesPost>) {
        seeAllMediaRepository.filterLatestActivitiesNew(FilterActivitiesModel(filterActivitiesModel.access_token, filterActivitiesModel.categoryIds,
            filterActivitiesModel.themeIds, filterActivitiesModel.ageGroup,
            filterActivitiesModel.level, filterActivitiesModel.sortBy,filterActivitiesModel.type,filterActivitiesModel.searchText,filterActivitiesModel.howAppContent,
            params.key,
            10))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {

                    val nextKey = if (params.key <= it.extras.max_page) {
                        params.key + 1
                    } else {
                        null
                    }
                    if (it.extras.posts != null)
                        callback.onResult(it.extras.posts!!, nextKey)


                }
            )
    }
}
