// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links 19.x), which no
// registry here serves. No link service is contacted: a link is built from its parameters as a long
// dynamic link (<domain prefix>/?link=...&apn=...&amv=...&st=...&sd=...&si=...), the short link is
// that long link, and the deep link is read back from the "link" parameter of an intent's data.
// Tasks are the served play-services-tasks ones. Written from the app's calls only.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Builds dynamic links and reads the one the app was opened with. */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * The dynamic link in the intent's data: its deep link is the "link" parameter. The result is
     * null when the intent has no data or the data is not a dynamic link.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        String link = null;
        if (data != null && data.isHierarchical()) {
            // Only a long link's "link" parameter is read, so a short link gives null, while
            // Firebase resolves short links through its server.
            link = data.getQueryParameter("link");
        }
        if (link == null || link.isEmpty()) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }
}
