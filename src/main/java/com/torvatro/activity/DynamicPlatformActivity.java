/*
 * Hosts two pages in a ViewPager, a MediaReportFragment and a FriendStoryFragment, under two tab
 * headers, and keeps the headers' highlight in step with the page shown. Tapping a header calls
 * changeTabState and moves the pager. Swiping the pager triggers onPageSelected, which calls
 * changeTabState for the new position. Tab numbers 1 and 2 in changeTabState correspond to pager
 * positions 0 and 1, and the order of the fragments list fixes which page each header opens.
 */
package com.torvatro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.torvatro.R;
import com.torvatro.adapter.MyFragmentAdapter;
import com.torvatro.fragment.FriendStoryFragment;
import com.torvatro.fragment.MediaReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台动态
 */
public class DynamicPlatformActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    @BindView(R.id.tab_baodao)
    TextView tabBaodao;
    @BindView(R.id.tab_view1)
    View tabView1;
    @BindView(R.id.linear_tab1)
    LinearLayout linearTab1;
    @BindView(R.id.tab_gushi)
    TextView tabGushi;
    @BindView(R.id.tab_view2)
    View tabView2;
    @BindView(R.id.linear_tab2)
    LinearLayout linearTab2;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    FragmentManager fragmentManager;

    /**
     * Order matters: index 0 is the page for the first tab and index 1 is the page for the second.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_platform);
        ButterKnife.bind(this);
        tvTopTittle.setText("平台动态");
        ImmersionBar.setTitleBar(this, layoutTopbar); //解决状态栏和布局重叠问题
        fragmentManager = getSupportFragmentManager();

        fragments.add(new MediaReportFragment());//媒体报道
        fragments.add(new FriendStoryFragment());//朋友的故事
        mViewPager.setAdapter(new MyFragmentAdapter(fragmentManager, fragments));
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either page.
        mViewPager.setOffscreenPageLimit(2);//屏幕外保留的页面数
        // The initial tab highlight is not set by code here. It comes from the layout until the
        // first page change or tap.
        mViewPager.setCurrentItem(0, true);

        linearTab1.setOnClickListener(this);
        linearTab2.setOnClickListener(this);

        // Registered after setCurrentItem(0), so that initial call does not reach changeTabState.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps pager position to tab number by adding one. Any other position is ignored,
                // which only matters if more fragments are added to the list.
                if (position == 0) {
                    changeTabState(1);
                } else if (position == 1) {
                    changeTabState(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linear_tab1:
                // The highlight is set directly. setCurrentItem then fires onPageSelected, which
                // applies the same state again when the page actually changes.
                changeTabState(1);
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.linear_tab2:
                changeTabState(2);
                mViewPager.setCurrentItem(1, true);
                break;
            default:
                break;
        }
    }

    /**
     * Takes 1 or 2. The chosen tab's text turns the highlight color and its underline is shown
     * with the line drawable. The other tab's text goes to the plain color and its underline is
     * hidden but keeps its space. Any other value leaves both tabs unchanged.
     */
    private void changeTabState(int i) {
        switch (i) {
            case 1:
                tabBaodao.setTextColor(this.getResources().getColor(R.color.color_ed1c24));
                tabView1.setVisibility(View.VISIBLE);
                tabView1.setBackgroundResource(R.drawable.shape_lines);
                tabGushi.setTextColor(this.getResources().getColor(R.color.color_545a68));
                tabView2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tabBaodao.setTextColor(this.getResources().getColor(R.color.color_545a68));
                tabView1.setVisibility(View.INVISIBLE);
                tabGushi.setTextColor(this.getResources().getColor(R.color.color_ed1c24));
                tabView2.setVisibility(View.VISIBLE);
                tabView2.setBackgroundResource(R.drawable.shape_lines);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
