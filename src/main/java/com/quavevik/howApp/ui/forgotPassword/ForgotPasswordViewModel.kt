/*
 * Sends the reset request on the provider's io scheduler and handles the reply on its ui
 * scheduler. The JSON reply is reduced to the string "success" or "error", which is posted to a
 * LiveData the fragment observes. Each subscription is held in a CompositeDisposable that is
 * disposed when the view model is cleared.
 */
package com.quavevik.howApp.ui.forgotPassword

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavevik.howApp.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor(val app: Application,
                                                  private val forgotPasswordRepository: ForgotPasswordRepository,
                                                  val compositeDisposable: CompositeDisposable,
                                                  val schedulerProvider: SchedulerProvider
) : AndroidViewModel(app) {

    /**
     * Receives only the two strings posted below; as with any LiveData, a newly attached observer
     * gets the last posted value.
     */
    val resetPasswordResponse = MutableLiveData<String>()

    /**
     * Each call adds a separate subscription, so requests sent before an earlier one finishes are
     * not cancelled.
     */
    fun resetPassword(email: String) {
        // A failed request posts "error" and prints its stack trace.
        compositeDisposable.add(
                forgotPasswordRepository.resetPassword(email).subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui()).subscribeBy(
                                onError = { resetPasswordResponse.postValue("error"); it.printStackTrace() },
                                onNext = {
                                    // A "code" of 0 marks a successful reset request
                                    if (it["code"].asInt == 0) {
                                        resetPasswordResponse.postValue("success")
                                    } else {
                                        // Any code other than 0 is treated as a failure.
                                        resetPasswordResponse.postValue("error")
                                    }
                                }
                        )
        )
    }

    override fun onCleared() {
        // Disposing stops pending requests, so nothing is posted after the view model is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }

}
