// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 19.7+/20.x), which no
// registry here serves. No ad server is reached and nothing is shown: initializing completes, ad
// loads fail with "no fill", banners stay empty. Written from the app's calls only.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** A full-screen ad. None ever loads here. */
public abstract class InterstitialAd {

    /** The error code of a load that found no ad to show. */
    private static final int ERROR_CODE_NO_FILL = 3;

    /** Fails on the main thread after it returns: there is no ad to fill the request. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            final InterstitialAdLoadCallback loadCallback) {
        // The arguments are not checked, so a null callback fails only when the posted runnable
        // runs. The SDK rejects null arguments as soon as load is called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL,
                        "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract FullScreenContentCallback getFullScreenContentCallback();
}
