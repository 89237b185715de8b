/*
 * Shows the user's debts in the "changing" state as a paged list with pull-to-refresh and
 * load-more, and lets an item be cancelled. Refresh, load-more, the retry link and the
 * "zhaiquan_list" broadcast all lead to requestList or autoRefresh. The shared page and refreshing
 * fields decide which page is asked for and whether results replace or extend the adapter's items.
 * Each network callback reports its outcome by posting a numbered message to handler, which
 * switches between the list and the error layout and stops both refresh animations. Cancelling
 * goes from the adapter through a confirm dialog to requestCancel, whose callback broadcasts and
 * reloads.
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
import com.torvatro.adapter.ZhaiQuanChangingAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.entity.User;
import com.torvatro.entity.ZhaiQuanItem;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.List;

/**
 * 转让中的债权
 */
public class ZhaiQuanChangingFragment extends BaseFragment implements ZhaiQuanChangingAdapter.ZhaiQuanManager{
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

    ZhaiQuanChangingAdapter adapter;
    /**
     * Host activity: onCreate casts getActivity() to it, so any other host throws
     * ClassCastException. It is the Context for receivers, dialogs, intents and network checks.
     */
    ZhaiQuanZhuanRangActivity activity;

    User user;
    /**
     * Next page number to request. A refresh resets it to 1 and each non-empty response advances
     * it, so after a refresh that returns items it is 2 and the next load-more asks for page 2.
     */
    int page = 1;
    /**
     * Sent as "limit" with every list request.
     */
    int pageSize = 20;
    int offset = 0;

    /**
     * True for a refresh and false for a load-more; listCallback reads it to decide whether to
     * replace or append the adapter's items.
     */
    boolean refreshing = true;

    SubscriberOnNextListener listCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ZhaiQuanZhuanRangActivity) getActivity();

        user = MyApplication.getInstance().getLogin();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this,R.layout.frament_zr_magager_list);

        // Listens for the same action that cancelCallback broadcasts, so a successful cancel also
        // reaches this fragment's own networkReceiver; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("zhaiquan_list");
        activity.registerReceiver(networkReceiver, intentFilter);

        adapter = new ZhaiQuanChangingAdapter(activity);
        // The adapter calls back into cancleZhaiQuan through this manager.
        adapter.setZhaiQuanManager(this);
        lvInvestList.setAdapter(adapter);

        lvInvestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(activity, ZhaiQuanDetailActivity.class);
                // The detail screen receives the item's change id under the extra "id".
                intent.putExtra("id",adapter.getItem(i).getChange_id());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(activity)) {
                    // Mark the request as a full reload from page 1 before sending it; without
                    // resetting page, a later page would replace the whole list.
                    refreshing = true;
                    page = 1;
                    requestList(false);
                } else {
                    // Message 0 shows the no-network layout and stops the spinner, which would
                    // otherwise keep running.
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(activity)) {//判断网络是否连接
                    // Load-more keeps the current page, which the previous non-empty response
                    // already advanced, and appends the results.
                    refreshing = false;
                    requestList(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }

            // Requests with page and refreshing left unchanged, unlike the listener passed to
            // setOnRefreshListener.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(activity)) {
                    requestList(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });

        // Handles every list response: ProgressSubscriber delivers the parsed items here, or an
        // error string to onError.
        listCallback = new SubscriberOnNextListener<List<ZhaiQuanItem>>() {
            @Override
            public void onNext(List<ZhaiQuanItem> zhaiQuanItems) {

                // Resetting page again here means the increment below yields 2 after any refresh,
                // whatever page held when the response arrived.
                if(refreshing){
                    page = 1;
                    adapter.setList(zhaiQuanItems);
                }else{
                    adapter.addList(zhaiQuanItems);
                }
                // Items mean another page may exist. Nothing on page 1 is the empty state, and
                // nothing on a later page means everything is loaded. For example, a load-more at
                // page 3 that returns 0 items posts message 1 and leaves page at 3, so the next
                // load-more asks for page 3 again.
                if (zhaiQuanItems.size() > 0) {
                    page++;
                    handler.obtainMessage(2).sendToTarget();
                } else if (zhaiQuanItems.size() == 0 && page == 1) {//第一页没有数据
                    handler.obtainMessage(3).sendToTarget();
                } else {
                    handler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String error) {
                // Any failure switches to the error layout with the retry link visible.
                handler.obtainMessage(4).sendToTarget();
            }
        };

        cancelCallback = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean messageBean) {
                showToast(messageBean.getMessage());
                // Broadcasts the list-changed action so every registered receiver, this fragment's
                // included, reloads.
                Intent intent = new Intent();
                intent.setAction("zhaiquan_list");
                activity.sendBroadcast(intent);
                if(Util.isNetworkConnected(activity)){
                    //刷新数据
                    refreshLayout.autoRefresh();
                }else{
                    handler.obtainMessage(0).sendToTarget();
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        };

        // Start the first load only once the listeners and callbacks above exist; autoRefresh
        // triggers the refresh listener registered above.
        if (Util.isNetworkConnected(activity)) {
            refreshLayout.autoRefresh();
        } else {
            handler.obtainMessage(0).sendToTarget();
        }
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the fragment. Codes: 0 no network, 1 all loaded, 2 list shown, 3 empty first
     * page, 4 load failed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTvRefresh.setVisibility(View.GONE);
                    lvInvestList.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;

                // Leaves the list as it is; it only shows a toast and stops the animations.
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
                    errorTvNotice.setText("抱歉哦,您还没有转让中的债权");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;

                // Unlike codes 0 and 3, this shows the retry link, whose click goes to onClick.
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

    /**
     * Registered for the "zhaiquan_list" action, not for connectivity changes. Any non-null intent
     * reloads the list, or shows the no-network state when offline.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Util.isNetworkConnected(activity)) {
                    refreshLayout.autoRefresh();
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        }
    };

    /**
     * Builds the query from page, pageSize and the fixed type "changing", posts it to
     * "debt/member_lists" and routes the parsed result to listCallback. isShowDialog goes to
     * ProgressSubscriber, and every caller here passes false.
     */
    void requestList(boolean isShowDialog){
        JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
        jsonBuilder.put("limit",pageSize);
        jsonBuilder.put("page",page);
        jsonBuilder.put("type","changing");

        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResult<List<ZhaiQuanItem>> so Gson can parse the response into it.
        ProgressSubscriber<List<ZhaiQuanItem>> subscriber = new ProgressSubscriber<>(listCallback,activity,isShowDialog,new TypeToken<HttpResult<List<ZhaiQuanItem>>>(){}.getType());
        HttpMethods.getInstance().returnStringText(subscriber, "debt/member_lists",jsonBuilder);
    }

    /**
     * Called by the adapter. The negative button does nothing, so only the positive button sends
     * the cancel request.
     */
    @Override
    public void cancleZhaiQuan(final String changeId) {
        new AlertDialog(activity).builder().setTitle("提示").setMsg("确定要取消转让中的债权吗？").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCancel(changeId);
            }
        }).show();
    }

    /**
     * Assigned in onCreateView, so requestCancel depends on onCreateView having run; the adapter
     * that triggers cancels is also created there.
     */
    SubscriberOnNextListener cancelCallback;

    /**
     * Posts the change id with from_type "3" to "debt/member_cancel" and hands the result to
     * cancelCallback.
     */
    void requestCancel(String changeId){
        JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
        jsonBuilder.put("change_id",changeId);
        jsonBuilder.put("from_type","3");

        ProgressSubscriber<MessageBean> subscriber = new ProgressSubscriber<>(cancelCallback,activity,new TypeToken<HttpResult<MessageBean>>(){}.getType());
        HttpMethods.getInstance().returnStringText(subscriber,"debt/member_cancel",jsonBuilder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException. Only
        // that case, recognised by its message, is swallowed; any other such exception is
        // rethrown.
        try{
            activity.unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException ex) {
            if(!ex.getMessage().contains("Receiver not registered")) {
                throw ex;
            }
        }
    }

    /**
     * Butter Knife binds this to the retry link; only that id is handled in the switch.
     */
    @OnClick(R.id.error_tv_refresh)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.error_tv_refresh:
                if (Util.isNetworkConnected(activity)) {
                    refreshLayout.autoRefresh();
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
                break;
        }
    }
}
