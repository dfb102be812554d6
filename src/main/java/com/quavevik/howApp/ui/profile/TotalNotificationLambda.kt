/*
 * Turns each Long input, which is ignored, into a zip over the view model's requests. The work is
 * subscribed on the io scheduler and observed on the ui scheduler.
 */
package com.quavevik.howApp.ui.profile

import com.quavevik.howApp.entity.NotificationCountResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class TotalNotificationLambda(private val viewModel: ProfileViewModel) :
    Function<Long, Observable<Unit>> {

    override fun apply(t: Long): Observable<Unit> {
        return Observable.zip(
            viewModel.requests, Function<Array<Any>, Unit> {
                // Only the first zipped result is read, cast as a notification count. The same
                // count string is posted to both allNotifications and notificationCountResponse.
                viewModel.allNotifications.postValue(
                    (it[0] as NotificationCountResponse).extras.count.toString()
                )

                viewModel.notificationCountResponse.postValue(
                    (it[0] as NotificationCountResponse).extras.count.toString()
                )

            }).subscribeOn(viewModel.schedulerProvider.io()).observeOn(viewModel.schedulerProvider.ui())
    }
}
