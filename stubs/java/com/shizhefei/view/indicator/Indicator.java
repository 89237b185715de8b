// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.Indicator), which no
// registry serves: a row of tabs with a scroll bar under the selected one, driven by IndicatorViewPager.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.List;

public interface Indicator {

    void setScrollBar(ScrollBar scrollBar);

    /** Replaces the tabs. */
    void setTabs(List<View> tabs);

    /** The tab now at this position, or null. */
    View getTab(int position);

    /** Marks this tab selected and puts the bar under it. */
    void setCurrentItem(int position);

    /** Moves the bar along while the pages are dragged. */
    void onPageScrolled(int position, float positionOffset);
}
