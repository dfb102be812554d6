// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core 3.x), which no registry here serves.
// No Twitter server is reached: authorizing signs in the account that a run or a test has set with
// TwitterCore.setAccount (and fails as cancelled when none is set). Written from the app's calls only.
package com.twitter.sdk.android.core;

/** An error from Twitter Kit. */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
