/*
 * Feeds a paged list of claps for one post, fetching pages of 10 through the repository with the
 * current access token. Requests run on the IO scheduler and their results are delivered on the
 * Android main thread. The initial load also reports an error/no-error flag, tagged
 * "ClapsFragment", to the shared view model. Later page loads only print errors.
 */
package com.quavevik.howApp.ui.dashboard

import androidx.paging.PageKeyedDataSource
import com.quavevik.howApp.entity.ClapDetailsList
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.welcome.WelcomeRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ItemClapsDetailsDataSource(private val welcomeRepository: WelcomeRepository,
                                 val postId:String,
                                 val userActionViewModel: UserActionViewModel
) : PageKeyedDataSource<Int, ClapDetailsList>() {

    /**
     * Always asks for page 1. If it returns claps, the page goes to the callback with no previous
     * key and next key 2. If the list is empty or the request fails, the error flag is set to true
     * and the callback is not called.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ClapDetailsList>) {
        welcomeRepository.getClapsForPost(postId, welcomeRepository.accessToken, 1, 10)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                if(!it.extras.claps.isNullOrEmpty()){
                    userActionViewModel.setNetworkState(NetworkState("ClapsFragment",false))
                    callback.onResult(it.extras.claps, null,2)

                }
                else{
                    userActionViewModel.setNetworkState(NetworkState("ClapsFragment",true))

                }

            }, onError =  {
                it.printStackTrace()
                userActionViewModel.setNetworkState(NetworkState("ClapsFragment",true))
            })
    }

    /**
     * The next key advances only while the current key is below max_page. For example, key 2 with
     * max_page 3 gives 3, and key 3 gives null, which ends forward paging. A null claps list
     * leaves the callback uncalled.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ClapDetailsList>) {
        welcomeRepository.getClapsForPost(postId, welcomeRepository.accessToken, params.key, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val key = if (params.key < it.extras.max_page) params.key + 1 else null
                if(it.extras.claps != null) {
                    callback.onResult(it.extras.claps, key)
                }

            }, onError =  {
                it.printStackTrace()
            })
    }

    /**
     * The previous key steps down toward page 1. For example, key 3 gives 2, and key 1 gives null,
     * which stops backward paging.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ClapDetailsList>) {
        welcomeRepository.getClapsForPost(postId, welcomeRepository.accessToken, params.key, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val key = if (params.key > 1) params.key - 1 else null
                if(it.extras.claps != null) {
                    callback.onResult(it.extras.claps, key)
                }

            }, onError =  {
                it.printStackTrace()
            })
    }
}
