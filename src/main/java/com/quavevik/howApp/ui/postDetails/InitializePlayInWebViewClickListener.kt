/*
 * Forwards the url given at construction to the listener's playInWebView on each click, with no
 * guest check.
 */
package com.quavevik.howApp.ui.postDetails

import android.view.View

internal class InitializePlayInWebViewClickListener(private val outer: PostDetailsObserver, private val url: String) : View.OnClickListener {
    override fun onClick(view: View) {
       this.outer.fragment.listener.playInWebView(this.url)
    }

}
