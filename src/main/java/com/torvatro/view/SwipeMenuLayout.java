/*
 * Swipe-to-reveal row. onMeasure sizes the content from the parent's specs and the menus to the
 * content's height, adding their widths into menuWidth, and onLayout lines them up left to right.
 * The horizontal scroll, kept in 0..menuWidth, decides how much of the menu shows.
 * onInterceptTouchEvent and onTouchEvent move that scroll directly during a drag and through the
 * Scroller and computeScroll on release, sharing dragging and the down position.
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
 * List row with a hidden menu: the first child is the row's content and fills the width, the
 * other children (the menu) sit to its right at the content's height. Swiping left reveals the
 * menu, swiping right or tapping the content hides it again.
 */
public class SwipeMenuLayout extends ViewGroup {
    private static final int DURATION = 250;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Total width of all menu children and the largest scroll allowed; it is 0 when there is no
     * menu, which turns swiping off.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Hides the menu at once, without animation. */
    public void quickClose() {
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // A menu's width follows its own layout params against the parent's width spec, and
            // its height is forced to the content's. Example: two 80px menus give menuWidth 160.
            int menuWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content takes the full width of this layout, so the menus start just off the
            // right edge.
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
        // Pulls the scroll back if the menus became narrower while open.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Example: width 720 and scroll 160 put the end of the visible content at x 560, so a
            // tap left of it is taken here and its up event closes the row, while a tap on a menu
            // button goes to the button.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                // A tap on the content of an open row only closes the menu.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    startDrag(ev);
                }
                return dragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                // Returning true on down keeps the rest of the gesture here, so a tap on an open
                // row can close it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalSwipe(ev)) {
                    startDrag(ev);
                }
                if (dragging) {
                    // Moving the finger left raises the scroll and reveals more menu; the value is
                    // clamped to 0..menuWidth.
                    int scroll = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(scroll, menuWidth)), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release is decided at the halfway point: with menuWidth 160, a scroll of 90
                // opens fully and 70 closes. A release without a drag always closes.
                smoothScrollTo(dragging && getScrollX() > menuWidth / 2 ? menuWidth : 0);
                dragging = false;
                break;
        }
        return true;
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // With no menu, with travel inside the slop, or with a mostly vertical move, the row
        // leaves the touch to others.
        return menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        // Resetting lastX here keeps the slop distance already moved from being applied as a jump.
        lastX = ev.getX();
        // Stops a scrolling parent list from taking the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
