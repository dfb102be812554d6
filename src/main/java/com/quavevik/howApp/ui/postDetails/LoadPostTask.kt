/*
 * Its signature matches Anko's doAsync task type. It fetches the post for postId through
 * downloadContentViewModel, then passes it to setContentDetails on the UI thread.
 */
package com.quavevik.howApp.ui.postDetails

import org.jetbrains.anko.AnkoAsyncContext

internal class LoadPostTask(
    private val fragment: ContentDetailsFragment
): (AnkoAsyncContext<ContentDetailsFragment>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<ContentDetailsFragment>) {

        val post = fragment.downloadContentViewModel.getPostById(fragment.postId!!)

        fragment.requireActivity().runOnUiThread {
            fragment.setContentDetails(post)
        }
    }
}
