/*
 * On Android 7.0 and later the height is recomputed on every showAsDropDown from where the anchor
 * sits, and then the normal drop-down runs.
 */
package com.torvatro.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose showAsDropDown stays below the anchor on Android 7.0+: there a full-height
 * popup would be placed over the whole screen, so its height is cut to the space under the anchor.
 */
public class FixedPopupWindow extends PopupWindow {

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // Screen 1920 with anchor bottom 300 gives a height of 1620; setHeight stays in effect
            // for later shows.
            setHeight(screenHeight - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
