// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
// serves. No Firebase server is reached: signing in with a Google credential signs in the Google
// account that the Google Sign-In stand-in has signed in (GoogleSignIn.setAccount, then a sign-in),
// when the credential carries that account's ID token; anything else fails. Tasks are the served
// play-services-tasks ones. Written from the app's calls only.
package com.google.firebase.auth;

/** A credential Firebase can sign a user in with. */
public abstract class AuthCredential {

    AuthCredential() {
    }

    /** The provider the credential is from, e.g. "google.com". */
    public abstract String getProvider();
}
