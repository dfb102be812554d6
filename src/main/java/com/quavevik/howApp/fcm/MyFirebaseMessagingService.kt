/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed token is saved to the default shared
 * preferences. For each incoming message, the data payload is read into strings and dispatched on
 * its notification_type. Most types build a system notification on one channel, and tapping it
 * reopens MainContainerActivity with sender, post, conversation and comment ids as extras. A group
 * of invite, coin, upload, subscription, review, share and unlock types instead posts a
 * MessageEvent on the default EventBus, and two types are ignored. Every shown notification uses
 * the same id, so each one replaces the one before it.
 */
package com.quavevik.howApp.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.utils.Constants
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Firebase delivers callbacks only to a service declared in the manifest with the messaging event
 * intent filter.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Firebase calls this when the registration token is created or rotated; the token is only
     * saved to preferences here and nothing is sent anywhere from this method.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Store the new token and mark it as not yet registered.
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = preferences.edit()
        editor.putString(Constants.FCM_TOKEN, token)
        // Writing the flag in the same edit as the token keeps a true value left over from a
        // former token from carrying over to this one.
        editor.putBoolean(Constants.FCM_REGISTRATION, false)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this call already sees the new token.
        editor.apply()

    }

    /**
     * Runs on a background thread for every data message, but for messages with a notification
     * payload only while the app is in the foreground; in the background the system shows those
     * itself without reaching this method.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The same string resource serves as the channel id and as the channel name below, so
        // editing it changes both and creates a different channel.
        val channelId: String = getString(R.string.howapp_channel)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TODO("VERSION.SDK_INT < M")
        }
        // Fetched before the try so that the notify calls in every branch share one manager.
        val manager = applicationContext.getSystemService(NotificationManager::class.java)

        try {
            // Only the data map is parsed, and optString returns an empty string for a missing
            // key, so absent fields become empty text instead of throwing.
            val jsonData = JSONObject(remoteMessage.data)
            val contentType = jsonData.optString("content_type")
            val senderFullName = jsonData.optString("sender_name")
            val identityId = jsonData.optString("_id")
            val notiType = jsonData.optString("notification_type")
            val userId = jsonData.optString("user_id")
            val postId = jsonData.optString("post_id")
            val postType = jsonData.optString("post_type")
            val category = jsonData.optString("category")
            val title = jsonData.optString("name")
            val type = jsonData.optString("type")
            val postTitle = jsonData.optString("post_title")
            val titleHeader = jsonData.optString("title")
            val commentUserName = jsonData.optString("username")
            val commentId = jsonData.optString("comment_id")

            Log.i("wierwoiwr", "$titleHeader $notiType")
            // Holds the notification type that the when below dispatches on; a payload without
            // notification_type falls back to MESSAGE and is shown as a chat message.
            val senderName = if (notiType == null || notiType.isEmpty()) "MESSAGE" else notiType
            // The name field wins over sender_name: with name empty and sender_name "writer" this
            // gives "writer", which the texts below show as "WRITER".
            val senderDisplayName = if (title == null || title.isEmpty()) senderFullName else title
            // Create channel to show notifications.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists only updates its name and description, so
                // calling this on every message leaves any importance the user has chosen
                // unchanged.
                manager!!.createNotificationChannel(NotificationChannel(channelId, getString(R.string.howapp_channel),
                    NotificationManager.IMPORTANCE_DEFAULT).apply { description = getString(R.string.howapp_description) })
            }

            //Creating notification text body
            val notificationMessage = remoteMessage.notification?.body?.toString() ?: ""

            // Every branch that opens the app shares this intent, so all these extras are set
            // whatever the type, and fields missing from the payload arrive as empty strings.
            val intent = Intent(this, MainContainerActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.putExtra(Constants.SENDER_ID, userId)
            intent.putExtra(Constants.SENDER_NAME, senderDisplayName.toString())
            // CONTENT_TYPE receives the resolved notification type, not the payload's content_type
            // field.
            intent.putExtra(Constants.CONTENT_TYPE, senderName.toString())
            intent.putExtra(Constants.POST_ID, postId)
            // CONV_ID is filled from the payload's _id field.
            intent.putExtra(Constants.CONV_ID, identityId)
            intent.putExtra(Constants.COMMENT_USER_NAME, commentUserName)
            intent.putExtra(Constants.COMMENT_ID, commentId)
            // NEW_TASK is required to start an activity from a service context, and together with
            // CLEAR_TASK it clears the activity's existing task so the activity starts fresh with
            // these extras.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP

            // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent
            // and overwrite its extras with the newest ones; because every notification uses id 10
            // and replaces the last, the visible notification and its extras stay matched.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )


            //Mapping notification type with the sender's name and content type.
            when (senderName) {
                "CLAP" -> {
                    // Id 10 is shared by every notify call in this method, so a new clap replaces
                    // any notification shown before; with name "writer" and post_title "Tips" the
                    // text reads "WRITER clapped your post Tips".
                    manager.notify(
                        10,
                        NotificationCompat.Builder(this, channelId)

                            .setSmallIcon(R.mipmap.ic_launcher)

                            .setContentTitle(titleHeader)

                            .setContentText(
                                "${
                                    senderDisplayName.toString().toUpperCase()
                                } clapped your post $postTitle"
                            )
                            .setContentIntent(pendingIntent)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setAutoCancel(true)
                            .build())
                }
                "CONTENT" -> {
                    // Same layout as CLAP, with the publish phrase and post_title appended after
                    // the uppercased name.
                    manager.notify(
                        10,
                        NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(titleHeader)
                            .setContentText("${senderDisplayName.toString()
                                .toUpperCase()} Published a new content $postTitle")
                            .setContentIntent(pendingIntent)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setAutoCancel(true)
                            .build())
                }
                "EVENT" -> {
                    // Same layout for an event; post_title follows the phrase as it does for
                    // content.
                    manager.notify(
                        10,
                        NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleHeader)
                        .setContentText(
                            "${
                                senderDisplayName.toString().toUpperCase()
                            } Published a new event $postTitle"
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build())
                }
                "BOOKMARK" -> {
                    // Bookmark notice built the same way, with post_title ending the text.
                    manager.notify(
                        10,
                        NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleHeader).setContentText(
                            "${senderDisplayName.toString()
                                .toUpperCase()} Bookmarked your content $postTitle"
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build())
                }
                "INVITE_FAMILY_MEMBER" -> {
                    // This type and the eight after it show nothing and build no intent; each
                    // posts a MessageEvent holding its type name, which only subscribers
                    // registered on the default EventBus receive.
                    EventBus.getDefault().post(MessageEvent("INVITE_FAMILY_MEMBER"))
                }
                "COIN_RECEIVED_INVITE" -> {
                    EventBus.getDefault().post(MessageEvent("COIN_RECEIVED_INVITE"))
                }
                "COIN_RECEIVED_SUBSCRIPTION" -> {
                    EventBus.getDefault().post(MessageEvent("COIN_RECEIVED_SUBSCRIPTION"))
                }
                "COIN_RECEIVED_GIFT" -> {
                    EventBus.getDefault().post(MessageEvent("COIN_RECEIVED_GIFT"))
                }
                "UPLOAD_ACTIVITY" -> {
                    EventBus.getDefault().post(MessageEvent("UPLOAD_ACTIVITY"))
                }
                "SUBSCRIPTION" -> {
                    EventBus.getDefault().post(MessageEvent("SUBSCRIPTION"))
                }
                "REVIEW" -> {
                    EventBus.getDefault().post(MessageEvent("REVIEW"))
                }
                "SHARE_PROFILE" -> {
                    EventBus.getDefault().post(MessageEvent("SHARE_PROFILE"))
                }
                "UNLOCK_PAID_STORIES" -> {
                    EventBus.getDefault().post(MessageEvent("UNLOCK_PAID_STORIES"))
                }
                "MESSAGE" -> {
                    // The title is fixed and the text comes from the notification body, not the
                    // data payload, so a data-only message shows just the sender name followed by
                    // " : ".
                    manager.notify(
                        10,
                        NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Message")
                        .setContentText(
                            "${
                                senderDisplayName.toString().toUpperCase()
                            } : $notificationMessage"
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build())
                }
                "ALERT" -> {
                    // No notification is shown for alerts.
                }
                "HOWCONTENT" -> {
                    // No notification is shown for this type.
                }
                "RECOMMENDATION" -> {
                    // Only post_title is used in this text; the sender name is left out.
                    manager.notify(
                        10, NotificationCompat.Builder(
                            this,
                            channelId
                        )
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleHeader)
                        .setContentText("\uD83D\uDCA1Recommended activity from $postTitle")
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build())
                }
                "HOWAPP_TODAY" -> {
                    // Built like RECOMMENDATION, with a different lead-in before post_title.
                    manager.notify(
                        10, NotificationCompat.Builder(
                            this,
                            channelId
                        )
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleHeader)
                        .setContentText("\uD83D\uDCA1Today's recommendation $postTitle")
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build())
                }
                "SUPER_MESSAGE" -> {
                    // Shown the same way as MESSAGE: fixed title, and the sender name followed by
                    // the notification body.
                    manager.notify(
                        10, NotificationCompat.Builder(
                            this,
                            channelId
                        )
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Message")
                        .setContentText(
                                "${senderDisplayName.toString().toUpperCase()} : $notificationMessage"
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build()
                    )
                }
                "COMMENT" -> {
                    // Comment notice, with the uppercased sender name before the phrase and
                    // post_title after it.
                    manager.notify(
                        10, NotificationCompat.Builder(
                            this,
                            channelId
                        )
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleHeader)
                        .setContentText(
                            "${
                                senderDisplayName.toString().toUpperCase()
                            } commented on post $postTitle"
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build())
                }
                "REPLIED" -> {
                    // REPLIED and the follow and clap types below leave post_title out of the text
                    // and show only the sender name and a fixed phrase.
                    manager.notify(
                        10, NotificationCompat.Builder(
                            this,
                            channelId
                        )
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleHeader)
                        .setContentText(
                            "${
                                senderDisplayName.toString().toUpperCase()
                            } replied to your comment "
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build()
                    )
                }
                "FOLLOW" -> {
                    // The text is the uppercased sender name followed by the fixed follow phrase.
                    manager.notify(
                        10, NotificationCompat.Builder(
                            this,
                            channelId
                        )
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleHeader)
                        .setContentText(
                            "${
                                senderDisplayName.toString().toUpperCase()
                            } Started Following You"
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build()
                    )
                }
                "COMMENT_CLAPPED" -> {
                    // Comment clap notice, with the sender name followed by a fixed phrase.
                    manager.notify(
                        10, NotificationCompat.Builder(
                            this,
                            channelId
                        )
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleHeader)
                        .setContentText(
                            "${
                                senderDisplayName.toString().toUpperCase()
                            } clapped your comment"
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build()
                    )
                }
                "REPLY_CLAPPED" -> {
                    // Reply clap notice, built the same way as the comment clap above.
                    manager.notify(
                        10,
                        NotificationCompat.Builder(
                            this,
                            channelId
                        )
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleHeader)
                        .setContentText(
                            "${senderDisplayName.toString().toUpperCase()} clapped your reply"
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build()
                    )
                }
                else -> {
                    // Any unlisted type shows the notification body under the title field; no
                    // content intent is set, so tapping does not open MainContainerActivity, and a
                    // message without a body shows empty text.
                    manager.notify(
                        10, NotificationCompat.Builder(
                            this,
                            channelId
                        )
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleHeader)
                        .setContentText(
                            notificationMessage
                        )
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build())
                }
            }

        } catch (e: JSONException) {
            // A JSONException skips everything after the point of failure, so no notification or
            // event is produced, but the log line below still runs.
            e.printStackTrace()
        }
        // Logs the sender of every message, whichever branch ran.
        Log.w("onMessageReceived", "Message Received from ${remoteMessage.from}")
    }
}
