// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout:swipe-reveal-layout 1.4.x), which no
// registry here serves: a ViewGroup of two children, the secondary view (first child) behind the
// main view (second child); dragging the main view sideways reveals the secondary one, and close()
// slides it back. Written from the app's calls only (the layout from XML, close(Boolean)).
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * The secondary view sits at the drag edge: on the right (the default), or on the left when the
 * layout sets the attribute dragEdge (an app attribute the layout must declare) to 1 ("left";
 * 2 is "right").
 */
public class SwipeRevealLayout extends ViewGroup {

    private static final int DRAG_EDGE_LEFT = 1;
    private static final int DRAG_EDGE_RIGHT = 2;

    private final ViewDragHelper dragHelper;
    private int dragEdge = DRAG_EDGE_RIGHT;
    /** Where the main view's left edge is, relative to its closed position. */
    private int mainOffset;
    private boolean open;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            int attr = context.getResources().getIdentifier("dragEdge", "attr", context.getPackageName());
            if (attr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
                // Only 1 and 2 are handled here. The library also has the top (4) and bottom (8)
                // edges, but any value other than 1 lays out and drags as right.
                dragEdge = a.getInt(0, DRAG_EDGE_RIGHT);
                a.recycle();
            }
        }
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /** Slides the main view back over the secondary one, animated or at once. */
    public void close(boolean animation) {
        open = false;
        View main = getMainView();
        if (main == null) {
            mainOffset = 0;
            return;
        }
        if (animation) {
            if (dragHelper.smoothSlideViewTo(main, getPaddingLeft(), main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            dragHelper.abort();
            main.offsetLeftAndRight(-mainOffset);
            mainOffset = 0;
            requestLayout();
        }
    }

    private View getMainView() {
        return getChildCount() >= 2 ? getChildAt(1) : (getChildCount() == 1 ? getChildAt(0) : null);
    }

    private View getSecondaryView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private int revealWidth() {
        View secondary = getSecondaryView();
        return secondary == null ? 0 : secondary.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // A child asking for MATCH_PARENT gets the final size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        View secondary = getSecondaryView();
        if (secondary != null) {
            int w = secondary.getMeasuredWidth();
            int x = dragEdge == DRAG_EDGE_LEFT ? left : right - w;
            // The secondary view never moves, as in the library's normal mode. Its same_level
            // mode, where both views slide together, is not handled here.
            secondary.layout(x, top, x + w, top + secondary.getMeasuredHeight());
        }
        View main = getMainView();
        if (main != null) {
            if (open) {
                mainOffset = dragEdge == DRAG_EDGE_LEFT ? revealWidth() : -revealWidth();
            }
            main.layout(left + mainOffset, top, left + mainOffset + main.getMeasuredWidth(),
                    top + main.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getMainView() && getSecondaryView() != null;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closed = getPaddingLeft();
            if (dragEdge == DRAG_EDGE_LEFT) {
                return Math.max(closed, Math.min(left, closed + revealWidth()));
            }
            return Math.max(closed - revealWidth(), Math.min(left, closed));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return revealWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mainOffset = left - getPaddingLeft();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int reveal = revealWidth();
            int shown = Math.abs(mainOffset);
            // Any nonzero horizontal velocity counts as a fling here, while the library needs its
            // flingVelocity minimum before a fling decides the end state.
            boolean flingOpen = dragEdge == DRAG_EDGE_LEFT ? xvel > 0 : xvel < 0;
            boolean flingClose = dragEdge == DRAG_EDGE_LEFT ? xvel < 0 : xvel > 0;
            boolean toOpen = flingOpen || (!flingClose && shown > reveal / 2);
            open = toOpen;
            int target = getPaddingLeft() + (toOpen ? (dragEdge == DRAG_EDGE_LEFT ? reveal : -reveal) : 0);
            if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        }
    }
}
