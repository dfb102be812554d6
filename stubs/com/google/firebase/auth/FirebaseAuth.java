// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
// serves. No Firebase server is reached: signing in with a Google credential signs in the Google
// account that the Google Sign-In stand-in has signed in (GoogleSignIn.setAccount, then a sign-in),
// when the credential carries that account's ID token; anything else fails. Tasks are the served
// play-services-tasks ones. Written from the app's calls only.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Firebase Authentication for the app. */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Works without an initialized FirebaseApp, where Firebase's getInstance throws
     * IllegalStateException.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Signs in with a Google credential whose ID token is that of the account Google Sign-In has
     * signed in; the Firebase user then has that account's name and email. Any other credential
     * fails the Task and leaves the current user as it was.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof GoogleAuthProvider.GoogleAuthCredential) {
            String idToken = ((GoogleAuthProvider.GoogleAuthCredential) credential).idToken;
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
            if (idToken != null && account != null && idToken.equals(account.getIdToken())) {
                currentUser = new FirebaseUser("google:" + account.getId(), account.getDisplayName(), account.getEmail());
                // The Task is already complete when returned; Firebase completes it only after its
                // server answers.
                return Tasks.<AuthResult>forResult(new AuthResult() {
                });
            }
        }
        // Fails with IllegalArgumentException, not Firebase's
        // FirebaseAuthInvalidCredentialsException.
        return Tasks.forException(new IllegalArgumentException(
                "The supplied auth credential is malformed or has expired."));
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    // ---- for tests ----

    /** Nobody is signed in. */
    public static void resetForTest() {
        synchronized (INSTANCE) {
            INSTANCE.currentUser = null;
        }
    }
}
