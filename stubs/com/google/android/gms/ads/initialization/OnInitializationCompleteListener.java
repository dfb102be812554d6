// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 19.7+/20.x), which no
// registry here serves. No ad server is reached and nothing is shown: initializing completes, ad
// loads fail with "no fill", banners stay empty. Written from the app's calls only.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
