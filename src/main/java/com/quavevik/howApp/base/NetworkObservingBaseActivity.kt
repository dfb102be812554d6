package com.quavevik.howApp.base

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quavevik.howApp.utils.ConnectionStateMonitor
import com.quavevik.howApp.utils.CustomSnackBar
import com.google.android.material.snackbar.BaseTransientBottomBar
import dagger.android.support.DaggerAppCompatActivity
import java.lang.ref.WeakReference

@SuppressLint("Registered")
open class NetworkObservingBaseActivity : DaggerAppCompatActivity(), ConnectionStateMonitor.OnNetworkAvailableCallbacks {

    private var connectionStateMonitor: ConnectionStateMonitor? = null
    private var snackbar: CustomSnackBar? = null
    private var viewRef: WeakReference<ViewGroup>? = null

    override fun onResume() {
        super.onResume()

        // onPause clears the reference, so the snackbar host is looked up again on every resume.
        // If no view is tagged "customsnackbar", findSuitableParent gets null and returns null.
        // The resulting failure is rethrown with a message naming the layout rule.
        if (viewRef?.get() == null) {
            try {
                val rootView = window.decorView.rootView.findViewWithTag<View>("customsnackbar")
                viewRef = WeakReference(findSuitableParent(rootView)!!)
            } catch (ex: Exception) {
                throw Exception("The root element of child activity of NetworkObservingBaseActivity must have a viewRef group with tag 'customsnackbar'")
            }
        }

        // onPause discards the monitor, so a new one is created here on each resume.
        if (connectionStateMonitor == null) connectionStateMonitor =
            ConnectionStateMonitor(this, this)
        connectionStateMonitor?.enable()

        // This reports the current state at once instead of waiting for the first callback.
        if (connectionStateMonitor?.hasNetworkConnection() == false)
            onNegative()
        else
            onPositive()
    }

    override fun onPause() {
        // Everything built in onResume is torn down here. viewRef!! assumes onResume has already
        // run.
        snackbar?.dismiss()
        snackbar = null
        connectionStateMonitor?.disable()
        connectionStateMonitor = null
        viewRef!!.clear()
        super.onPause()
    }

    /**
     * This walks up from view and returns the first CoordinatorLayout or the content FrameLayout.
     * Otherwise it returns the highest other FrameLayout seen, or null.
     */
    private fun findSuitableParent(view: View?): ViewGroup? {
        var fallback: ViewGroup? = null
        var newView = view
        do {
            if (newView is CoordinatorLayout) {
                // We've found a CoordinatorLayout,
                // use it
                return newView
            } else if (newView is FrameLayout) {
                if (newView.id == android.R.id.content) {
                    // If we've hit the decor content view,
                    // then we didn't find a CoordinatorLayout,
                    // so use it
                    return newView
                } else {
                    // It's not the content view but we'll use it as our
                    // fallback
                    fallback = newView
                }
            }
            if (newView != null) {
                // Else, we will loop and crawl up the view hierarchy and
                // try to find a parent
                val parent = newView.parent
                newView = if (parent is View) parent else null
            }
        } while (newView != null)
        // If we reach here then we didn't find a CoordinatorLayout
        // or content view so we'll return
        // the fallback if we found one
        return fallback
    }

    override fun onNegative() {
        // Callbacks may arrive off the main thread, so snackbar work is posted to it.
        runOnUiThread {
            if (snackbar == null) {
                // The snackbar is created once with indefinite length. Later calls only replace
                // its text.
                snackbar = CustomSnackBar.make(viewRef?.get() ?: return@runOnUiThread, BaseTransientBottomBar.LENGTH_INDEFINITE).setText("viw")
            }

            snackbar?.setText("No internet connection.", false)?.show()
        }
    }

    override fun onPositive() {
        runOnUiThread {
            if (snackbar?.isShown == true)
                snackbar?.dismiss()
        }
    }
}
