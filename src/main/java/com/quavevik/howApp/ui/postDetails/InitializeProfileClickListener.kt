/*
 * Opens the author's profile through the listener when authorId is set; a null id makes the click
 * do nothing.
 */
package com.quavevik.howApp.ui.postDetails

import android.view.View

internal class InitializeProfileClickListener(private val outer: PostDetailsObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        this.outer.fragment.authorId?.let { this.outer.fragment.listener.clickedOnProfile(it) }
    }
}
