/*
 * A stateless, shareable (Throwable) -> Unit error callback.
 */
package com.quavevik.howApp.ui.profile

object GetAllLessonErrorLambda : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
       // The failure is only printed; no state is reset and nothing is retried.
       p1.printStackTrace()
    }
}
