// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 19.7+/20.x), which no
// registry here serves. No ad server is reached and nothing is shown: initializing completes, ad
// loads fail with "no fill", banners stay empty. Written from the app's calls only.
package com.google.android.gms.ads;

/** The size of a banner, in dp. */
public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
