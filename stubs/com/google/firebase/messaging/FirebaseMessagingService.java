// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging 20.x), which no registry
// here serves. Nothing is sent to or received from a Firebase server: topic subscriptions are
// recorded (a test reads them with getSubscribedTopicsForTest), and a push reaches the app when a
// test (or a run) hands a RemoteMessage to the app's FirebaseMessagingService. Written from the
// app's calls only.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the app declares to receive pushes and new tokens. A real android Service; nothing
 * binds to it. The push stand-in calls onMessageReceived / onNewToken on it.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Has no onDeletedMessages, onMessageSent or onSendError, unlike Firebase's
     * FirebaseMessagingService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each push message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when a new registration token is handed out to the app instance. */
    public void onNewToken(String token) {
    }
}
