/*
 * Call assistActivity after setContentView, because the constructor takes the content view's first
 * child. The instance is held only by the global layout listener it registers. On each layout that
 * listener reads the bottom of the visible window frame and, when it has changed, sets the child's
 * height for the keyboard being up or down.
 */
package com.torvatro.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a full-screen or translucent-status-bar activity adjustResize does nothing (Android issue
 * 5497), so the soft keyboard covers the input. This watches the visible window frame and, while
 * the keyboard is up, cuts the content view's height to end at the keyboard's top.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View childOfContent;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect visibleFrame = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visibleFrame);
        int usableHeightNow = visibleFrame.bottom;
        // requestLayout below causes another global layout; returning on an unchanged bottom stops
        // it from repeating.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        usableHeightPrevious = usableHeightNow;
        int rootHeight = childOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
        // More than a quarter of the root hidden counts as the keyboard: with root 2000 and bottom
        // 1200, 800 is hidden, which is more than 500.
        if (rootHeight - usableHeightNow > rootHeight / 4) {
            // Keyboard up: the content ends at its top edge.
            int[] location = new int[2];
            ((View) childOfContent.getParent()).getLocationOnScreen(location);
            // The frame bottom is a screen y, so the parent's top on screen is subtracted: bottom
            // 1200 with the parent at 75 gives a height of 1125.
            params.height = usableHeightNow - location[1];
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
    }
}
