// Stand-in for PlayPauseView (com.ohoussein.playpauseview:playpauseview 1.0.x), which no registry here
// serves: a button that shows a "play" triangle or "pause" bars and switches between them. Written
// from the app's calls only (toggle, isPlay).
package com.ohoussein.playpause;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Shows "play" at first; toggle() switches to "pause" and back. */
public class PlayPauseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean play = true;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        setClickable(true);
    }

    /** True while the view shows "play" (i.e. playback is paused). */
    public boolean isPlay() {
        return play;
    }

    /** Switches between "play" and "pause". */
    public void toggle() {
        // Switches at once with no animation, unlike the library, whose toggle animates the change
        // from one shape to the other.
        play = !play;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) * 0.5f;
        if (size <= 0) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        path.reset();
        if (play) {
            path.moveTo(cx - size * 0.4f, cy - size / 2f);
            path.lineTo(cx + size * 0.5f, cy);
            path.lineTo(cx - size * 0.4f, cy + size / 2f);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            float bar = size / 3f;
            canvas.drawRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + bar, cy + size / 2f, paint);
            canvas.drawRect(cx + size / 2f - bar, cy - size / 2f, cx + size / 2f, cy + size / 2f, paint);
        }
    }
}
