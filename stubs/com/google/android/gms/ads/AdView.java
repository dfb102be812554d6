// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 19.7+/20.x), which no
// registry here serves. No ad server is reached and nothing is shown: initializing completes, ad
// loads fail with "no fill", banners stay empty. Written from the app's calls only.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner: an empty view (usable in layouts) that keeps its unit id and size; loads show nothing. */
public final class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both this and setAdSize can be called again here, whereas the SDK's AdView throws
     * IllegalStateException on a second call of either.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** There is no ad to get: the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
