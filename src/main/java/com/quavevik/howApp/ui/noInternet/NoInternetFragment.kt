/*
 * Blocks the screen while offline and closes itself once connectivity returns. The
 * ConnectionStateMonitor built in onViewCreated listens only between onResume and onPause and
 * calls onPositive when a network appears. The try-again text asks the monitor directly instead.
 * Either way the fragment leaves through the activity's back press.
 */
package com.quavevik.howApp.ui.noInternet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quavevik.howApp.R
import com.quavevik.howApp.utils.ConnectionStateMonitor

import dagger.android.support.DaggerFragment
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Shown while the device is offline. It closes itself as soon as a network is available again,
 * or when "try again" finds a connection.
 */
class NoInternetFragment : DaggerFragment(), ConnectionStateMonitor.OnNetworkAvailableCallbacks {

    private var connectionStateMonitor: ConnectionStateMonitor? = null

    private fun initialize() {
        connectionStateMonitor = ConnectionStateMonitor(requireContext(), this)
        requireView().findViewById<TextView>(R.id.fragment_no_internet_try_again_text_view)
            .setOnClickListener {
                // A tap while still offline does nothing.
                if (connectionStateMonitor?.hasNetworkConnection() == true) {
                    lifecycleActivity?.onBackPressed()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_no_internet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because requireView() throws until onCreateView has returned a view.
        initialize()
    }

    override fun onResume() {
        super.onResume()
        connectionStateMonitor?.enable()
    }

    override fun onPause() {
        connectionStateMonitor?.disable()
        super.onPause()
    }

    /**
     * Called on a connectivity thread, so the screen is closed from the main thread.
     */
    override fun onPositive() {
        view?.post {
            // If the view is already gone the block is never posted, and the isResumed check drops
            // a callback queued just before onPause.
            if (isResumed) lifecycleActivity?.onBackPressed()
        }
    }

    /**
     * Losing the network again needs no action while this screen is shown.
     */
    override fun onNegative() {
    }

    companion object {

        fun newInstance() =
            NoInternetFragment()
    }
}
