/*
 * Bridges a purchase-content repository to UI observers: each public action or fetch method
 * subscribes to a repository stream on the io scheduler, switches to the ui scheduler, and writes
 * the outcome into one MutableLiveData field, either a numeric status or a list of posts. Every
 * subscription is added to the injected CompositeDisposable. The only synchronous path is the
 * purchased-content list, read straight from the repository on the caller's thread.
 */
package com.quavevik.howApp.ui.coin

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quavevik.howApp.entity.AddCoinRequestModel
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.entity.FeedPostModel
import com.quavevik.howApp.entity.PurchaseContentResponse
import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.utils.SchedulerProvider
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

/**
 * All collaborators come from injection, and app is also passed up to AndroidViewModel.
 */
class PurchaseContentViewModel @Inject constructor(
    val app: Application,
    val compositeDisposable: CompositeDisposable,
    private val purchaseContentRepository: PurchaseContentRepository,
    val schedulerProvider: SchedulerProvider
) : AndroidViewModel(app) {

    /**
     * Set to 0 after each value from the addCoins stream and to 1 after an error; setting the same
     * number again still notifies observers.
     */
    val addCoinsResponse: MutableLiveData<Int> = MutableLiveData()
    /**
     * Filled only when getPurchaseContent succeeds; an error leaves the previous list in place.
     */
    val getPurchaseContentResponse: MutableLiveData<List<DiscoverPostList>> = MutableLiveData()
    val getRecommendedContentResponse: MutableLiveData<List<RecommendedPostLists>> =
        MutableLiveData()
    /**
     * Result codes: 0 means the purchase went through, 1 means the request failed, and 3 means the
     * server answered with code 10 (already purchased).
     */
    val purchaseContentWithCoinsResponse: MutableLiveData<Int> = MutableLiveData()


    /**
     * Runs synchronously on the caller's thread, with no scheduler switch, unlike the stream
     * methods below.
     */
    fun getListOfPurchasedContent(): List<String> {
        return purchaseContentRepository.getPurchaseContentList()
    }
    /**
     * JvmName stops this getter from clashing on the JVM with the getListOfPurchasedContent
     * method, which has the same signature as a default property getter.
     */
    @get:JvmName("listOfPurchasedContentOf") val listOfPurchasedContent get() = getListOfPurchasedContent()

    fun addCoins(addCoinRequestModel: AddCoinRequestModel) {
        Log.i("woieuwoewew", "add coins $addCoinRequestModel")

        // The request runs on io and the callbacks run on ui, so the handlers can assign
        // LiveData.value directly, since that setter must run on the main thread.
        compositeDisposable += purchaseContentRepository.addCoins(addCoinRequestModel)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    addCoinsResponse.value = 1
                    Log.i(
                        "skdjhskds",
                        "coins error ${it.message}"
                    )
                    it.printStackTrace()
                },
                onNext = {
                    addCoinsResponse.value = 0
                    Log.i(
                        "skdjhskds",
                        "coins added $it"
                    )


                }
            )
    }

    /**
     * Publishes extras.posts from each response, while errors are only logged.
     */
    fun getPurchaseContent() {
        compositeDisposable += purchaseContentRepository.getPurchaseContent()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    Log.i(
                        "skdjhskds",
                        "purchase error added ${it.message}"
                    )
                    it.printStackTrace()
                },
                onNext = {
                    getPurchaseContentResponse.value = it.extras.posts
                    Log.i(
                        "skdjhskds",
                        "purchase content added $it"
                    )
                }
            )

    }

    /**
     * Each call starts a new subscription, and earlier ones stay live in compositeDisposable, so
     * two quick calls can each post a result.
     */
    fun purchaseContentWithCoins(postId: String) {

        compositeDisposable += purchaseContentRepository.purchaseContentWithCoins(postId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    purchaseContentWithCoinsResponse.value = 1
                    Log.i(
                        "skdjhskds",
                        "coins error ${it.message} ${it.localizedMessage} $it ${it}."
                    )
                    it.printStackTrace()
                },
                onNext = {

                    // code 10: the post is already purchased
                    if (it.code == 10) {
                        // For example, a response with code 10 posts 3, while code 0 or any other
                        // code posts 0.
                        purchaseContentWithCoinsResponse.value = 3
                    }else{
                        purchaseContentWithCoinsResponse.value = 0
                    }

                    Log.i(
                        "skdjhskds",
                        "coins added $it"
                    )


                }
            )
    }

    /**
     * Works like getPurchaseContent for recommended posts: success publishes extras.posts to
     * getRecommendedContentResponse, and failure only logs, leaving that LiveData unchanged.
     */
    fun getRecommendedCoinsContent() {
        compositeDisposable += purchaseContentRepository.getRecommendedCoinsContent()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    Log.i(
                        "skdjhskds",
                        "coins error ${it.message}"
                    )
                    it.printStackTrace()
                },
                onNext = {
                    getRecommendedContentResponse.value = it.extras.posts
                    Log.i(
                        "skdjhskds",
                        "coins added $it"
                    )


                }
            )

    }

}
