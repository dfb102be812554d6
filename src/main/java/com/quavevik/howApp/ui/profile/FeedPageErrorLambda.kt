/*
 * The error callback of a feed page request; it reaches the view model through the
 * FeedPostFromServerLambda it was created for.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log

class FeedPageErrorLambda(private val parent: FeedPostFromServerLambda) : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        // Loading is cleared on failure too, so the indicator does not stay on.
        parent.viewModel.setLoading(false)
        Log.i("sdfkjlksdfs","error ${p1.message}")
        p1.printStackTrace()
    }

}
