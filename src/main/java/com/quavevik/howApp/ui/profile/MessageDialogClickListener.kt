/*
 * Sends the text typed in a profile's message dialog to the user the fragment shows, then waits on
 * the view model's messageSendResponse for the result. The observer handles only "success" and
 * "error", and after either it sets the value back to null. A later observer therefore sees null,
 * which matches neither branch, so a result is not handled twice.
 */
package com.quavevik.howApp.ui.profile

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.utils.hideSoftKeyboard

/**
 * Send button of the message dialog of another user's profile. An empty message is not sent and
 * leaves the dialog open; otherwise the message goes to the shown user and the host opens the
 * conversation once it is sent.
 */
class MessageDialogClickListener(val fragment: ProfileFragment, val dialogView: View, val dialog: AlertDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The keyboard is hidden first, so this runs on both the send path and the empty-message
        // path.
        fragment.lifecycleActivity?.hideSoftKeyboard()
        val message = dialogView.findViewById<EditText>(R.id.view_send_message_edit_text).text.toString()
        val userId = fragment.userId
        // A null userId also takes the else branch and shows the empty-message toast.
        if (message.isNotEmpty() && userId != null) {
            fragment.profileViewModel.sendMessage(userId, message)
            // A new observer is added on every send, tied to the fragment's lifecycle so that it
            // stops when the fragment is destroyed.
            fragment.profileViewModel.messageSendResponse.observe(fragment, Observer {
                when (it) {
                    "success" -> {
                        fragment.profileViewModel.messageSendResponse.value = null
                        fragment.listener.onMessageSend(userId)
                    }
                    "error" -> {
                        fragment.profileViewModel.messageSendResponse.value = null
                        Toast.makeText(fragment.requireActivity(), R.string.errorWhileSendingMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            })
            // The dialog closes right after the request starts, without waiting for the result.
            if (dialog.isShowing) dialog.dismiss()
        } else {
            Toast.makeText(fragment.requireActivity(), R.string.emptyMessageError, Toast.LENGTH_SHORT).show()
        }
    }
}
