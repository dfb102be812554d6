// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core 3.x), which no registry here serves.
// No Twitter server is reached: authorizing signs in the account that a run or a test has set with
// TwitterCore.setAccount (and fails as cancelled when none is set). Written from the app's calls only.
package com.twitter.sdk.android.core;

/** A signed-in Twitter user. */
public class TwitterSession {

    private final long userId;
    private final String userName;

    /**
     * There is no auth token here: Twitter Kit's TwitterSession is also built with a
     * TwitterAuthToken.
     */
    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "TwitterSession{" + userId + " @" + userName + "}";
    }
}
