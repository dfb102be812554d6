// Stand-in for the Facebook SDK (com.facebook.android:facebook-core / facebook-common / facebook-login
// 8.x), which the build leaves out on purpose: no Facebook server is reached. Log-in signs in the
// account that a run or a test has set with LoginManager.setAccount (and cancels when none is set);
// Graph requests are answered from that account. Written from the app's calls only.
package com.facebook.login;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Logs the user in and out. A log-in signs in the account set with {@link #setAccount}: it grants
 * the permissions asked for (together with those granted before to the same user), makes the new
 * token and the account's profile current and hands a LoginResult to the callback registered last.
 * With no account set the log-in is cancelled (onCancel). The answer comes on the main thread after
 * the call returns, as the real log-in comes back later through the activity result.
 */
public class LoginManager {

    /** A Facebook account as a run or a test sets it. */
    public static final class Account {
        public final String userId;
        public final String name;
        public final String email;
        public final Uri pictureUri;
        public final Map<String, String> friends;

        Account(String userId, String name, String email, Uri pictureUri, Map<String, String> friends) {
            this.userId = userId;
            this.name = name;
            this.email = email;
            this.pictureUri = pictureUri;
            this.friends = friends;
        }
    }

    private static final LoginManager INSTANCE = new LoginManager();
    private static Account account;
    private static int tokenCount;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    // ---- the account that log-in signs in: set by a run or a test ----

    /**
     * Sets the account a log-in signs in, with its friends who use the app (id to name; may be
     * null). A null userId clears it, so that a log-in is cancelled.
     */
    public static synchronized void setAccount(String userId, String name, String email, Uri pictureUri,
            Map<String, String> friends) {
        if (userId == null) {
            account = null;
            return;
        }
        account = new Account(userId, name, email, pictureUri,
                friends == null ? Collections.<String, String>emptyMap()
                        : Collections.unmodifiableMap(new LinkedHashMap<>(friends)));
    }

    /** No account: a log-in is cancelled. Whoever was logged in is logged out. */
    public static void clearAccount() {
        setAccount(null, null, null, null, null);
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /** The account that is signed in now (the set one, while its token is current), or null. */
    public static synchronized Account getSignedInAccount() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (account == null || current == null || !account.userId.equals(current.getUserId())) {
            return null;
        }
        return account;
    }

    // ---- the API the app calls ----

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The CallbackManager is ignored: the SDK delivers the result through it when the app
        // forwards onActivityResult, while here finishLogIn calls this callback directly.
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // No log-in screen opens for the activity or fragment, unlike the SDK, which starts a
        // Facebook log-in activity or browser page.
        logIn(permissions);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private void logIn(final Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finishLogIn(permissions);
            }
        });
    }

    private void finishLogIn(Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        Account signingIn;
        synchronized (LoginManager.class) {
            signingIn = account;
        }
        if (signingIn == null) {
            if (target != null) {
                target.onCancel();
            }
            return;
        }
        Set<String> granted = new LinkedHashSet<>();
        AccessToken previous = AccessToken.getCurrentAccessToken();
        if (previous != null && signingIn.userId.equals(previous.getUserId())) {
            granted.addAll(previous.getPermissions());
        }
        Set<String> asked = permissions == null ? Collections.<String>emptySet() : new LinkedHashSet<>(permissions);
        granted.addAll(asked);
        String token;
        synchronized (LoginManager.class) {
            token = "facebook-token-" + signingIn.userId + "-" + (++tokenCount);
        }
        AccessToken accessToken = new AccessToken(token, signingIn.userId, granted);
        AccessToken.setCurrentAccessToken(accessToken);
        Profile.setCurrentProfile(new Profile(signingIn.userId, signingIn.name, signingIn.pictureUri));
        if (target != null) {
            // Every asked permission is granted and none is denied; the SDK lets the user decline
            // some and lists those as denied.
            target.onSuccess(new LoginResult(accessToken, asked, Collections.<String>emptySet()));
        }
    }
}
