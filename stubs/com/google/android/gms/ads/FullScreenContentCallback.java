// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 19.7+/20.x), which no
// registry here serves. No ad server is reached and nothing is shown: initializing completes, ad
// loads fail with "no fill", banners stay empty. Written from the app's calls only.
package com.google.android.gms.ads;

/** Told when a full-screen ad is shown and dismissed. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
