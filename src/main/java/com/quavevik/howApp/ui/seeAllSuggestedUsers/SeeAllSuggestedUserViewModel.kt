/*
 * Loads suggested contacts through the repository on the io scheduler, receives them on the ui
 * scheduler and publishes each emission into listOfSuggestedContacts for observers. Subscriptions
 * are kept in the injected CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.quavevik.howApp.ui.seeAllSuggestedUsers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class SeeAllSuggestedUserViewModel @Inject constructor(val repository: SeeAllSuggestedUserRepository,
                                                       val app: Application,
                                                       val schedulerProvider: SchedulerProvider,
                                                       val compositeDisposable: CompositeDisposable) : AndroidViewModel(app) {

    val listOfSuggestedContacts: MutableLiveData<SuggestedContactsModel> = MutableLiveData()
    /**
     * JvmName avoids a clash with the getter Kotlin generates for the property, which has the same
     * JVM signature. Both return the same LiveData.
     */
    @JvmName("listOfSuggestedContactsOf") fun getListOfSuggestedContacts() = listOfSuggestedContacts

    fun getSuggestedContacts(){
        val observable = repository.getSuggestedContacts()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
        // Errors are only printed, so on failure the LiveData keeps its previous value and
        // observers receive nothing.
        compositeDisposable.add(observable.subscribeBy(
            onError = {
                it.printStackTrace()
            },
            onNext = {
                listOfSuggestedContacts.postValue(it)
            }
        ))
    }

    /**
     * Once disposed, the CompositeDisposable disposes anything added later, so a call made after
     * clearing has its subscription cancelled immediately.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
