// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer:exoplayer-ui), which no registry here
// serves. Written from the app's calls only.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout for video content. The resize mode says how video would be fitted into it; with no
 * video decoded here the children are laid out as by a plain FrameLayout.
 */
public final class AspectRatioFrameLayout extends FrameLayout {

    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    private int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the mode, whereas ExoPlayer's AspectRatioFrameLayout also requests a new layout
     * when the mode changes.
     */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }
}
