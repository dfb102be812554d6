// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which no registry here serves.
// No Google service is reached: sign-in signs in the account that a run or a test has set with
// GoogleSignIn.setAccount, and is cancelled when none is set. GoogleSignInOptions, GoogleSignInAccount,
// GoogleApiClient, Api and Task/Tasks are the served play-services-base/-basement/-tasks 17.x classes.
// Written from the app's calls only.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/** The outcome of a sign-in: the account, or the status of the failure. */
public class GoogleSignInResult {

    private final GoogleSignInAccount signInAccount;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount signInAccount, Status status) {
        this.signInAccount = signInAccount;
        this.status = status;
    }

    /**
     * There is no getSignInAccount or getStatus here, unlike Google's GoogleSignInResult.
     */
    public boolean isSuccess() {
        return status.isSuccess() && signInAccount != null;
    }

    @Override
    public String toString() {
        return "GoogleSignInResult{" + status + "}";
    }
}
