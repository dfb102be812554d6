// Stand-in for the Facebook SDK (com.facebook.android:facebook-core / facebook-common / facebook-login
// 8.x), which the build leaves out on purpose: no Facebook server is reached. Log-in signs in the
// account that a run or a test has set with LoginManager.setAccount (and cancels when none is set);
// Graph requests are answered from that account. Written from the app's calls only.
package com.facebook;

import android.net.Uri;

/** The public profile of the signed-in user. */
public final class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String name;
    private final Uri pictureUri;

    public Profile(String id, String name, Uri pictureUri) {
        this.id = id;
        this.name = name;
        this.pictureUri = pictureUri;
    }

    /** The profile of the signed-in user, or null when nobody is signed in. */
    public static synchronized Profile getCurrentProfile() {
        return currentProfile;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        // Only stores the profile; the SDK also caches it and tells ProfileTracker listeners,
        // which here never hear of a change.
        currentProfile = profile;
    }

    /**
     * The user's picture: the picture Uri set with the account (no Facebook host is asked, so the
     * size is not applied), or Uri.EMPTY when the account has none.
     */
    public Uri getProfilePictureUri(int width, int height) {
        return pictureUri != null ? pictureUri : Uri.EMPTY;
    }
}
