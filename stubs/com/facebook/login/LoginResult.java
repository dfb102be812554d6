// Stand-in for the Facebook SDK (com.facebook.android:facebook-core / facebook-common / facebook-login
// 8.x), which the build leaves out on purpose: no Facebook server is reached. Log-in signs in the
// account that a run or a test has set with LoginManager.setAccount (and cancels when none is set);
// Graph requests are answered from that account. Written from the app's calls only.
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Collections;
import java.util.Set;

/** The outcome of a successful log-in. */
public class LoginResult {

    private final AccessToken accessToken;
    /**
     * The SDK reads both sets out with getRecentlyGrantedPermissions and
     * getRecentlyDeniedPermissions; this stub stores them without getters.
     */
    private final Set<String> recentlyGrantedPermissions;
    private final Set<String> recentlyDeniedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions, Set<String> recentlyDeniedPermissions) {
        this.accessToken = accessToken;
        this.recentlyGrantedPermissions = Collections.unmodifiableSet(recentlyGrantedPermissions);
        this.recentlyDeniedPermissions = Collections.unmodifiableSet(recentlyDeniedPermissions);
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "LoginResult{" + accessToken + " granted=" + recentlyGrantedPermissions + "}";
    }
}
