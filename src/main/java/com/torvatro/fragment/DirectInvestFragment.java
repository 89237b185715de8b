/*
 * Shows a paged list of direct-investment projects loaded from the "tinvest/getlist" endpoint,
 * with pull-to-refresh and load-more driven by a SmartRefreshLayout. Each gesture sets page and
 * isRefresh, then calls requestList. The shared getDataList listener then either replaces the list
 * (refresh) or appends to it (load more), and moves page forward only when a non-empty page
 * arrives. fetchData must run after initView, because it uses the views and adapter bound there,
 * and it must set getDataList before any request is made. A "second_zhitou_refresh" broadcast
 * starts an automatic refresh, and tapping a row opens the detail screen with that row's id.
 */
package com.torvatro.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.adapter.ProjectQiYeZhiTouTzAdapter;
import com.torvatro.entity.DirectInvestCallBackResult;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DirectInvestFragment extends InvestBaseFragment {
    @BindView(R.id.lv_invest_list)
    ListView lvInvestList;
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout homeRefreshLayout;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    /**
     * page is the next page number to request and starts at 1. It advances only after a non-empty
     * response, so a load-more that fails or comes back empty asks for the same page again.
     * pageSize is sent as "limit".
     */
    int page = 1, pageSize = 10;
    Context context;
    ProjectQiYeZhiTouTzAdapter adapter;
    /**
     * Item clicks index into this list by position, so it must stay in step with what the adapter
     * shows.
     */
    List<DirectInvestCallBackResult> dataList = new ArrayList<>();

    private SubscriberOnNextListener getDataList;
    private Subscriber<String> subscriberGetDataList;
    private Unbinder unbinder;
    User user;
    /**
     * True means the next response replaces the list, and false means it is appended. Only the
     * refresh and load-more listeners set it, so the retry button reuses whatever value was set
     * last.
     */
    boolean isRefresh = true;

    /**
     * Any non-null intent triggers autoRefresh, so the reload goes through the refresh listener
     * and resets page to 1 just like a manual pull.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                homeRefreshLayout.autoRefresh();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        user = MyApplication.getInstance().getLogin();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(this, R.layout.fragment_qiyezhitou);
        unbinder = ButterKnife.bind(this, getContentView());
        // The receiver is registered on the host activity, so onDestroy must unregister it from
        // that same activity.
        IntentFilter itFilter = new IntentFilter("second_zhitou_refresh");
        getActivity().registerReceiver(refreshReceiver, itFilter);
        adapter = new ProjectQiYeZhiTouTzAdapter(getActivity());
        lvInvestList.setAdapter(adapter);
    }

    @Override
    public void fetchData() {
        // A refresh resets page to 1 and switches to replace mode. When offline it shows the error
        // layout and makes no request. The refresh indicator is also finished again in onNext and
        // onError.
        homeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(context)) {
                    layoutError.setVisibility(View.GONE);
                    page = 1;
                    isRefresh = true;
                    requestList(false);
                    homeRefreshLayout.finishRefresh();
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    homeRefreshLayout.finishRefresh();
                }
            }
        });

        // A load-more keeps the current page and switches to append mode, so the response is added
        // to the end of dataList.
        homeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(context)) {
                    layoutError.setVisibility(View.GONE);
                    isRefresh = false;
                    requestList(false);
                    homeRefreshLayout.finishLoadmore();
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    homeRefreshLayout.finishLoadmore();
                }
            }
        });

        // A null response is treated as empty. Example: a refresh returns 10 items, so the list is
        // replaced and page becomes 2. A load-more then returns 0 items, so nothing is appended
        // and page stays at 2.
        getDataList = new SubscriberOnNextListener<List<DirectInvestCallBackResult>>() {
            @Override
            public void onNext(List<DirectInvestCallBackResult> f) {
                if (f == null)
                    f = new ArrayList<>();
                if (isRefresh) {
                    dataList.clear();
                    adapter.clearList();
                    // dataList now points at the response list itself, so later load-more calls
                    // append into that list.
                    dataList = f;
                    if (dataList != null && dataList.size() > 0) {
                        layoutError.setVisibility(View.GONE);
                        adapter.setList(dataList);
                    } else {
                        // An empty refresh shows the empty-state image and text and hides the
                        // retry button, since there is nothing to retry.
                        layoutError.setVisibility(View.VISIBLE);
                        ivNoDataImg.setImageResource(R.drawable.no_one_icon_v4);
                        tvNoData.setText("空空如也");
                        tvRefreshBtn.setVisibility(View.GONE);
                    }
                } else {
                    layoutError.setVisibility(View.GONE);
                    // The grown list is passed back to the adapter in full, not just the new
                    // items.
                    dataList.addAll(f);
                    adapter.setList(dataList);
                }
                if (f.size() > 0)
                    page++;
                homeRefreshLayout.finishRefresh();
                homeRefreshLayout.finishLoadmore();
            }

            // Stops both indicators, shows the message as a toast, and shows the error layout with
            // the retry button visible.
            @Override
            public void onError(String msg) {
                homeRefreshLayout.finishRefresh();
                homeRefreshLayout.finishLoadmore();
                showToast(msg);
                layoutError.setVisibility(View.VISIBLE);
                ivNoDataImg.setImageResource(R.drawable.no_data_icon_v4);
                tvNoData.setText("获取数据错误请重试");
                tvRefreshBtn.setVisibility(View.VISIBLE);
            }
        };
        homeRefreshLayout.autoRefresh();
        lvInvestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id", dataList.get(position).getId());
                intent.setClass(context, DirectInvestDetailsNewActivity.class);
                startActivity(intent);
            }
        });
        tvRefreshBtn.setOnClickListener(this);
    }

    /**
     * Puts the current page and pageSize into the shared JsonBuilder and builds a new
     * ProgressSubscriber around getDataList. The Gson type token tells that subscriber to parse
     * the reply as HttpResult of a list. isShowDialog is passed straight through to the
     * subscriber.
     */
    void requestList(boolean isShowDialog) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("page", page);
        jsonBudle.put("limit", pageSize);
        // Only the latest subscriber is kept, so onDestroy can unsubscribe only that one.
        subscriberGetDataList = new ProgressSubscriber<>(getDataList, context, isShowDialog,
                new TypeToken<HttpResult<List<DirectInvestCallBackResult>>>() {
                }.getType());
        HttpMethods.getInstance().returnStringText(subscriberGetDataList, "tinvest/getlist", jsonBudle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unbinds the views, cancels the latest request and unregisters the broadcast receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (subscriberGetDataList != null)
            subscriberGetDataList.unsubscribe();
        try {
            getActivity().unregisterReceiver(refreshReceiver);
        } catch (IllegalArgumentException e) {
            // Only the "Receiver not registered" case is ignored; any other
            // IllegalArgumentException is rethrown.
            if (e.getMessage().contains("Receiver not registered")) {
            } else {
                throw e;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Retry requests the current page with the progress flag set, and keeps the current
            // isRefresh mode.
            case R.id.tv_refresh_btn:
                requestList(true);
                break;
        }
    }
}
