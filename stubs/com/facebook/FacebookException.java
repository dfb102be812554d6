// Stand-in for the Facebook SDK (com.facebook.android:facebook-core / facebook-common / facebook-login
// 8.x), which the build leaves out on purpose: no Facebook server is reached. Log-in signs in the
// account that a run or a test has set with LoginManager.setAccount (and cancels when none is set);
// Graph requests are answered from that account. Written from the app's calls only.
package com.facebook;

/** An error from the Facebook SDK. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
