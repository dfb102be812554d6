/*
 * Turns an alarm broadcast into a high-importance reminder notification. Tapping it opens
 * MainContainerActivity with the reminder's id, message, activity name and date copied into the
 * launch intent. Extras read as "id", "Message", "ActivityName" and "RemindDate" are forwarded
 * under Constants keys. Constants.REMINDER is set to "alarm" as a marker. On Android O and later
 * the channel is registered before notify, because the builder ties the notification to that
 * channel id.
 */
package com.quavevik.howApp.ReminderAlarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ReminderModel
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.utils.Constants
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReminderAlarm : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // A missing "id" extra reads as 0.
            val id = intent.getIntExtra("id", 0)
            // RemindDate is Date.toString(), whose zone name Date(String) cannot read in most zones.
            val remindDate = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(intent.getStringExtra("RemindDate")!!)
            val message = intent.getStringExtra("Message")!!
            val activityName = intent.getStringExtra("ActivityName")
            val reminderModel = ReminderModel(id, remindDate, message, activityName)

        }

        var notification: Notification? = null
        var notificationChannel: NotificationChannel? = null


        // The default alarm ringtone is set on the builder. On O and later the channel's sound
        // settings govern instead.
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        val notificationIntent = Intent(context, MainContainerActivity::class.java)
        notificationIntent.putExtra(Constants.REMINDER, "alarm")
        notificationIntent.putExtra(Constants.REMINDER_ID, intent?.getIntExtra("id", 0))
        notificationIntent.putExtra(Constants.REMINDER_MESSAGE, intent?.getStringExtra("Message"))
        notificationIntent.putExtra(Constants.REMINDER_ACTIVITY, intent?.getStringExtra("ActivityName"))
        notificationIntent.putExtra(Constants.REMINDER_DATE, intent?.getStringExtra("RemindDate"))
        // If MainContainerActivity is already in the task, the activities above it are cleared and
        // it receives this intent.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP


        // The PendingIntent to launch our activity if the user selects this notification
        val pendingIntent: PendingIntent = TaskStackBuilder.create(context).run {
            // The back stack comes from the parent declared for MainContainerActivity, so Back
            // from the opened screen follows that parent chain.
            addParentStack(MainContainerActivity::class.java)
            addNextIntent(notificationIntent)
            getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT)
        }


        // The same id is used for the channel and for setChannelId, which links the two.
        val CHANNEL_ID = "my_channel_01"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "hello"
            val importance = NotificationManager.IMPORTANCE_HIGH
            notificationChannel = NotificationChannel(CHANNEL_ID, name, importance)
        }

        // Build the notification
        notification = NotificationCompat.Builder(context)
                .setContentTitle("Reminder")
                .setContentText(intent!!.getStringExtra("Message"))
                .setAutoCancel(true)
                .setSound(uri)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentIntent(pendingIntent)
                .setChannelId(CHANNEL_ID)
                .build()





        //instance of NotificationManager. It is responsible for communicating
        //the notification to the user

        val notificationManager =
                context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists is allowed and does not reset settings the
        // user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannel != null) {
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The fixed notification id 1 means a new reminder replaces any reminder notification
        // still showing, rather than stacking.
        notificationManager.notify(1, notification)

    }

}
