/*
 * Reacts to the manual registration result. Only the exact string Success records a signup event,
 * hides the progress view and shows a dialog that points to the login screen. Every other value,
 * null included, only hides the progress view. The dialog layout and alert11 are cached on the
 * activity and reused on later successes.
 */
package com.quavevik.howApp.ui.register

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.Constants

internal class RegisterAccountObserver(val activity: RegisterActivity):Observer<String> {
    override fun onChanged(value: String?) {
        if(value=="Success"){
            activity.mixPanelApi?.track(Constants.MANUAL_SIGNUP)
            activity.findViewById<View>(R.id.activity_register_signup_container_progress).visibility=View.GONE
            val inflater = activity.layoutInflater
            // The layout is inflated once; later successes reuse the same view, so the texts and
            // listeners set below are overwritten each time.
            if(activity.dialoglayout==null){
                activity.dialoglayout = inflater.inflate(R.layout.alert_dialog, null)
            }
            activity.builder = AlertDialog.Builder(activity)
            activity.builder!!.setView(activity.dialoglayout)
            if(activity.alert11==null){
                activity.alert11 = activity.builder!!.create()
            }
            activity.alert11!!.show()
            activity.dialoglayout!!.findViewById<TextView>(R.id.alert_dialog_message_text_view).setText(activity.getString(R.string.sign_in_success))
            activity.dialoglayout!!.findViewById<TextView>(R.id.alert_dialog_action_text_view).setText(activity.getString(R.string.login_screen))
            activity.dialoglayout!!.findViewById<LinearLayout>(R.id.alert_dialog_action_text_view_parent).setOnClickListener(
                DialogLoginClickListener(
                    this
                ))

            // Both the row and its text get a handler that dismisses the dialog and opens login,
            // so a tap on either one works.
            activity.dialoglayout!!.findViewById<TextView>(R.id.alert_dialog_action_text_view).setOnClickListener(
                DialogActionClickListener(
                    this
                ))
            return
        }
        activity.findViewById<View>(R.id.activity_register_signup_container_progress).visibility=View.GONE

    }
}
