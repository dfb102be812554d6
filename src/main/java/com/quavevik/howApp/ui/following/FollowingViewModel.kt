/*
 * Holds follow-related screen state and runs repository requests on the io scheduler, posting
 * results to LiveData on the ui scheduler. Paged lists come from data source factories built over
 * the repository's ApiService. One-shot list, search and follow calls add their subscriptions to
 * the shared CompositeDisposable. Follow results also subscribe or unsubscribe the device from a
 * Firebase Messaging topic named after the id plus "P".
 */
package com.quavevik.howApp.ui.following

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.quavevik.howApp.entity.FollowingUsers
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.SchedulerProvider
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class FollowingViewModel @Inject constructor(
    val followingRepository : FollowingRepository,
    val app : Application,
    val compositeDisposable : CompositeDisposable,
    val schedulerProvider: SchedulerProvider)
    : AndroidViewModel(app) {

    /**
     * Counts successful followAll responses in the current batch. It resets to 0 on reaching size
     * or on any error.
     */
    var count : Int = 0
    val listOfFollowing : MutableLiveData<List<FollowingUsers>> = MutableLiveData()
    val listOfFollowers : MutableLiveData<List<FollowingUsers>> = MutableLiveData()
    /**
     * This is a var because follow replaces it with a fresh MutableLiveData on every call.
     * Observers must fetch it again after calling follow, or they stay attached to the old
     * instance.
     */
    var followResponse = MutableLiveData<String>()

    /**
     * Renamed on the JVM because the var's own getter already has the name getFollowResponse.
     */
    @JvmName("followResponseOf")
    fun getFollowResponse() = followResponse
    val followAllResponse = MutableLiveData<String>()


    /**
     * These start as empty MutableLiveData and are replaced by getDataSource and
     * getSearchDataSource. Observers attached before those calls see no pages.
     */
    var itemPageList: LiveData<PagedList<FollowingUsers>>?
    var searchItemPageList: LiveData<PagedList<FollowingUsers>>?

    init {
        itemPageList = MutableLiveData()
        searchItemPageList = MutableLiveData()
    }

    fun getDataSource(accessToken : String?,from: String,otherUserId: String?,
                      userActionViewModel: UserActionViewModel,caller : String
                      ){
        val dataSourceFactory = ItemFollowingDataSourceFactory(
            followingRepository.apiService,accessToken,from,otherUserId,caller,userActionViewModel)

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(5)
            .build()

        // Each call builds a new LiveData instead of updating the old one, so observers must
        // re-subscribe.
        itemPageList = LivePagedListBuilder(dataSourceFactory,config).build()
    }

    fun getSearchDataSource(accessToken : String?,from: String,otherUserId: String?,
                      userActionViewModel: UserActionViewModel,caller : String,query : String
    ){
        val dataSourceFactory = ItemSearchFollowingDataSourceFactory(
            followingRepository.apiService,accessToken,from,otherUserId,caller,query,userActionViewModel)

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(5)
            .build()

        searchItemPageList = LivePagedListBuilder(dataSourceFactory,config).build()
    }



 /**
  * Argument order here is token then id, the reverse of getFollowersList. Errors are only printed,
  * so listOfFollowing keeps its earlier value.
  */
 fun getFollowingList(accessToken :String?, userId : String?){
        compositeDisposable.add(followingRepository.getFollowingList(accessToken,userId).subscribeOn(
            schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribeBy(
                onNext = {
                    listOfFollowing.value = it.extras.users
                         },
                onError = {
                    it.printStackTrace()
                }
            ))
    }

    fun getFollowersList(userId: String?,accessToken : String?){

        compositeDisposable.add(followingRepository.getFollowersList(accessToken,userId).subscribeOn(
            schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribeBy(
                onNext = {
                    listOfFollowers.value = it.extras.users
                },
                onError = {
                    it.printStackTrace()
                }
            ))
    }

    fun searchFollowerList(userId: String?,query : String){
        compositeDisposable.add(followingRepository.searchFollowerList(userId,query).subscribeOn(
            schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribeBy(
                onNext = {
                    Log.i("woeiuowe",""+"search folling $it")
                },
                onError = {
                    it.printStackTrace()
                }
            ))
    }

    fun follow(followId: String,invert: Boolean){
        followResponse = MutableLiveData()
        compositeDisposable.add(followingRepository.follow(followId,invert).subscribeOn(
            schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribeBy(
                onNext = {
                    followResponse.value = "success"
                    if (invert){
                        // The topic changes only after the request succeeds. On error, the
                        // subscription is left as it was.
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("${followId}P")
                    }else{
                        FirebaseMessaging.getInstance().subscribeToTopic("${followId}P")
                    }
                },
                onError = {
                    followResponse.value = "error"
                    it.printStackTrace()
                }
            ))
    }

    /**
     * Called once per id with the same size. For example, with size 3 the third success posts
     * "success" and resets count. A null size never posts success. Any error posts "error" and
     * resets count, so later successes count from 0 again.
     */
    fun followAll(followId: String,invert: Boolean,size : Int?){
        compositeDisposable.add(followingRepository.follow(followId,invert).subscribeOn(
            schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribeBy(
                onNext = {
                    count++
                    // Each followed id has its own topic changed, whatever the count.
                    if (invert){
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("${followId}P")
                    }else{
                        FirebaseMessaging.getInstance().subscribeToTopic("${followId}P")
                    }
                    if (size!=null && count==size){
                        followAllResponse.value = "success"
                        count = 0
                    }
                },
                onError = {
                    followAllResponse.value = "error"
                    count= 0
                    it.printStackTrace()
                }
            ))
    }


    /**
     * Disposing cancels pending requests. Anything added to the disposed CompositeDisposable
     * afterwards is disposed immediately.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

}
