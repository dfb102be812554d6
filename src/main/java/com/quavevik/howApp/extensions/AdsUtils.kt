/*
 * Shows an interstitial ad as soon as it finishes loading, asks the Play review API for an in-app
 * review, and tests whether a timestamp string is older than a fixed span. The ad and review work
 * both run asynchronously: each function returns at once and acts later inside a completion
 * callback, so the Activity passed in must still be usable at that point. The Context receiver
 * forms at the bottom only forward to the two-argument functions.
 */
package com.quavevik.howApp.extensions

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory

import java.util.Date

fun showInterstitialAds(context: Context, activity: Activity) {
    val adRequest = AdRequest.Builder().build()
    var mInterstitialAd: InterstitialAd? = null
    // The ad is shown from inside onAdLoaded, so nothing appears if loading fails, and that
    // failure is only logged.
    InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.d("ADMOBTAG", " error ad msg " + adError.message)
            mInterstitialAd = null
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            Log.d("ADMOBTAG", "Ad was loaded.")
            mInterstitialAd = interstitialAd

            if (mInterstitialAd != null) {
                mInterstitialAd?.show(activity)
            } else {
                Log.d("ADMOBTAG", "The interstitial ad wasn't ready yet.")
            }
        }
    })

    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d("ADMOBTAG", "Ad was dismissed.")
        }
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d("ADMOBTAG", "Ad failed to show.")
        }
        override fun onAdShowedFullScreenContent() {
            Log.d("ADMOBTAG", "Ad showed fullscreen content.")
        }
    }
}

fun reviewApp(context: Context, activity: Activity){
    val reviewManager = ReviewManagerFactory.create(context)
    val request = reviewManager.requestReviewFlow()
    request.addOnCompleteListener { request ->
        if (request.isSuccessful) {
            // We got the ReviewInfo object
            val reviewInfo = request.result
            // Launching the flow does not report whether a review was actually given; its
            // completion only means the flow ended.
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener { _ ->
                // Nothing to do once the flow has finished.
            }
        } else {
            // The error is read but not handled.
            request.exception
        }
    }
}
/**
 * True when more than 432000000 ms lie between now and the value convertToMilliSeconds reads from
 * the receiver; any exception from that conversion gives false instead of propagating.
 */
fun String.isOverAWeek(): Boolean {
    return try {
        // 432000000 ms = 5 days
        (Date().time) - convertToMilliSeconds(this) > 432000000
    }catch (e : Exception){
        false
    }
}

/**
 * The renamed JVM name keeps this wrapper from clashing with the top-level function, which
 * compiles to the same static signature.
 */
@JvmName("showInterstitialAdsOf")
fun Context.showInterstitialAds(activity: Activity) = showInterstitialAds(this, activity)

@JvmName("reviewAppOf")
fun Context.reviewApp(activity: Activity) = reviewApp(this, activity)
