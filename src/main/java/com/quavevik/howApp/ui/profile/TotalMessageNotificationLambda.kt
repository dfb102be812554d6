/*
 * Turns each Long input, which is ignored, into a zip over the view model's requests. Once every
 * request emits, the three counts are summed and posted as one string. The work is subscribed on
 * the io scheduler and observed on the ui scheduler.
 */
package com.quavevik.howApp.ui.profile

import com.quavevik.howApp.entity.AdminMessagesCountModel
import com.quavevik.howApp.entity.MessageCountResponse
import com.quavevik.howApp.entity.NotificationCountResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class TotalMessageNotificationLambda(private val viewModel: ProfileViewModel) :
    Function<Long, Observable<Unit>> {

    override fun apply(t: Long): Observable<Unit> {
        return Observable.zip(
            viewModel.requests, Function<Array<Any>, Unit> {
                // The casts assume this order: admin count, then message count, then notification
                // count. For example, counts 2, 3 and 4 post "9".
                viewModel.allNotifications.postValue(
                    (((((it[0] as AdminMessagesCountModel).extras.count) + (it[1] as MessageCountResponse).extras.count) + (it[2] as NotificationCountResponse).extras.count).toString())
                )
            }).subscribeOn(viewModel.schedulerProvider.io()).observeOn(viewModel.schedulerProvider.ui())
    }
}
