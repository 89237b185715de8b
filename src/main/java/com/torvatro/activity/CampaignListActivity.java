/*
 * Shows a paged list of campaigns from index/eventlist with pull-to-refresh and load-more, and
 * opens a tapped item's url and title in UrlActivity. The refresh gestures set page and isRefresh.
 * loadData and the response listener read them, then either replace or append the adapter's list
 * and advance page. Every outcome, including a missing network, becomes a Message whose what is 0
 * to 4; messageHandler applies it to the error layout and stops both refresh indicators. The first
 * load starts with autoRefresh inside initListeners, after the listeners exist.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.CampaignAdapter;
import com.torvatro.entity.Campaign;
import com.torvatro.entity.HttpResult;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.util.List;

public class CampaignListActivity extends BaseActivity {
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.lv_invest_list)
    ListView lvInvestList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    private CampaignAdapter adapter;
    private SubscriberOnNextListener getDataList;

    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and increases by one after
     * every non-empty response.
     */
    int page = 1;
    /**
     * True replaces the adapter's list with the response; false appends the response to it.
     */
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_list);
        ButterKnife.bind(this);
        tvTopTittle.setText("热门活动");
        adapter = new CampaignAdapter(this);
        lvInvestList.setAdapter(adapter);

        // Called after the adapter is attached, because the first load started inside it fills
        // that adapter.
        initListeners();
    }

    protected void initListeners() {
        // Resets page and isRefresh before loading, so a pull always fetches page 1 and replaces
        // the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(CampaignListActivity.this)) {
                    isRefresh = true;
                    page = 1;
                    loadData(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });

        // Load-more keeps the current page and sets isRefresh to false, so the response is
        // appended.
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(CampaignListActivity.this)) {
                    loadData(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(CampaignListActivity.this)) {
                    isRefresh = false;
                    loadData(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });

        // Worked trace: a refresh requests page 1 and gets 10 items, so the list is replaced, page
        // becomes 2 and message 2 hides the error layout. A load-more requests page 2 and gets 10
        // items, so they are appended and page becomes 3. The next load-more gets 0 items with
        // page 3, which gives message 1. A refresh that gets 0 items leaves page at 1 and gives
        // message 3, the empty page.
        getDataList = new SubscriberOnNextListener<List<Campaign>>() {
            @Override
            public void onNext(List<Campaign> entity) {
                if (isRefresh) {
                    page = 1;
                    adapter.setList(entity);
                } else {
                    adapter.addList(entity);
                }

                if (entity.size() > 0) {
                    page++;
                    messageHandler.obtainMessage(2).sendToTarget();
                } else if (entity.size() == 0 && page == 1) {
                    messageHandler.obtainMessage(3).sendToTarget();
                } else {
                    messageHandler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request keeps the current list and page and shows the error layout with
                // its refresh text visible.
                messageHandler.obtainMessage(4).sendToTarget();
            }
        };

        // SmartRefreshLayout's autoRefresh fires the OnRefreshListener set above, so this must
        // come after setOnRefreshListener.
        if (Util.isNetworkConnected(this)) {
            refreshLayout.autoRefresh();
        } else {
            messageHandler.obtainMessage(0).sendToTarget();
        }

        lvInvestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =
                        new Intent(
                                CampaignListActivity.this, UrlActivity.class);
                // The position comes straight from the ListView and indexes the adapter's items.
                intent.putExtra("url", adapter.getItem(position).getUrl());
                intent.putExtra("title", adapter.getItem(position).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * showProgress is passed through to ProgressSubscriber; every call in this class passes false.
     */
    void loadData(boolean showProgress) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("page", page);
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<List<Campaign>>(
                        getDataList,
                        CampaignListActivity.this,
                        showProgress,
                        new TypeToken<HttpResult<List<Campaign>>>() {
                        }.getType()
                ),
                "index/eventlist",
                jsonBudle
        );
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can update
     * views. Every case calls both finishRefresh and finishLoadmore, so whichever gesture started
     * the load stops its indicator.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 网络连接异常
                case 0:
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    // The refresh text is hidden for a missing network and for empty data; only
                    // case 4 shows it.
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                // 数据加载完毕
                case 1:
                    showCustomToast("数据加载完毕");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                // 隐藏异常页面
                case 2:
                    errorLayout.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                // 数据为空
                case 3:
                    errorTvNotice.setText("抱歉哦,暂无热门活动");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                // 数据加载异常
                case 4:
                    errorTvNotice.setText("获取数据失败,请重试");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTvRefresh.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
