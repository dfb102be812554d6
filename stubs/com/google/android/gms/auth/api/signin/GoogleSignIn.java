// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which no registry here serves.
// No Google service is reached: sign-in signs in the account that a run or a test has set with
// GoogleSignIn.setAccount, and is cancelled when none is set. GoogleSignInOptions, GoogleSignInAccount,
// GoogleApiClient, Api and Task/Tasks are the served play-services-base/-basement/-tasks 17.x classes.
// Written from the app's calls only.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

/**
 * Entry point to Google Sign-In. The account that a sign-in signs in is set here by a run or a test
 * ({@link #setAccount}); once a sign-in result has been read it is the last signed-in account.
 */
public final class GoogleSignIn {

    /** The sign-in action of the Intent from getSignInIntent (it resolves to no activity). */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /** Status code of a cancelled sign-in. */
    static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount account;
    private static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    // ---- the account that sign-in signs in: set by a run or a test ----

    /**
     * Sets the Google account that a sign-in signs in. A null id clears it, so that a sign-in is
     * cancelled. The idToken stands for the token Google would issue for the app's server.
     */
    public static synchronized void setAccount(String id, String idToken, String email, String displayName, Uri photoUrl) {
        if (id == null) {
            account = null;
            return;
        }
        // Passed as the expiration time in seconds, one hour from now. For example, an account set
        // at 1,000,000 s expires at 1,003,600 s.
        long expiresInSecs = System.currentTimeMillis() / 1000 + 3600;
        account = new GoogleSignInAccount(3, id, idToken, email, displayName, photoUrl, null,
                expiresInSecs, id, new ArrayList<Scope>(), null, null);
    }

    /** No account: a sign-in is cancelled. The last signed-in account is forgotten too. */
    public static synchronized void clearAccount() {
        account = null;
        lastSignedInAccount = null;
    }

    // ---- the API the app calls ----

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account signed in by the last successful sign-in, or null. */
    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Held only in this static field, so it is lost when the process ends and the context is
        // ignored. The real method reads the account that the app stored at sign-in.
        return lastSignedInAccount;
    }

    /** The account of the sign-in whose result data is [data]; fails with ApiException when cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount signedIn = signIn(data);
        if (signedIn == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign in cancelled")));
        }
        return Tasks.forResult(signedIn);
    }

    private static synchronized GoogleSignInAccount signIn(Intent data) {
        // Only whether data is null counts, since its extras are never read. The real method takes
        // the account and status from the result Intent.
        if (data == null || account == null) {
            return null;
        }
        lastSignedInAccount = account;
        return account;
    }
}
