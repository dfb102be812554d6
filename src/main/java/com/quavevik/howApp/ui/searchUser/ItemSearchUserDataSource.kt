/*
 * Feeds the user search list page by page. Each load calls ApiService.searchUser with the token,
 * the query, a page number and a page size of 5 on an IO thread, then delivers results on the main
 * thread. Integer page numbers starting at 1 serve as keys. An empty or failed first page is not
 * passed to the callback; instead it is reported through the shared UserActionViewModel as a
 * NetworkState tagged with caller.
 */
package com.quavevik.howApp.ui.searchUser

import androidx.paging.PageKeyedDataSource
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.entity.SearchUserExtras
import com.quavevik.howApp.entity.SearchUserRequestModel
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ItemSearchUserDataSource(
        private val apiService: ApiService,
        val accessToken: String,
        val query: String,
        val caller: String,
        val userActionViewModel: UserActionViewModel
) : PageKeyedDataSource<Int, SearchUserExtras>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SearchUserExtras>) {

        apiService.searchUser(SearchUserRequestModel(
                accessToken, query, 1, 5
        ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            userActionViewModel.setNetworkState(NetworkState(caller, true))
                        },
                        onNext = {
                            if(it.extras == null || it.extras.isEmpty()){
                                userActionViewModel.setNetworkState(NetworkState(caller, true))

                            }else{
                                // Passes no previous key and a next key of 2, so paging moves
                                // forward only from page 1.
                                callback.onResult(it.extras, null, 2)

                            }
                        }
                )

    }

    /**
     * Because loadInitial passes a null previous key, the paging library does not normally call
     * this. If it does, key 3 requests page 3 and reports 2 as the next earlier key, while key 1
     * reports null to stop.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SearchUserExtras>) {
        apiService.searchUser(SearchUserRequestModel(
                accessToken, query, params.key, 5
        ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onNext = {
                            val key = if(params.key > 1) params.key -1 else null
                            if(it.extras != null){
                                callback.onResult(it.extras, key)

                            }
                        }
                )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SearchUserExtras>) {
        apiService.searchUser(SearchUserRequestModel(
                accessToken, query, params.key, 5
        ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onNext = {
                            val key = if(params.key.toLong() > it.max_page) null else params.key + 1
                            if(it.extras != null){
                                callback.onResult(it.extras, key)

                            }
                        }
                )
    }
}
