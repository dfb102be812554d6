/*
 * Pages a user's profile posts into a Paging list, requesting numbered pages of ten from the
 * repository stream. loadInitial fetches page 1 and reports the outcome to the shared
 * UserActionViewModel. loadBefore and loadAfter fetch the page named by params.key and compute the
 * neighbouring keys without touching the view model. Each request subscribes on the io scheduler
 * and delivers its results on the main thread.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log

import androidx.paging.PageKeyedDataSource

import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.ui.main.UserActionViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * A null userId selects setNetworkState for status; a non-null one selects setOtherUserProfile,
 * and caller is copied into each NetworkState posted.
 */
class ItemProfileDataSource(val profileRepository: ProfileRepository, val accessToken: String,
                            val type : String, val userId : String? = null,
                            val caller: String, val userActionViewModel: UserActionViewModel)
    : PageKeyedDataSource<Int, DiscoverPostList>() {



    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, DiscoverPostList>) {

        // The first request always asks for page 1 with size 10; params is not consulted.
        profileRepository.getProfileData(type,1,10, userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Log.i("xmcvnvxm","eror " + it.message)
                it.printStackTrace()
                if (userId != null)
                    userActionViewModel.setOtherUserProfile(NetworkState(caller, true))
                else
                    userActionViewModel.setNetworkState(NetworkState(caller, true))

            },onNext = {
                        if (!it.extras.posts.isNullOrEmpty()) {
                            Log.i("xmcvnvxm", "notEMpty")
                            // A null previous key marks nothing before the first page, and key 2
                            // makes loadAfter request page 2 next.
                            callback.onResult(
                                it.extras.posts,
                                null,
                                2
                            )
                            // The flag is false only after a non-empty first page and true on
                            // error or an empty result.
                            if (userId != null)
                                userActionViewModel.setOtherUserProfile(
                                    NetworkState(
                                        caller,
                                        false
                                    )
                                )
                            else
                                userActionViewModel.setNetworkState(NetworkState(caller, false))
                        } else {
                            // A null or empty post list is reported with the same true flag as an
                            // error, and callback.onResult is not called.
                            Log.i("xmcvnvxm", "empty")
                            if (userId != null)
                                userActionViewModel.setOtherUserProfile(
                                    NetworkState(
                                        caller,
                                        true
                                    )
                                )
                            else
                                userActionViewModel.setNetworkState(NetworkState(caller, true))
                        }


            })

    }


    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, DiscoverPostList>) {

        // The key is used directly as the page number, with the same size 10.
        profileRepository.getProfileData(type,params.key,10, userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                    it.printStackTrace()
            },onNext = {
                var key : Int? = params.key - 1
                if(params.key <= 1)
                 key = null
                if(it.extras.posts != null)
                {
                    // The earlier key is one less than the current key but becomes null once the
                    // current key is 1 or below; for example, key 3 gives 2 and key 1 gives null.
                    callback.onResult(it.extras.posts,key)
                }
            })



    }



    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, DiscoverPostList>) {



            // An error here is only printed and never reaches the view model.
            profileRepository.getProfileData(type,params.key,10, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                        it.printStackTrace()
                },onNext = {
                    var key : Int? = params.key
                    if (params.key.toInt() <= it.extras.max_page.toInt())
                        key = params.key + 1
                    else
                            key = null
                    if(it!!.extras.posts != null)
                    {
                        // The next key stays key + 1 while key <= max_page; for example, with
                        // max_page 5, key 5 yields 6 and key 6 yields null. A null post list skips
                        // the callback.
                        callback.onResult(it.extras.posts!!,key)
                    }

                })




    }
}
