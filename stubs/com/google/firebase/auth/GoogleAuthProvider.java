// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
// serves. No Firebase server is reached: signing in with a Google credential signs in the Google
// account that the Google Sign-In stand-in has signed in (GoogleSignIn.setAccount, then a sign-in),
// when the credential carries that account's ID token; anything else fails. Tasks are the served
// play-services-tasks ones. Written from the app's calls only.
package com.google.firebase.auth;

/** Makes credentials from Google Sign-In tokens. */
public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /**
     * Accepts both tokens as null, where Firebase throws IllegalArgumentException when neither is
     * given.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new GoogleAuthCredential(idToken, accessToken);
    }

    static final class GoogleAuthCredential extends AuthCredential {
        final String idToken;
        final String accessToken;

        GoogleAuthCredential(String idToken, String accessToken) {
            this.idToken = idToken;
            this.accessToken = accessToken;
        }

        @Override
        public String getProvider() {
            return "google.com";
        }
    }
}
