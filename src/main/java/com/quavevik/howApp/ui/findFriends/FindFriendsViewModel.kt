/*
 * Runs the find-friends network calls and reports their results through LiveData that the screen
 * observes. Each method subscribes to a repository observable on the io scheduler and delivers on
 * the ui scheduler. It also adds the subscription to the shared CompositeDisposable, so all of
 * them can be disposed together. The two sync methods publish a status code, 0 when a response
 * arrives and 1 on error. The suggestion methods publish the returned model and only log errors.
 */
package com.quavevik.howApp.ui.findFriends

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.entity.SyncContactsModel
import com.quavevik.howApp.utils.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class FindFriendsViewModel @Inject constructor(
    val app: Application,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider,
    val findFriendsRepository: FindFriendsRepository
) : AndroidViewModel(app) {

    /**
     * Holds 0 after a response and 1 after an error. setValue dispatches even when the value
     * repeats, so observers hear about every attempt.
     */
    val syncContactResponse = MutableLiveData<Int>()
    val syncFbContactResponse = MutableLiveData<Int>()
    val listOfSuggestedContacts = MutableLiveData<SuggestedContactsModel>()
    val listOfFBSuggestedContacts = MutableLiveData<SuggestedContactsModel>()

    fun syncContacts(syncContactsModel: SyncContactsModel) {

        compositeDisposable.add(findFriendsRepository.syncContact(syncContactsModel)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(onError = {
                syncContactResponse.setValue(1)
                it.printStackTrace()
            }, onNext = {
                syncContactResponse.setValue(0)
            }))
    }

    fun syncFbContacts(contactsList: List<String>) {

        compositeDisposable.add(findFriendsRepository.syncFbContact(contactsList)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(onError = {
                syncFbContactResponse.setValue(1)
                it.printStackTrace()
            }, onNext = {
                syncFbContactResponse.setValue(0)
            }))
    }

    fun getSuggestedContacts() {

        compositeDisposable.add(findFriendsRepository.getSuggestedContacts()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onNext = {
                listOfSuggestedContacts.postValue(it)
            }))
    }

    fun getFBSuggestedContacts() {

        compositeDisposable.add(findFriendsRepository.getFacebookSuggestions()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onNext = {
                listOfFBSuggestedContacts.postValue(it)
            }))
    }
}
