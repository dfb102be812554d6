/*
 * Pages conversations from the API by page number, 10 per request. The initial load chains the
 * admin request into regular page 1 and gathers both into one list. Later loads fetch only regular
 * pages by key. The initial load also reports a NetworkState to the shared view model: false on
 * success, true on failure or a null list.
 */
package com.quavevik.howApp.ui.conversation

import android.annotation.SuppressLint
import androidx.paging.PageKeyedDataSource
import com.quavevik.howApp.entity.ConversationList
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ItemConversationDataSource(val apiService: ApiService, val accessToken: String, val userActionViewModel: UserActionViewModel): PageKeyedDataSource<Int, ConversationList>() {


    // The first page lists the admin conversations ahead of the regular ones.
    @SuppressLint("CheckResult")
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ConversationList>){

        // Both stages and both handlers share this list, so on error it holds what had already
        // arrived: nothing if the admin call failed, or the admin items only if the regular call
        // failed.
        val conversation = arrayListOf<ConversationList>()
        // On error the network state is set and the initial page is completed with what was loaded.
        apiService.getAdminConversation(accessToken, 1, 10)
                .flatMap {
                    // A null admin list adds nothing, and the regular request still runs.
                    it.extras.conversations?.forEach {it ->
                        conversation.add(it)
                    }
                    // Regular page 1 is requested only after the admin response arrives, so the
                    // two calls run one after the other.
                    apiService.getAllConversation(accessToken, 1, 10)

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy (
                        onError = {
                            it.printStackTrace()
                            userActionViewModel.setNetworkState(NetworkState("ConversationFragment", true))
                            callback.onResult(conversation,null,null)
                        },
                        onNext = {

                            if(it.extras.conversations!=null ){

                                it.extras.conversations.forEach { it ->
                                    conversation.add(it)
                                }
                                userActionViewModel.setNetworkState(NetworkState("ConversationFragment", false))
                                // With no previous key, loadBefore is never asked for anything
                                // before this page, and key 2 points loadAfter at the next regular
                                // page.
                                callback.onResult(conversation,null,2)

                            } else {
                                // With a null regular list, only the admin conversations are returned.
                                userActionViewModel.setNetworkState(NetworkState("ConversationFragment", true))
                                callback.onResult(conversation,null,null)
                            }
                        }
                )
    }

    /**
     * Requests page params.key and returns params.key-1 as the earlier key, or null once the key
     * is 1; for example, key 3 gives 2.
     */
    @SuppressLint("CheckResult")
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ConversationList>) {
        apiService.getAllConversation(accessToken, params.key, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy (
                        onError = {it.printStackTrace()},
                        onNext = {
                            val key = if(params.key>1 ) params.key-1 else null
                            if(it.extras.conversations!=null){
                                // On a null list or an error the callback is never called, so no
                                // page is delivered for that key.
                                callback.onResult(it.extras.conversations, key)
                            }
                        }
                )
    }

    /**
     * The next key is params.key+1 while params.key is at most max_page. For max_page 3, key 3
     * gives 4. Key 4 gives null, and then nothing is passed on.
     */
    @SuppressLint("CheckResult")
    override fun loadAfter(params: LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, ConversationList>) {
        apiService.getAllConversation(accessToken, params.key, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy (
                        onError = {it.printStackTrace()},
                        onNext = {
                            val key = if(params.key<=it.extras.max_page ) params.key+1 else null
                            if(key!=null && it.extras.conversations!=null) callback.onResult(it.extras.conversations, key)

                        }
                )
    }

}
