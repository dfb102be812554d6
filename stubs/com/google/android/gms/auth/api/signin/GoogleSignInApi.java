// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which no registry here serves.
// No Google service is reached: sign-in signs in the account that a run or a test has set with
// GoogleSignIn.setAccount, and is cancelled when none is set. GoogleSignInOptions, GoogleSignInAccount,
// GoogleApiClient, Api and Task/Tasks are the served play-services-base/-basement/-tasks 17.x classes.
// Written from the app's calls only.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/** Sign-in through a GoogleApiClient. */
public interface GoogleSignInApi {

    /**
     * The Intent to start for a result to sign in. The stand-in has no sign-in screen: it
     * resolves to no activity, and the sign-in is answered from whatever result the starter gets
     * back (a test hands one back, e.g. with Robolectric's ShadowActivity.receiveResult).
     */
    Intent getSignInIntent(GoogleApiClient client);

    /**
     * The outcome of the sign-in whose result data is [data]: the account set on GoogleSignIn,
     * signed in now; a cancelled sign-in when there is no data or no account is set.
     */
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
