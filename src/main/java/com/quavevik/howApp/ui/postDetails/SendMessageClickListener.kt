/*
 * Sends the text typed into the message dialog to a host: a direct message through sendMessage,
 * then a topic notification built from the host id. Empty text only shows a toast and keeps the
 * dialog open. Observers for both responses are registered on the fragment, and the dialog closes
 * after a send.
 */
package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Data
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.Notification
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.extensions.lifecycleActivity

class SendMessageClickListener (

    val fragment: PostDetailsFragment,
    private val dialogLayout: View,
    val hostId: String,
    private val alertDialog: AlertDialog

):View.OnClickListener{

    override fun onClick(view: View?) {

        // The keyboard is hidden first, even when the text is empty.
        hideSoftKeyboard(fragment.lifecycleActivity!!)
        val editText = dialogLayout.findViewById<EditText>(R.id.view_send_message_edit_text)
        val message = editText.text.toString()
        // Any non-empty text is sent, even text that is only spaces.
        if(message.isNotEmpty()){

            // Requested before the notification is built, so a failure below does not stop the
            // direct message.
            fragment.postDetailsViewModel.sendMessage(hostId,message)

            try {
                // The topic address is built from the host id, so the notification targets that
                // host's topic.
                val topicMessage = "/topics/$hostId"
                // Values are read from the default preferences under Constants.USER_NAME and
                // USER_ID; missing entries come through as null.
                val hostName = PreferenceManager.getDefaultSharedPreferences(fragment.lifecycleActivity).getString(
                    Constants.USER_NAME,
                    null)
                val hostFcmNotification = Notification(message,hostName,"1")
                val hostUserId = PreferenceManager.getDefaultSharedPreferences(fragment.lifecycleActivity).getString(Constants.USER_ID,null)
                val hostUserName = PreferenceManager.getDefaultSharedPreferences(fragment.lifecycleActivity).getString(Constants.USER_NAME,null)
                val hostFcmData = Data(hostUserId,"message", hostUserName)
                val hostTopicFcmModel = FcmModel(topicMessage, hostFcmNotification, hostFcmData)
                fragment.postDetailsViewModel.sendTopicMessage(Constants.KEY, hostTopicFcmModel)


            }catch (e:Exception){
                // Failures while building or sending the topic message are logged and otherwise
                // ignored.
                Log.i("sdkfs",e.message.toString())
            }

            // Attached only while messageSendResponse has no observers, so repeated sends share
            // one ShowMessageDialogObserver.
            if (!fragment.postDetailsViewModel.messageSendResponse.hasObservers()) {
                fragment.postDetailsViewModel.messageSendResponse.observe(fragment,
                    ShowMessageDialogObserver(this))
            }

            // Registered again on every send; LiveData ignores an observer instance that is
            // already attached to the same owner.
            fragment.postDetailsViewModel.topicMessageSendResponse.observe(fragment,
                ShowMessageDialogLogObserver
            )

            // Closed only after a send, and only if the dialog is still showing.
            if(alertDialog.isShowing){
                alertDialog.dismiss()
            }
        }else{
            val toast = Toast.makeText(fragment.requireActivity(),R.string.emptyMessageError,Toast.LENGTH_SHORT)
            toast.show()
        }


    }
}
