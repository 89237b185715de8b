/*
 * Hosts two child fragment pages in a ViewPager with a two-tab header, and keeps the selected page
 * in step with a type value stored on MainActivity. Tab clicks, swipes and setType all move the
 * pager. Swipes and clicks also write the page index back through activity.setType, and onResume
 * reads it with activity.getType to reopen that page. changeTabState redraws the tab header and
 * takes the page index plus one.
 */
package com.torvatro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.torvatro.R;
import com.torvatro.activity.MainActivity;
import com.torvatro.adapter.MyFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvestFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_zhitou)
    TextView tabZhitou;
    @BindView(R.id.tab_view1)
    View tabView1;
    @BindView(R.id.linear_tab1)
    LinearLayout linearTab1;
    @BindView(R.id.tab_zhaiquan)
    TextView tabZhaiquan;
    @BindView(R.id.tab_view2)
    View tabView2;
    @BindView(R.id.linear_tab2)
    LinearLayout linearTab2;
    MainActivity activity;
    FragmentManager fragmentManager;
    List<Fragment> fragments = new ArrayList<>();
    private Unbinder unbinder;
    int type = 0;

    public InvestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity; any other activity makes it throw
        // ClassCastException.
        activity = (MainActivity) getActivity();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reopens whatever page index MainActivity currently holds.
        type = activity.getType();
        mViewPager.setCurrentItem(type, true);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.layout_project);
        unbinder = ButterKnife.bind(this, getContentView());

        ImmersionBar.setTitleBar(getActivity(), titleBar);

        fragmentManager = getChildFragmentManager();
        // The list is a field that outlives the view, so it is cleared before the pages are added.
        // Without this, a recreated view would hold four pages.
        fragments.clear();
        fragments.add(new DirectInvestFragment());
        fragments.add(new TransferDebtFragment());
        MyFragmentAdapter adapter = new MyFragmentAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(adapter);
        // Keeps both pages alive while the other one is shown, so neither is recreated when
        // switching.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0, true);

        linearTab1.setOnClickListener(this);
        linearTab2.setOnClickListener(this);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //页面滑动中
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //页面选择事件
            @Override
            public void onPageSelected(final int position) {
                // Only positions 0 and 1 exist. Each records the index on the activity and
                // highlights tab index + 1; for example, position 1 gives setType(1) and
                // changeTabState(2).
                if (position == 0) {
                    activity.setType(0);
                    changeTabState(1);
                } else if (position == 1) {
                    activity.setType(1);
                    changeTabState(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A click updates the tabs and the activity at once, then moves the pager. If the page
            // actually changes, onPageSelected repeats the same two updates.
            case R.id.linear_tab1:
                changeTabState(1);
                activity.setType(0);
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.linear_tab2:
                changeTabState(2);
                activity.setType(1);
                mViewPager.setCurrentItem(1, true);
                break;

            default:
                break;
        }
    }

    private void changeTabState(int i) {
        // 1 highlights the first tab and hides the second tab's underline, 2 does the reverse, and
        // any other value changes nothing.
        switch (i) {
            case 1:
                tabZhitou.setTextColor(getResources().getColor(R.color.color_ed1c24));
                tabView1.setVisibility(View.VISIBLE);
                tabView1.setBackgroundResource(R.drawable.shape_lines);
                tabZhaiquan.setTextColor(getResources().getColor(R.color.color_545a68));
                tabView2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tabZhitou.setTextColor(getResources().getColor(R.color.color_545a68));
                tabView1.setVisibility(View.INVISIBLE);
                tabZhaiquan.setTextColor(getResources().getColor(R.color.color_ed1c24));
                tabView2.setVisibility(View.VISIBLE);
                tabView2.setBackgroundResource(R.drawable.shape_lines);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the pager without calling activity.setType directly; if the page changes,
     * onPageSelected records it. The view must exist, since mViewPager is null before onCreateView
     * binds it and again after unbind.
     */
    public void setType(int type) {
        this.type = type;
        mViewPager.setCurrentItem(type, true);
    }
}
