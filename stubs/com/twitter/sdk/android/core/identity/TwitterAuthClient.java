// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core 3.x), which no registry here serves.
// No Twitter server is reached: authorizing signs in the account that a run or a test has set with
// TwitterCore.setAccount (and fails as cancelled when none is set). Written from the app's calls only.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Signs a user in to Twitter. authorize answers on the main thread after it returns: with a new
 * active session of the account set on TwitterCore, or with a failure when none is set. No
 * activity is started, so onActivityResult has nothing to finish.
 */
public class TwitterAuthClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TwitterCore.Account account = TwitterCore.getAccount();
                if (account == null) {
                    callback.failure(new TwitterException("Authorization failed, request was canceled."));
                    return;
                }
                TwitterSession session = new TwitterSession(account.userId, account.userName);
                TwitterCore.getInstance().getSessionManager().setActiveSession(session);
                callback.success(new Result<>(session));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The email of the session's user, when that user is the account set and it has one. */
    public void requestEmail(final TwitterSession session, final Callback<String> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TwitterCore.Account account = TwitterCore.getAccount();
                // The email comes from the account set on TwitterCore, with no request made;
                // Twitter Kit asks Twitter's API for it with the session's token.
                if (session == null || account == null || account.userId != session.getUserId() || account.email == null) {
                    callback.failure(new TwitterException(
                            "Your application may not have access to email addresses or the user may not have an email address."));
                    return;
                }
                callback.success(new Result<>(account.email));
            }
        });
    }
}
