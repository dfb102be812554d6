/*
 * Wraps ConnectivityManager's network callback. enable registers it for all networks, and disable
 * removes it. onAvailable and onLost are forwarded to the two callbacks.
 */
package com.quavevik.howApp.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

/**
 * Reports to callbacks when the device gains (onPositive) or loses (onNegative) a network, between
 * enable and disable.
 */
class ConnectionStateMonitor(context: Context, private val callbacks: OnNetworkAvailableCallbacks) :
    ConnectivityManager.NetworkCallback() {

    interface OnNetworkAvailableCallbacks {
        fun onPositive()

        fun onNegative()
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun enable() {
        // An empty NetworkRequest matches any network, so onPositive fires once for each network
        // that becomes available.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), this)
    }

    fun disable() {
        // disable must follow enable, because unregistering a callback that is not registered
        // throws IllegalArgumentException.
        connectivityManager.unregisterNetworkCallback(this)
    }

    @Suppress("DEPRECATION")
    fun hasNetworkConnection(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun onAvailable(network: Network) {
        callbacks.onPositive()
    }

    /**
     * This fires for each lost network, so losing Wi-Fi calls onNegative even while mobile data is
     * still up.
     */
    override fun onLost(network: Network) {
        callbacks.onNegative()
    }
}
