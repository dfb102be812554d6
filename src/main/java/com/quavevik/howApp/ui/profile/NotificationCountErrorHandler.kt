/*
 * Error callback whose only action is printing the throwable's stack trace.
 */
package com.quavevik.howApp.ui.profile

internal object NotificationCountErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
