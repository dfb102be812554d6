// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core 3.x), which no registry here serves.
// No Twitter server is reached: authorizing signs in the account that a run or a test has set with
// TwitterCore.setAccount (and fails as cancelled when none is set). Written from the app's calls only.
package com.twitter.sdk.android.core;

/** The app's consumer key and secret. */
public class TwitterAuthConfig {

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        if (consumerKey == null || consumerSecret == null) {
            throw new IllegalArgumentException("TwitterAuthConfig must not be created with null consumer key or secret.");
        }
        this.consumerKey = consumerKey.trim();
        this.consumerSecret = consumerSecret.trim();
    }
}
