/*
 * Supplies a Paging library list with search results, ten posts per page, keyed by page number
 * starting at 1. Each load sends searchByAgeGroup a SearchRequestModel built from the token,
 * query, age groups and difficulty level. The request runs on an IO thread, and its posts reach
 * the paging callback on the main thread. loadInitial fetches page 1, and loadAfter and loadBefore
 * step the key by one. Errors are only printed, and a null posts list leaves the callback without
 * a result.
 */
package com.quavevik.howApp.ui.search

import androidx.paging.PageKeyedDataSource
import com.quavevik.howApp.entity.SearchPostList
import com.quavevik.howApp.entity.SearchRequestModel
import com.quavevik.howApp.networking.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ItemSearchDataSource(val apiService:ApiService,
                           val accessToken:String,
                           val ageGroup:ArrayList<String>?,
                           val difficultyLevel:String,
                           val query: String? = null
):PageKeyedDataSource<Int,SearchPostList>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, SearchPostList>
    ) {
        // The positional arguments are page size 10 and page number 1.
        val getPostsByLocationObservable = apiService
            .searchByAgeGroup(SearchRequestModel(accessToken,query,ageGroup,difficultyLevel,10,1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    if(it.extras.posts!=null){
                        // A null previous key tells the paging library there is nothing before
                        // page 1. Key 2 points the first loadAfter at the second page.
                        callback.onResult(it.extras.posts,null,2)
                    }
                }
            )
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, SearchPostList>
    ) {
        // Requests page params.key and offers key minus one as the key for the next earlier load,
        // with null once page 1 is reached. For example, key 3 gives 2, and key 1 gives null.
        val nextKey = apiService.searchByAgeGroup(SearchRequestModel(access_token = accessToken,query = query, ageGroup = ageGroup, level = difficultyLevel, page_size = 10, page_no = params.key)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {it.printStackTrace()},
                onNext = {
                    val nextPageKey: Int? = if (params.key > 1) {
                        params.key-1
                    } else {
                        null
                    }
                    if(it.extras.posts!=null){
                        callback.onResult(it.extras.posts,nextPageKey)
                    }
                }
            )

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, SearchPostList>
    ) {
        // The next key is params.key + 1 while the requested page does not exceed the response's
        // max_page, and null otherwise, which stops further loads. With max_page 3, key 3 gives 4,
        // and key 4 gives null.
        val nextKey = apiService
            .searchByAgeGroup(SearchRequestModel(accessToken,query,ageGroup,difficultyLevel,10,params.key))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    val nextPageKey: Int?  = if (params.key <= it.extras.max_page) {
                        params.key+1
                    } else {
                        null
                    }
                    if(it.extras.posts!=null){
                        callback.onResult(it.extras.posts,nextPageKey)
                    }

                }
            )
    }
}
