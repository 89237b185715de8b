/*
 * Shows a three-tab pager screen for bond transfers. onCreate sets the layout and title, hides the
 * top-right button and then calls setupIndicator. That method builds three fragments, loads the
 * tab titles from a string array and links a tab indicator with a red underline to the ViewPager
 * through the inner adapter. The adapter takes its tab count from the string array but its pages
 * from the fragment list, so the array must hold no more entries than the three fragments.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.torvatro.R;
import com.torvatro.fragment.ZhaiQuanCanChangeFragment;
import com.torvatro.fragment.ZhaiQuanChangingFragment;
import com.torvatro.fragment.ZhaiQuanFinishFragment;
import com.telrodex.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhaiQuanZhuanRangActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener{

    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.btn_back_reght)
    ImageButton btnbackreght;
    @BindView(R.id.car_viewPager)
    ViewPager viewPager;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    /**
     * Static and overwritten on each setupIndicator call, so it always holds the titles loaded
     * most recently.
     */
    public static String[] CAR_TYPE;
    MyAdapter pagerAdapter;
    //IndicatorViewPager类似于adapter,第一参数是Indicator对象，第二参数是ViewPager对象
    private IndicatorViewPager indicatorViewPager;
    /**
     * Filled by setupIndicator without clearing, so a second call would append three more
     * fragments after the first three.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    Indicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaiquan_manager);
        tvTitle.setText("债权转让");
        btnbackreght.setImageResource(R.drawable.image_jiaoyi_shaixuan);
        // INVISIBLE rather than GONE keeps the button's space, so the title bar layout does not
        // shift.
        btnbackreght.setVisibility(View.INVISIBLE);
        indicator = (Indicator) findViewById(R.id.car_indicator);
        setupIndicator();
    }


    protected void setupIndicator() {

        fragments.add(new ZhaiQuanCanChangeFragment());
        fragments.add(new ZhaiQuanChangingFragment());
        fragments.add(new ZhaiQuanFinishFragment());

        CAR_TYPE = getResources().getStringArray(R.array.zhaiquan_manager);
        //设置滚动条
        ColorBar colorBar = new ColorBar(this, Color.RED, 4, ScrollBar.Gravity.BOTTOM);
        // The underline is a quarter of the screen width, for example 1080 px gives 270 px.
        colorBar.setWidth(ScreenUtils.getScreenWidth(this)/4);
        indicator.setScrollBar(colorBar);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // An offscreen limit of 3 covers both neighbours of any page, so all three fragments stay
        // alive as tabs are switched.
        indicatorViewPager.setPageOffscreenLimit(3);
        pagerAdapter = new MyAdapter(getSupportFragmentManager(),CAR_TYPE);
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
        indicatorViewPager.setCurrentItem(0, true);
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {

    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private String[] tabNames;

        public MyAdapter(FragmentManager fragmentManager, String[] tabNames) {
            super(fragmentManager);
            this.tabNames = tabNames;
        }

        @Override
        public int getCount() {
            // The number of tabs comes from the title array, not from the fragment list.
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled tab view is reused as is; a new one is inflated only when none is
                // given.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_textview, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same stored instance for each position, and the position must stay below
            // the fragment list's size.
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the data set
            // changes, so its pages are rebuilt.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
