/*
 * Passes the player's current volume to the fragment's setMute; exoPlayer must be non-null.
 */
package com.quavevik.howApp.ui.postDetails

import android.view.View

internal class InitializeMuteClickListener(private val outer: PostDetailsObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        this.outer.fragment.setMute(this.outer.fragment.exoPlayer!!.volume)
    }
}
