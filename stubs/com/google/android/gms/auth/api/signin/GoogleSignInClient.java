// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which no registry here serves.
// No Google service is reached: sign-in signs in the account that a run or a test has set with
// GoogleSignIn.setAccount, and is cancelled when none is set. GoogleSignInOptions, GoogleSignInAccount,
// GoogleApiClient, Api and Task/Tasks are the served play-services-base/-basement/-tasks 17.x classes.
// Written from the app's calls only.
package com.google.android.gms.auth.api.signin;

/** A client for the sign-in API, made with some options (the app only keeps it). */
public class GoogleSignInClient {

    /**
     * Only holds the options; Google's GoogleSignInClient also offers getSignInIntent and signOut.
     */
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }
}
