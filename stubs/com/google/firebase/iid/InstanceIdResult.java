// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid 20.x), which no registry here
// serves. No Firebase server is reached: the app instance gets one token, made on first use, that
// stays the same for the process (a test may set another with setTokenForTest). Written from the
// app's calls only.
package com.google.firebase.iid;

/** The instance ID of the app and its registration token. */
public interface InstanceIdResult {
    String getId();

    String getToken();
}
