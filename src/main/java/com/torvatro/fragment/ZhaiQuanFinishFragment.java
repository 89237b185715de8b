/*
 * Shows a paged, pull-to-refresh list of ZhaiQuanItem records fetched from "debt/member_lists"
 * with type "chang_finash", and opens a detail screen when a row is tapped. Refresh and load-more
 * gestures, the retry link and a "zhaiquan_list" broadcast all lead into loadList. Its response
 * reaches nextListener, which decides between replacing and appending, advances page, and posts a
 * numbered message to handler. The handler then switches between the list and the error panel and
 * stops both refresh indicators. The fields page and refreshing are the paging state that the
 * gesture callbacks set and onNext reads.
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
import com.torvatro.activity.ZhaiQuanDetailActivity;
import com.torvatro.activity.ZhaiQuanZhuanRangActivity;
import com.torvatro.adapter.ZhaiQuanChangeFinishAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.User;
import com.torvatro.entity.ZhaiQuanItem;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.lang.reflect.Type;
import java.util.List;

public class ZhaiQuanFinishFragment extends BaseFragment {
    @BindView(R.id.lv_invest_list)
    ListView lvInvestList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    /**
     * Set in onCreate by casting the host; everything in onCreateView uses it, so onCreate must
     * have run first and the host must be a ZhaiQuanZhuanRangActivity or the cast throws.
     */
    ZhaiQuanZhuanRangActivity activity;
    SubscriberOnNextListener nextListener;
    ZhaiQuanChangeFinishAdapter adapter;
    /**
     * Next page number to request; starts at 1 and rises by one after each non-empty response.
     */
    int page = 1;
    int pageSize = 20;
    int index = 0;
    /**
     * True when the pending response should replace the adapter contents, false when it should be
     * appended to them.
     */
    boolean refreshing = true;
    User user;
    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this,R.layout.frament_zhaiquan_finish_list);
        // Registers on the host so that a "zhaiquan_list" broadcast reloads the list; onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter("zhaiquan_list");
        activity.registerReceiver(networkReceiver, filter);
        adapter = new ZhaiQuanChangeFinishAdapter(activity);
        lvInvestList.setAdapter(adapter);
        lvInvestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ZhaiQuanDetailActivity.class);
                // Passes the row's change id, not its position, under the "id" extra.
                intent.putExtra("id", adapter.getItem(position).getChange_id());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(activity)) {
                    // A pull-down restarts from page 1 in replace mode, so later pages loaded
                    // earlier are dropped.
                    refreshing = true;
                    page=1;
                    loadList(false);
                } else handler.obtainMessage(0).sendToTarget();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(activity)) {
                    // Load-more keeps the current page, which onNext already advanced past the
                    // last page received.
                    refreshing = false;
                    loadList(false);
                } else handler.obtainMessage(0).sendToTarget();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads with whatever page and mode the last request left, without resetting
                // either.
                if (Util.isNetworkConnected(activity)) loadList(false);
                else handler.obtainMessage(0).sendToTarget();
            }
        });
        // Must be assigned before the autoRefresh below, since loadList hands this listener to the
        // subscriber.
        nextListener = new SubscriberOnNextListener<List<ZhaiQuanItem>>() {
            @Override
            public void onNext(List<ZhaiQuanItem> list) {
                if (refreshing){
                    page=1;
                    adapter.setList(list);
                }else adapter.addList(list);
                // Example: a refresh returning 20 rows moves page from 1 to 2 and posts 2; a later
                // load-more returning 0 rows with page 2 posts 1 and keeps the rows already shown;
                // 0 rows while page is 1 posts 3 and shows the empty panel.
                if (list.size()>0){
                    page++;
                    handler.obtainMessage(2).sendToTarget();
                }else if (list.size()==0&&page==1) handler.obtainMessage(3).sendToTarget();
                else handler.obtainMessage(1).sendToTarget();
            }

            @Override
            public void onError(String text) {
                handler.obtainMessage(4).sendToTarget();
            }
        };
        // Without a network the error panel is shown directly instead of starting a refresh.
        if (Util.isNetworkConnected(activity)) refreshLayout.autoRefresh();
        else handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ZhaiQuanZhuanRangActivity) getActivity();
        user = MyApplication.getInstance().getLogin();
    }

    @Override
    @OnClick(R.id.error_tv_refresh)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.error_tv_refresh:
                // Same path as the initial load: autoRefresh drives the refresh listener, which
                // resets page and mode.
                if (Util.isNetworkConnected(activity)) refreshLayout.autoRefresh();
                else handler.obtainMessage(0).sendToTarget();
                break;
        }
    }

    /**
     * showProgress is forwarded to the subscriber; every caller here passes false.
     */
    void loadList(boolean showProgress) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("limit",pageSize);
        jsonBudle.put("page",page);
        jsonBudle.put("type","chang_finash");
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // parsed as an HttpResult of a ZhaiQuanItem list despite erasure.
        Type type = new TypeToken<HttpResult<List<ZhaiQuanItem>>>() {
        }.getType();
        ProgressSubscriber<List<ZhaiQuanItem>> subscriber = new ProgressSubscriber<>(nextListener, activity,showProgress,type);
        HttpMethods.getInstance().returnStringText(subscriber, "debt/member_lists",jsonBudle);
    }

    // 0: no network, 1: no more data, 2: data loaded, 3: empty list, 4: request failed
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every branch calls both finishRefresh and finishLoadmore, so the indicator stops
            // whichever gesture started the request.
            switch (msg.what) {
                case 2:
                    errorLayout.setVisibility(View.GONE);
                    lvInvestList.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 1:
                    showToast("数据加载完毕");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 0:
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    // No retry link is offered for a missing network.
                    errorTvRefresh.setVisibility(View.GONE);
                    lvInvestList.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 3:
                    errorTvNotice.setText("抱歉哦,您还没有已完成的项目");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTvRefresh.setVisibility(View.GONE);
                    lvInvestList.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 4:
                    errorTvNotice.setText("获取数据失败,请重试");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    // Only a failed request shows the retry link, which calls onClick and reruns
                    // autoRefresh.
                    errorTvRefresh.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-null intent with this action triggers a reload or the no-network panel; the
            // intent's contents are not read.
            if (intent != null) {
                if (Util.isNetworkConnected(activity)) refreshLayout.autoRefresh();
                else handler.obtainMessage(0).sendToTarget();
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering throws IllegalArgumentException if the receiver was never registered, for
        // example when onCreateView did not run; that case is ignored and any other cause is
        // rethrown.
        try {
            activity.unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                throw e;
            }
        }
    }

}
