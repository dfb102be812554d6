// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid 20.x), which no registry here
// serves. No Firebase server is reached: the app instance gets one token, made on first use, that
// stays the same for the process (a test may set another with setTokenForTest). Written from the
// app's calls only.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** The app instance's ID and registration token. */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String id;
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
        }
        if (token == null) {
            token = id + ":" + UUID.randomUUID().toString().replace("-", "");
        }
        final String idNow = id;
        final String tokenNow = token;
        // The Task is already complete when returned; Firebase's task may complete later, after
        // registration.
        return Tasks.<InstanceIdResult>forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return idNow;
            }

            @Override
            public String getToken() {
                return tokenNow;
            }

            @Override
            public String toString() {
                return "InstanceIdResult{" + tokenNow + "}";
            }
        });
    }

    // ---- for tests ----

    /** Makes [token] the registration token handed out from now on (null: a new one on next use). */
    public static void setTokenForTest(String token) {
        synchronized (INSTANCE) {
            // A new token here calls no onNewToken, though Firebase hands each new token to the
            // messaging service.
            INSTANCE.token = token;
        }
    }
}
