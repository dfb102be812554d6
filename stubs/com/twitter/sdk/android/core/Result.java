// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core 3.x), which no registry here serves.
// No Twitter server is reached: authorizing signs in the account that a run or a test has set with
// TwitterCore.setAccount (and fails as cancelled when none is set). Written from the app's calls only.
package com.twitter.sdk.android.core;

/** A successful answer. */
public class Result<T> {
    /**
     * Twitter Kit's Result also carries the HTTP response; here there is only data.
     */
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
