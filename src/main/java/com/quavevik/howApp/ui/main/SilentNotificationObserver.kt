/*
 * Observer that turns each UserDataResponseModel it receives into a pop-up dialog inflated from
 * view_silent_notification. It hides the coin and paid-story sections, shows the okay label, and
 * sets text made from two string resources plus the name in the model's extras. The cancel label
 * gets DismissDialogClickListener, and the okay label gets ShowProfileClickListener, which
 * receives the same model and dialog.
 */
package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.UserDataResponseModel

class SilentNotificationObserver(val activity: MainContainerActivity) :
    Observer<UserDataResponseModel> {

    //TODO:
    //Learn how to do all the initializations in the class once
    override fun onChanged(model: UserDataResponseModel) {
        // A new layout and a new dialog are built on every change, so each emitted model shows its
        // own dialog.
        val layout =
            activity.layoutInflater.inflate(R.layout.view_silent_notification, null)
        val builder = AlertDialog.Builder(activity, R.style.alertDialog)
        builder.setView(layout)
        val alert11: AlertDialog = builder.create()
        // A tap outside the dialog also closes it, in addition to the cancel label.
        alert11.setCanceledOnTouchOutside(true)
        val notificationText =
            layout.findViewById<TextView>(R.id.view_silent_notification_text_view)
        val cancelTextView =
            layout.findViewById<TextView>(R.id.view_silent_notification_cancel_text_view)
        val okayTextView =
            layout.findViewById<TextView>(R.id.view_silent_notification_okay_text_view)
        val paidStoryView =
            layout.findViewById<RelativeLayout>(R.id.view_silent_notification_paid_stories_view)
        val coinView =
            layout.findViewById<RelativeLayout>(R.id.view_silent_notification_coin_view)
        coinView.visibility = View.GONE
        paidStoryView.visibility = View.GONE
        okayTextView.visibility = View.VISIBLE
        // The raw string keeps two blank lines between the first message and the line that starts
        // with the name.
        notificationText.text = """${activity.resources.getString(R.string.coinForAcceptingInvitation)}


${model.extras.name} ${activity.resources.getString(R.string.acceptInvitation)}"""
        alert11.show()
        // The listeners are attached after show(); the views already exist, so they respond to
        // taps.
        cancelTextView.setOnClickListener(DismissDialogClickListener(alert11))
        okayTextView.setOnClickListener(ShowProfileClickListener(this, model, alert11))
    }

}
