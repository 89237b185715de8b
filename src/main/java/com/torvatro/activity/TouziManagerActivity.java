/*
 * Shows a titled screen with two fragment pages in a ViewPager, switched by a tab indicator with a
 * red bar along its bottom. onCreate sets the layout and title, looks up the indicator, then
 * initIndicatorPager builds the fragments, loads the tab labels into the static CAR_TYPE and joins
 * the indicator, pager and adapter. The adapter takes its page count from the label array but its
 * pages from the fragments list, so both must match in length and order.
 */
package com.torvatro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.torvatro.R;
import com.torvatro.fragment.TouziFinishFragment;
import com.torvatro.fragment.TouziManagerCenterFragment;
import com.telrodex.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TouziManagerActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener {

    /**
     * Static, so it is shared by every instance and overwritten each time initIndicatorPager runs.
     */
    public static String[] CAR_TYPE;

    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;

    @BindView(R.id.car_viewPager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    Indicator indicator;
    MyAdapter adapter;
    /**
     * List index is the page position: 0 is the center fragment, 1 the finished one.
     */
    List<Fragment> fragments = new ArrayList<>();
    TouziManagerCenterFragment centerFragment;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touzi_manager);
        // tvTitle is used straight after setContentView, so it must already be bound by then.
        tvTitle.setText("投资管理");
        indicator = (Indicator) findViewById(R.id.car_indicator);
        initIndicatorPager();
    }

    protected void initIndicatorPager(){
        centerFragment = new TouziManagerCenterFragment();
        fragments.add(centerFragment);
        fragments.add(new TouziFinishFragment());
        CAR_TYPE = getResources().getStringArray(R.array.touzi_manager);
        ColorBar scrollBar = new ColorBar(this, Color.RED, 4, ScrollBar.Gravity.BOTTOM);
        // Bar is one fifth of the screen width, e.g. 1080 px gives 216 px.
        scrollBar.setWidth(ScreenUtils.getScreenWidth(this)/5);
        indicator.setScrollBar(scrollBar);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // With only two pages, a limit of 3 covers every page.
        indicatorViewPager.setPageOffscreenLimit(3);
        adapter = new MyAdapter(getSupportFragmentManager(), CAR_TYPE);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
        indicatorViewPager.setCurrentItem(0, true);
    }

    @Override
    public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {

    }



    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabNames;

        public MyAdapter(FragmentManager fm,String[] tabNames) {
            super(fm);
            this.tabNames = tabNames;
        }

        @Override
        public int getCount() {
            // If the array has more labels than the list has fragments, getFragmentForPage throws
            // IndexOutOfBoundsException for the extra positions.
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates only when there is no recycled view; the cast below needs order_textview's
            // root to be a TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_textview, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Hands back the same instances each time instead of creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so all of them are rebuilt.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }


    }
}
