/*
 * Shows the user's investments as a paged list inside a pull-to-refresh layout and opens a detail
 * screen when a row is tapped. Pull-to-refresh resets page to 1 and sets refreshing; load-more
 * clears refreshing. Both then call requestList, which posts page, page size and investType to the
 * server. investListListener then replaces or appends adapter rows and advances page. Every
 * visible outcome, including no network, goes through messageHandler as a numbered message that
 * toggles the error layout and the list and closes both refresh indicators.
 */
package com.torvatro.fragment;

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
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.TouZiDetailActivity;
import com.torvatro.activity.TouziManagerActivity;
import com.torvatro.adapter.TouZiCenterAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.TouziItem;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.util.List;

public class TouziManagerCenterFragment extends BaseFragment {

    @BindView(R.id.lv_invest_list)
    ListView lvInvestList;

    TouziManagerActivity activity;

    User loginUser;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    TouZiCenterAdapter adapter;

    SubscriberOnNextListener investListListener;

    /**
     * Next page to request, counted from 1; onNext increments it after each non-empty response,
     * and a pull-to-refresh puts it back to 1.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Sent as the "type" field of every request; only setRefresh changes it, and setRefresh also
     * reloads the list.
     */
    int investType = 0;

    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;

    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    /**
     * Chooses replace versus append in onNext: true after a pull-to-refresh, false after
     * load-more, and it keeps its value until the other listener runs.
     */
    boolean refreshing = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host is a TouziManagerActivity; the result
        // serves as the context for the adapter, intents, network checks and subscribers.
        activity = (TouziManagerActivity) getActivity();
        loginUser = MyApplication.getInstance().getLogin();

    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Bound views such as lvInvestList are first used right after this call, so it must stay
        // ahead of the adapter and listener setup.
        setContentView(this, R.layout.activity_touzi_magager_center_list);

        adapter = new TouZiCenterAdapter(activity);
        lvInvestList.setAdapter(adapter);

        lvInvestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(activity, TouZiDetailActivity.class);
                // Passes the tapped row's item id to the detail screen as the "id" extra.
                intent.putExtra("id", adapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a connection no request is sent; message 0 shows the no-network layout
                // and closes the spinner instead.
                if (Util.isNetworkConnected(activity)) {
                    refreshing = true;
                    page = 1;
                    requestList(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity)) {
                    requestList(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity)) {
                    // Only refreshing is cleared here, because page already points past the last
                    // loaded page; for example, after a first page of 20 rows, page is 2.
                    refreshing = false;
                    requestList(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }

            }
        });

        // Must be assigned before the first autoRefresh below, because requestList hands this
        // listener to its subscriber.
        investListListener = new SubscriberOnNextListener<List<TouziItem>>() {
            @Override
            public void onNext(List<TouziItem> touziItems) {
                if (refreshing) {
                    // A refresh sets page back to 1 before the size check below, so a non-empty
                    // refresh leaves page at 2.
                    page = 1;
                    adapter.setList(touziItems);

                } else {
                    adapter.addList(touziItems);

                }
                // Worked case: a refresh returns 20 rows, so page goes from 1 to 2 and message 2
                // shows the list. A load-more then returns 0 rows with page 2, so message 1 shows
                // the end-of-data toast. A refresh that returns 0 rows keeps page at 1 and shows
                // the empty layout through message 3.
                if (touziItems.size()>0){
                    page++;

                    messageHandler.obtainMessage(2).sendToTarget();//展示数据
                }else if(touziItems.size()==0&&page==1){
                    messageHandler.obtainMessage(3).sendToTarget();
                }else {
                    //第二页之后无数据

                    messageHandler.obtainMessage(1).sendToTarget();

                }

            }

            @Override
            public void onError(String errorMessasge) {

                // Any failure swaps the list for the error layout with its retry button visible,
                // and that button routes to onClick.
                messageHandler.obtainMessage(4).sendToTarget();
            }
        };

        if (Util.isNetworkConnected(activity)) {
            // autoRefresh drives the refresh listener above, so the first load follows the same
            // path as a manual pull.
            refreshLayout.autoRefresh();//第一次进入刷新
        } else {
            messageHandler.obtainMessage(0).sendToTarget();
        }

    }


    //数据请求
    void requestList(boolean isProgress) {
        // Every caller in this class passes false for isProgress. The builder comes from
        // MyApplication on each call, and page is read at this moment, so callers must set it
        // first.
        JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
        jsonBuilder.put("limit", pageSize);
        jsonBuilder.put("page", page);
        jsonBuilder.put("type", investType);
        // The TypeToken makes the subscriber parse the reply as HttpResult wrapping a TouziItem
        // list, which matches the type of investListListener.
        ProgressSubscriber<List<TouziItem>> subscriber = new ProgressSubscriber<List<TouziItem>>(investListListener, activity, isProgress, new TypeToken<HttpResult<List<TouziItem>>>() {
        }.getType());
        HttpMethods.getInstance().returnStringText(subscriber, "mtinvest/investin", jsonBuilder);

    }

    public void setRefresh(int type) {
        // Stores the new type and reloads from page 1 through autoRefresh; when offline, only the
        // no-network layout appears, and the stored type is used on the next reload.
        investType = type;
        if (Util.isNetworkConnected(activity)) {
            refreshLayout.autoRefresh();
        } else {
            messageHandler.obtainMessage(0).sendToTarget();
        }
    }

    /**
     * Codes: 0 no network, 1 no more pages, 2 data shown, 3 no investments, 4 request failed. Each
     * case ends with finishRefresh and finishLoadmore so no indicator keeps spinning, and an
     * unknown code changes nothing. The default constructor ties this Handler to the looper of the
     * thread that constructs the fragment.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    // The retry button stays hidden here; only code 4 shows it.
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 1:
                    showToast("数据加载完毕");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 2:
                    errorLayout.setVisibility(View.GONE);
                    lvInvestList.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 3:
                    errorTvNotice.setText("抱歉哦,您还没有投资中的项目");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 4:
                    errorTvNotice.setText("获取数据失败,请重试");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTvRefresh.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @OnClick({R.id.error_tv_refresh})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.error_tv_refresh:
                // The retry button repeats the initial load path: autoRefresh when connected,
                // otherwise message 0.
                if (Util.isNetworkConnected(activity)) {
                    refreshLayout.autoRefresh();
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
                break;
        }
    }
}
