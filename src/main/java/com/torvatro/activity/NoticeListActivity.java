/*
 * Shows notices in three swipeable category pages, each a NoticeListFragment built for type 0, 1
 * or 2, under a tab strip labelled from the notice_list string array. initViewPager fills
 * fragments and CAR_TYPE before handing both to MyAdapter. MyAdapter maps each tab position to the
 * label and the fragment at the same index.
 */
package com.torvatro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.torvatro.R;
import com.torvatro.fragment.NoticeListFragment;
import com.telrodex.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener {
    /**
     * 分类 Tab 指示器
     */
    Indicator indicator;
    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.car_viewPager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    /**
     * 公告分类
     */
    public static String[] CAR_TYPE;
    /**
     * 各分类公告页面
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_activity);
        tvTitle.setText("公告");
        // indicator is looked up directly rather than bound, and it must be set before
        // initViewPager uses it.
        indicator = (Indicator) findViewById(R.id.car_indicator);
        initViewPager();
    }

    protected void initViewPager() {
        // Fragment order must match the label order in notice_list, since both are read by
        // position.
        fragments.add(NoticeListFragment.getIntent(0));
        fragments.add(NoticeListFragment.getIntent(1));
        fragments.add(NoticeListFragment.getIntent(2));
        // Reassigned on each call. MyAdapter gets this array, so its length sets the tab count and
        // must not exceed the three fragments, or getFragmentForPage would index past the list.
        CAR_TYPE = getResources().getStringArray(R.array.notice_list);
        // Draws a red bar 4 units thick at the bottom of the tabs, one quarter of the screen width
        // wide.
        ColorBar colorBar = new ColorBar(this, Color.RED, 4, ScrollBar.Gravity.BOTTOM);
        colorBar.setWidth(ScreenUtils.getScreenWidth(this) / 4);
        indicator.setScrollBar(colorBar);
        // 创建IndicatorViewPager
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // Keeps up to three pages on each side alive, so all three notice pages stay loaded while
        // swiping.
        indicatorViewPager.setPageOffscreenLimit(3);


        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(),
                CAR_TYPE));
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
        indicatorViewPager.setCurrentItem(0, true);
    }

    /**
     * 分类 Tab 与公告页面的适配器
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabNames;

        public MyAdapter(FragmentManager fragmentManager, String[] taNames) {
            super(fragmentManager);
            tabNames = taNames;
        }

        @Override
        public int getCount() {
            // The tab count comes from the labels, not from fragments.
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view, or otherwise inflates order_textview, whose root must be
            // a TextView for the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.order_textview, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same pre-built instance each time instead of creating a new fragment.
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            //返回POSITION_NONE,notifyDataSetChanged时页面会重新创建
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {

    }
}
