/*
 * Handles a message-send result for SendMessageClickListener. "error" shows a toast, and "success"
 * tells the listener that the message reached the host whose id the outer listener holds. Null and
 * other values do nothing.
 */
package com.quavevik.howApp.ui.postDetails

import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R

internal class ShowMessageDialogObserver(private val outer: SendMessageClickListener) : Observer<String> {
    override fun onChanged(it: String?) {
        if (it != null) {
            when (it) {
                "error" -> {
                    Toast.makeText(this.outer.fragment.requireActivity(), R.string.errorWhileSendingMessage, Toast.LENGTH_SHORT).show()
                }
                "success" -> {
                    this.outer.fragment.listener.onMessageSentToHost(this.outer.hostId)
                }
            }
        }
    }

}
