/*
 * Vertical two-page slider. onMeasure and onLayout give every child the full layout size and stack
 * them, so page i starts at i times the height, and the vertical scroll (0 or height) chooses the
 * page shown. Touches pass through onInterceptTouchEvent until shouldDrag sees a vertical pull the
 * inner views cannot absorb. onTouchEvent then tracks the finger, and finishDrag picks the status
 * and lets the Scroller animate to it through computeScroll. status, dragging and the scroller are
 * shared by all these paths.
 */
package com.torvatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked vertically, each as tall as this layout. The first shows at start (CLOSE);
 * pulling up once the first page is scrolled to its end slides the second page in (OPEN), and
 * pulling down while the second page is at its top slides back. A pull shorter than a fifth of
 * the height springs back.
 */
public class SlideDetailsLayout extends ViewGroup {
    /**
     * Fraction of the height that a pull must exceed for the status to flip.
     */
    private static final float OPEN_RATIO = 0.2f;
    private static final int DURATION = 300;

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        /**
         * Called from setStatus, and only when the status actually changes.
         */
        void onStatucChanged(Status status);
    }

    private Status status = Status.CLOSE;
    private OnSlideDetailsListener onSlideDetailsListener;
    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float dragStartY;
    /**
     * Scroll offset and finger y at the moment the drag began; the finger's later travel is
     * measured from these.
     */
    private int dragStartScroll;
    private boolean dragging;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.onSlideDetailsListener = listener;
    }

    /** Back to the first page, animated when smooth is true. */
    public void smoothClose(boolean smooth) {
        if (status != Status.CLOSE) {
            setStatus(Status.CLOSE);
        }
        // The scroll is reset even when the status was already CLOSE, so a half-finished slide
        // back is also settled.
        if (smooth) {
            settle(0);
        } else {
            // Stops any running animation so that computeScroll cannot move the view away again.
            scroller.forceFinished(true);
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Each child gets exactly the layout's own size, whatever its layout params ask for.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Example: a height of 1000 puts the first child at 0-1000 and the second at
            // 1000-2000.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // After a relayout the scroll is set to match the status, unless a drag or an animation
        // controls it; this keeps the second page in view when the height changes while OPEN.
        if (scroller.isFinished() && !dragging) {
            scrollTo(0, status == Status.OPEN ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldDrag(ev)) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent and the children get a
        // cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A down that no child took is also passed to the base View, and returning true
                // keeps the rest of the gesture coming here.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldDrag(ev)) {
                    startDrag(ev);
                    // The touch is a slide now, not a click on this layout.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Finger travel maps one to one onto the scroll. Starting CLOSE at scroll 0, a
                    // finger moving up 300px gives scroll 300. The result is clamped to 0..height
                    // so neither page can be pulled past.
                    int scroll = dragStartScroll - (int) (ev.getY() - dragStartY);
                    scrollTo(0, Math.max(0, Math.min(scroll, getHeight())));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    finishDrag();
                    return true;
                }
                break;
        }
        super.onTouchEvent(ev);
        return true;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        scroller.forceFinished(true);
        dragStartY = ev.getY();
        // Measured from where the drag is detected, not from the down position, so the view does
        // not jump by the touch slop.
        dragStartScroll = getScrollY();
        // Stops parents such as lists from taking the gesture once the slide has begun.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private boolean shouldDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // A drag needs vertical travel beyond the slop, more vertical than horizontal movement,
        // and a second page to slide to.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX) || getChildCount() < 2) {
            return false;
        }
        // The touch point in content coordinates, the space the pages are laid out in (the second
        // page lies at y ≥ height).
        float x = ev.getX() + getScrollX();
        float y = ev.getY() + getScrollY();
        if (status == Status.CLOSE) {
            // In CLOSE only an upward pull counts, and only when nothing under the finger in the
            // first page can still scroll its content down (direction 1). In OPEN the pull must go
            // down while the second page can scroll up no further.
            return dy < 0 && !canScroll(getChildAt(0), x, y, 1);
        }
        return dy > 0 && !canScroll(getChildAt(1), x, y, -1);
    }

    /** Whether a view under the point (in v's parent's coordinates) can still scroll that way. */
    private static boolean canScroll(View v, float x, float y, int direction) {
        if (v.getVisibility() != VISIBLE || x < v.getLeft() || x >= v.getRight()
                || y < v.getTop() || y >= v.getBottom()) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float childX = x - v.getLeft() + v.getScrollX();
            float childY = y - v.getTop() + v.getScrollY();
            // Children are walked last to first, the order in which they are drawn on top, with
            // the point shifted into each child's own content coordinates.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScroll(group.getChildAt(i), childX, childY, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void finishDrag() {
        int height = getHeight();
        int scroll = getScrollY();
        // Example with height 1000: from CLOSE, a release at scroll 250 (over 200) opens, while
        // one at 150 springs back to 0. From OPEN, closing needs a scroll below 800.
        if (status == Status.CLOSE && scroll > height * OPEN_RATIO) {
            setStatus(Status.OPEN);
        } else if (status == Status.OPEN && height - scroll > height * OPEN_RATIO) {
            setStatus(Status.CLOSE);
        }
        settle(status == Status.OPEN ? height : 0);
    }

    private void setStatus(Status newStatus) {
        status = newStatus;
        if (onSlideDetailsListener != null) {
            onSlideDetailsListener.onStatucChanged(newStatus);
        }
    }

    private void settle(int targetScroll) {
        scroller.forceFinished(true);
        // startScroll takes a distance, so the target becomes target minus current.
        scroller.startScroll(0, getScrollY(), 0, targetScroll - getScrollY(), DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on each draw; invalidate keeps the frames coming until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }
}
