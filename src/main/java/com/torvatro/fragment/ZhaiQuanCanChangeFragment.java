/*
 * Shows a paged, pull-to-refresh list of items the logged-in user can transfer, fetched from the
 * debt/member_lists endpoint with type can_change. Refresh, load-more, the retry link and an app
 * broadcast all lead into loadData. Its shared listCallback replaces or extends the adapter list
 * and posts a status code to uiHandler, which switches between the list and the error panel and
 * ends the refresh animation. page and refreshing are shared between the listeners and the
 * callback, so they must be set before loadData runs. The fragment must be attached to a
 * ZhaiQuanZhuanRangActivity, which holds the receiver registration until onDestroy.
 */
package com.torvatro.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.torvatro.activity.ZhaiQuanZhuanRangActivity;
import com.torvatro.adapter.ZhaiQuanCanChangeAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.User;
import com.torvatro.entity.ZhaiQuanItem;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.util.List;

public class ZhaiQuanCanChangeFragment extends BaseFragment {
    @BindView(R.id.lv_invest_list)
    ListView lvInvestList;
    /**
     * Next page to request, starting at 1. Only a non-empty response advances it, so a load-more
     * after an empty page asks for the same page again.
     */
    int page = 1;
    /**
     * Sent as limit on every request.
     */
    int pageSize = 20;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * True when the pending response should replace the list rather than be appended; listCallback
     * reads it, so it must be set before loadData is called.
     */
    boolean refreshing = true;
    ZhaiQuanZhuanRangActivity activity;
    User loginUser;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    ZhaiQuanCanChangeAdapter adapter;
    /**
     * Assigned in onCreateView, so loadData must not run before that; the same callback handles
     * responses for both refresh and load-more.
     */
    SubscriberOnNextListener listCallback;
    // 0: no network, 1: no more data, 2: data shown, 3: empty list, 4: load failed
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case ends both the refresh and load-more animations, whichever one started the
            // request, so the layout does not stay spinning after a response or a no-network
            // check.
            switch (msg.what) {
                case 0: {
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                }
                case 1: {
                    // Code 1 leaves the list and its visibility unchanged and only reports that
                    // the end was reached.
                    showToast("数据加载完毕");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                }
                case 2: {
                    errorLayout.setVisibility(View.GONE);
                    lvInvestList.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                }
                case 3: {
                    errorTvNotice.setText("抱歉哦,您还没有可转让的项目");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTvRefresh.setVisibility(View.GONE);
                    lvInvestList.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                }
                case 4: {
                    errorTvNotice.setText("获取数据失败,请重试");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    // Only the failure case shows the retry link, which is wired to onClick below;
                    // the no-network and empty cases hide it.
                    errorTvRefresh.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };
    String debtType;
    /**
     * Lets other screens request a reload by broadcasting the zhaiquan_list action; any non-null
     * intent triggers it, and autoRefresh hands the actual load to the refresh listener.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Util.isNetworkConnected(activity)) {
                    refreshLayout.autoRefresh();
                } else {
                    uiHandler.obtainMessage(0).sendToTarget();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if any other activity hosts this fragment; the
        // activity is also the Context for network checks, the adapter and the receiver.
        activity = (ZhaiQuanZhuanRangActivity) getActivity();
        loginUser = MyApplication.getInstance().getLogin();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.activity_zhaiquan_can_change_list);
        // The receiver is registered on the activity rather than on the fragment, which is why
        // onDestroy unregisters it from the same activity.
        IntentFilter filter = new IntentFilter("zhaiquan_list");
        activity.registerReceiver(refreshReceiver, filter);
        adapter = new ZhaiQuanCanChangeAdapter(activity);
        lvInvestList.setAdapter(adapter);
        // Opens the detail screen for the tapped item by its id, with ifShowBt passed as true.
        lvInvestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, TouZiDetailActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                intent.putExtra("ifShowBt", true);
                startActivity(intent);
            }
        });
        // Pull-to-refresh resets to page 1 and replace mode before loading; without a network it
        // shows the no-network panel instead.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity)) {
                    refreshing = true;
                    page = 1;
                    loadData(false);
                } else {
                    uiHandler.obtainMessage(0).sendToTarget();
                }
            }
        });
        // Load-more keeps the current page, which listCallback already advanced after the last
        // non-empty response, and switches to append mode.
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(activity)) {
                    refreshing = false;
                    loadData(false);
                } else {
                    uiHandler.obtainMessage(0).sendToTarget();
                }
            }

            // Calls loadData with page and refreshing as they currently stand, without resetting
            // either.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(activity)) {
                    loadData(false);
                } else {
                    uiHandler.obtainMessage(0).sendToTarget();
                }
            }
        });
        listCallback = new SubscriberOnNextListener<List<ZhaiQuanItem>>() {
            @Override
            public void onNext(List<ZhaiQuanItem> list) {
                // Example: a refresh returning 20 items replaces the list, page goes from 1 to 2
                // and code 2 is posted. A later load-more returning 0 items appends nothing, keeps
                // page at 2 and posts code 1.
                if (refreshing) {
                    page = 1;
                    adapter.setList(list);
                } else {
                    adapter.addList(list);
                }
                if (list.size() > 0) {
                    page++;
                    uiHandler.obtainMessage(2).sendToTarget();
                } else if (list.size() == 0 && page == 1) {
                    uiHandler.obtainMessage(3).sendToTarget();
                } else {
                    uiHandler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String msg) {
                uiHandler.obtainMessage(4).sendToTarget();
            }
        };
        // Initial load: autoRefresh fires the refresh listener, so the first request also starts
        // at page 1 in replace mode.
        if (Util.isNetworkConnected(activity)) {
            refreshLayout.autoRefresh();
        } else {
            uiHandler.obtainMessage(0).sendToTarget();
        }
    }

    /**
     * The retry link goes through autoRefresh like the first load, so it also resets to page 1.
     */
    @OnClick(R.id.error_tv_refresh)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.error_tv_refresh: {
                if (Util.isNetworkConnected(activity)) {
                    refreshLayout.autoRefresh();
                } else {
                    uiHandler.obtainMessage(0).sendToTarget();
                }
                break;
            }
        }
    }

    /**
     * Builds the request from MyApplication's JsonBuilder with limit, page and type. The TypeToken
     * has the subscriber parse the reply as an HttpResult wrapping a list of ZhaiQuanItem, which
     * reaches listCallback on success. isShowLoading goes to ProgressSubscriber, and every call
     * here passes false.
     */
    void loadData(boolean isShowLoading) {
        JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
        jsonBuilder.put("limit", pageSize);
        jsonBuilder.put("page", page);
        jsonBuilder.put("type", "can_change");
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<List<ZhaiQuanItem>>(listCallback, activity, isShowLoading,
                new TypeToken<HttpResult<List<ZhaiQuanItem>>>() {
                }.getType()), "debt/member_lists", jsonBuilder);
    }

    /**
     * Unregisters the receiver registered in onCreateView. The not-registered case is swallowed so
     * a destroy without a registration does not crash, while any other IllegalArgumentException
     * still propagates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            activity.unregisterReceiver(refreshReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }
}
