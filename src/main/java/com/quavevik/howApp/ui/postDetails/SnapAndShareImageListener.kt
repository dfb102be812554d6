/*
 * A Glide request listener that reacts to the end of a single image load, successful or not, by
 * hiding a progress bar. It never consumes the result.
 */
package com.quavevik.howApp.ui.postDetails

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hides the snap-and-share dialog's progress bar once the chosen photo has loaded or failed to load.
 * Returning false lets Glide still place the image (or its error drawable) into the view.
 */
internal class SnapAndShareImageListener(private val progressBar: ProgressBar) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        progressBar.visibility = View.GONE
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        progressBar.visibility = View.GONE
        // A failure ends the wait as well; without this the bar would stay visible.
        return false
    }
}
