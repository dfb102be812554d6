// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging 20.x), which no registry
// here serves. Nothing is sent to or received from a Firebase server: topic subscriptions are
// recorded (a test reads them with getSubscribedTopicsForTest), and a push reaches the app when a
// test (or a run) hands a RemoteMessage to the app's FirebaseMessagingService. Written from the
// app's calls only.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A push message: its sender, its data and maybe a notification. */
public final class RemoteMessage {

    /**
     * Has no message ID, sent time or priority, unlike Firebase's RemoteMessage.
     */
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        /**
         * The title is kept but there is no getTitle here, unlike Firebase's Notification.
         */
        public String getBody() {
            return body;
        }
    }

    // ---- for tests (and runs) that hand a push to the app's FirebaseMessagingService ----

    /**
     * A message from [from] (e.g. "/topics/HOWAPP_TODAY") with [data]; with a notification part
     * when notificationTitle or notificationBody is not null.
     */
    public static RemoteMessage createForTest(String from, Map<String, String> data, String notificationTitle,
            String notificationBody) {
        Map<String, String> copy = data == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(data));
        Notification notification = notificationTitle == null && notificationBody == null
                ? null : new Notification(notificationTitle, notificationBody);
        return new RemoteMessage(from, copy, notification);
    }
}
