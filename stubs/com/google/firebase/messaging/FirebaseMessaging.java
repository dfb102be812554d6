// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging 20.x), which no registry
// here serves. Nothing is sent to or received from a Firebase server: topic subscriptions are
// recorded (a test reads them with getSubscribedTopicsForTest), and a push reaches the app when a
// test (or a run) hands a RemoteMessage to the app's FirebaseMessagingService. Written from the
// app's calls only.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

/** Topic subscriptions of the app instance. */
public class FirebaseMessaging {

    private static final String TOPIC_PREFIX = "/topics/";
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Subscribes to the topic; throws IllegalArgumentException for a name topics may not have. */
    public Task<Void> subscribeToTopic(String topic) {
        String name = topicName(topic);
        synchronized (topics) {
            topics.add(name);
        }
        // The Task is already complete; Firebase completes it only after its server confirms the
        // subscription.
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        String name = topicName(topic);
        synchronized (topics) {
            topics.remove(name);
        }
        return Tasks.forResult(null);
    }

    private static String topicName(String topic) {
        String name = topic;
        if (name != null && name.startsWith(TOPIC_PREFIX)) {
            name = name.substring(TOPIC_PREFIX.length());
        }
        if (name == null || !TOPIC_NAME.matcher(name).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}.");
        }
        return name;
    }

    // ---- for tests ----

    /** The topics subscribed to now, in the order of subscription. */
    public static Set<String> getSubscribedTopicsForTest() {
        synchronized (INSTANCE.topics) {
            return new LinkedHashSet<>(INSTANCE.topics);
        }
    }

    public static void resetForTest() {
        synchronized (INSTANCE.topics) {
            INSTANCE.topics.clear();
        }
    }
}
