// Stand-in for the Facebook SDK (com.facebook.android:facebook-core / facebook-common / facebook-login
// 8.x), which the build leaves out on purpose: no Facebook server is reached. Log-in signs in the
// account that a run or a test has set with LoginManager.setAccount (and cancels when none is set);
// Graph requests are answered from that account. Written from the app's calls only.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The token of a signed-in Facebook user, with the permissions granted to the app. */
public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final Set<String> permissions;

    public AccessToken(String token, String userId, Collection<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
    }

    /** The token of the signed-in user, or null when nobody is signed in. */
    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Kept only for this process. The SDK also caches the token on the device, so it survives a
     * restart.
     */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    @Override
    public String toString() {
        // Prints the token itself, which the SDK masks unless its INCLUDE_ACCESS_TOKENS logging
        // behavior is on.
        return "{AccessToken token:" + token + " permissions:" + permissions + "}";
    }
}
