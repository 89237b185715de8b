// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.slidebar.ScrollBar), which
// no registry serves: the bar an Indicator draws under (or over) its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {

    enum Gravity {
        TOP, CENTER, BOTTOM
    }

    Gravity getGravity();

    /** The bar's width for a tab of the given width. */
    int getWidth(int tabWidth);

    /** The bar's height for a tab of the given height. */
    int getHeight(int tabHeight);

    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
