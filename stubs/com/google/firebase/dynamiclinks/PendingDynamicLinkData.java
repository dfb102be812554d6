// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links 19.x), which no
// registry here serves. No link service is contacted: a link is built from its parameters as a long
// dynamic link (<domain prefix>/?link=...&apn=...&amv=...&st=...&sd=...&si=...), the short link is
// that long link, and the deep link is read back from the "link" parameter of an intent's data.
// Tasks are the served play-services-tasks ones. Written from the app's calls only.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** A dynamic link the app was opened with. */
public class PendingDynamicLinkData {

    private final Uri link;

    /**
     * Has no minimum app version or click timestamp, unlike Firebase's PendingDynamicLinkData.
     */
    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /** The deep link the dynamic link carries. */
    public Uri getLink() {
        return link;
    }
}
