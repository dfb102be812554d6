/*
 * A stateless, shareable (Throwable) -> Unit error callback.
 */
package com.quavevik.howApp.ui.profile

object FetchUserProfileErrorLambda : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
       // The failure is only printed; the caller gets no error or retry.
       p1.printStackTrace()
    }
}
