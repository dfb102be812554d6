/*
 * A stateless, shareable (Throwable) -> Unit error callback.
 */
package com.quavevik.howApp.ui.profile

object FeedPostErrorLambda : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // The failure is only printed; nothing is retried or rethrown.
        p1.printStackTrace()
    }
}
