/*
 * Shows a message centre with three swipeable message lists under a tab indicator, plus a
 * top-right action that marks all messages read. initViewPager builds one list fragment per
 * position and an adapter that pairs them with titles from the R.array.message_list resource. The
 * click posts a request to "member/message_read" and, on success, shows the server message and
 * broadcasts "message_list".
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.fragment.MessageCenterListFragment;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.view.NoScrollViewPager;
import com.telrodex.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener {

    /**
     * Tab titles loaded from resources in initViewPager; the adapter's page count is taken from
     * its length.
     */
    public static String[] CAR_TYPE;
    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.btn_back_reght)
    ImageView btnBackReght;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.car_viewPager)
    NoScrollViewPager viewPager;
    Indicator tabIndicator;
    List<Fragment> fragments = new ArrayList<>();
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        tvTitle.setText("消息中心");
        tvTopRight.setVisibility(View.VISIBLE);
        btnBackReght.setVisibility(View.GONE);
        tvTopRight.setText("全部已读");
        tvTopRight.setTextColor(getResources().getColor(R.color.co_666666));
        tabIndicator = (Indicator) findViewById(R.id.car_indicator);
        initViewPager();
        // Assigned after the views are set up; markAllRead hands it to the request, so a click
        // relies on onCreate having finished.
        listener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean messageBean) {
                showCustomToast(messageBean.getMessage());
                Intent intent = new Intent();
                intent.setAction("message_list");
                // Broadcast "message_list" after a successful mark-all-read.
                MessageListActivity.this.sendBroadcast(intent);
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
    }
    SubscriberOnNextListener listener;

    @Override
    @OnClick(R.id.tv_top_right)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_top_right:
                markAllRead();
                break;
        }
    }

    void markAllRead() {
		JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // "type" 1 is the only parameter added before posting to "member/message_read"; the
        // response is parsed as HttpResult<MessageBean>.
        jsonBudle.put("type", 1);
         HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(listener, this,
                new TypeToken<HttpResult<MessageBean>>() {
                }.getType()), "member/message_read", jsonBudle);

    }

    protected void initViewPager() {
        // Fragments for positions 0 to 2. getFragmentForPage indexes this list by tab position, so
        // the title array must not have more than three entries.
        fragments.add(MessageCenterListFragment.getIntent(0));
        fragments.add(MessageCenterListFragment.getIntent(1));
        fragments.add(MessageCenterListFragment.getIntent(2));

        CAR_TYPE = getResources().getStringArray(R.array.message_list);
        // Red 4-pixel bar under the selected tab, one quarter of the screen width wide.
        ColorBar colorBar = new ColorBar(this, 0xffff0000, 4, ScrollBar.Gravity.BOTTOM);
        int tabWidth = ScreenUtils.getScreenWidth(this);
        colorBar.setWidth(tabWidth / 4);
        tabIndicator.setScrollBar(colorBar);

        indicatorViewPager = new IndicatorViewPager(tabIndicator, viewPager);
        // A limit of 3 lets all three pages stay created while swiping between them.
        indicatorViewPager.setPageOffscreenLimit(3);

        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), CAR_TYPE));
        indicatorViewPager.setOnIndicatorPageChangeListener(this);

    }

    @Override
    public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabNames;

        public MyAdapter(FragmentManager fragmentManager, String[] tabNames) {
            super(fragmentManager);
            this.tabNames = tabNames;
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_textview, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return MessageListActivity.this.fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page whenever the adapter
            // reports a data change.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
