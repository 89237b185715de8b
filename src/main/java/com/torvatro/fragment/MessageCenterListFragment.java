/*
 * Shows one tab of the user's messages as a paged pull-to-refresh list, with the tab chosen by the
 * index passed to getIntent, and lets rows be marked read or deleted. Refresh, load-more and a
 * message_list broadcast call requestMessages, and the reply goes to listListener. That callback
 * reads the shared refreshing and page fields to replace or append, then posts a what code to
 * handler, which sets the list, empty and error views and stops the indicators. A successful read
 * or delete broadcasts message_list (delete only when online), and this fragment's own receiver
 * reloads from page 1. The receiver is registered in onCreateView and unregistered in onDestroy,
 * and the host activity must be a MessageListActivity.
 */
package com.torvatro.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.MessageListActivity;
import com.torvatro.adapter.MessageCenterAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.entity.NewsItem;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.torvatro.view.SwipeMenuLayout;
import com.zf.iosdialog.widget.AlertDialog;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 消息列表 Fragment
 */

public class MessageCenterListFragment extends BaseFragment implements MessageCenterAdapter.MessageCenterDo {

    /**
     * Argument key under which getIntent stores the tab index read in onCreateView.
     */
    public static final String INTENT_INT_INDEX = "intent_int_index";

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
    /**
     * Panel that replaces the list for the empty, error and offline states set by handler.
     */
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;


    User user;
    /**
     * Host activity, cast in onCreate; used as the Context for requests, dialogs, broadcasts and
     * the receiver registration.
     */
    MessageListActivity activity;
    MessageCenterAdapter adapter;

    /**
     * Tab taken from the arguments; sent as the message type, and in onItemClick only tabs 0 and 1
     * mark a tapped message read.
     */
    private int tabIndex;
    /**
     * Next 1-based page; reset to 1 before refresh requests and advanced after each non-empty
     * reply.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Read by listListener: true replaces the adapter list, false appends to it.
     */
    boolean refreshing = true;

    /**
     * Callbacks for list loading, deletion and read marking, all created in onCreateView before
     * the first request is triggered there.
     */
    SubscriberOnNextListener listListener;
    SubscriberOnNextListener deleteListener;
    SubscriberOnNextListener readListener;

    /**
     * Applies a view state by what code: 0 offline, 1 no more data, 2 data shown, 3 empty first
     * page, 4 request failed; every case stops both the refresh and load-more indicators.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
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
                    errorTvNotice.setText("抱歉哦,暂无消息");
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
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 0:
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Factory that stores the tab index in the arguments, which the framework keeps when it
     * re-creates the fragment and onCreateView reads back.
     */
    public static MessageCenterListFragment getIntent(int index) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, index);
        MessageCenterListFragment mTab01 = new MessageCenterListFragment();
        mTab01.setArguments(args);
        return mTab01;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (MessageListActivity) getActivity();
        user = MyApplication.getInstance().getLogin();
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        setContentView(this, R.layout.frament_message_list);

        // Requires arguments set through getIntent; without them getArguments returns null here.
        tabIndex = getArguments().getInt(INTENT_INT_INDEX);

        // Registering on the activity lets deleteListener and readListener reload this list by
        // broadcasting message_list; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("message_list");
        activity.registerReceiver(receiver, filter);
        adapter = new MessageCenterAdapter(activity);
        // The adapter calls back into detele and onItemClick through the MessageCenterDo
        // interface.
        adapter.setMessageCenterDo(this);
        lvInvestList.setAdapter(adapter);

        // Pull-to-refresh restarts at page 1 in replace mode; offline it posts handler code 0
        // instead.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {   //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity)) {
                    refreshing = true;
                    page = 1;
                    requestMessages(false);
                } else handler.obtainMessage(0).sendToTarget();
            }
        });
        // Load-more keeps the current page and appends; offline it posts handler code 0.
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity)) {
                    refreshing = false;
                    requestMessages(false);
                } else handler.obtainMessage(0).sendToTarget();
            }

            // Requests without changing page or refreshing.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity)) {
                    requestMessages(false);
                } else handler.obtainMessage(0).sendToTarget();
            }
        });

        listListener = new SubscriberOnNextListener<List<NewsItem>>() {
            @Override
            public void onNext(List<NewsItem> newsItems) {
                // Replace mode also sets page back to 1 before the increment below.
                if (refreshing) {
                    page = 1;
                    adapter.setList(newsItems);
                } else {
                    adapter.addList(newsItems);
                }

                // Items arrived: advance page and show the list; empty on page 1: show the empty
                // state; empty later: show no more data. A refresh returning 10 items sets page to
                // 2 and posts 2; a following load-more returning 0 items keeps page 2 and posts 1.
                if (newsItems.size() > 0) {
                    page++;
                    handler.obtainMessage(2).sendToTarget();
                } else if (newsItems.size() == 0 && page == 1) {
                    handler.obtainMessage(3).sendToTarget();
                } else {
                    handler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String error) {
                // Any failure shows the retry state (code 4) and leaves the adapter contents
                // unchanged.
                handler.obtainMessage(4).sendToTarget();
            }
        };

        // After a successful delete the server message is toasted and, if online, a message_list
        // broadcast makes the receiver reload page 1.
        deleteListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean messageBean) {
                showToast(messageBean.getMessage());

                //通知消息列表刷新
                if (Util.isNetworkConnected(activity)) {
                    Intent intent = new Intent();
                    intent.setAction("message_list");
                    activity.sendBroadcast(intent);
                } else handler.obtainMessage(0).sendToTarget();
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        };

        // Like deleteListener, but broadcasts without checking the network first.
        readListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean messageBean) {
                showToast(messageBean.getMessage());
                //通知消息列表刷新
                Intent intent = new Intent();
                intent.setAction("message_list");
                activity.sendBroadcast(intent);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        };

        // Initial load: autoRefresh enters the refresh state, which calls the OnRefreshListener
        // above.
        if (Util.isNetworkConnected(activity)) {
            refreshLayout.autoRefresh();
        } else handler.obtainMessage(0).sendToTarget();
    }

    /**
     * On every message_list broadcast, including those sent by this fragment's own delete and read
     * callbacks, it reloads from page 1 in replace mode with showProgress false.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshing = true;
            page = 1;
            requestMessages(false);
        }
    };

    /**
     * 阅读已读
     */
    void markRead(String messageId) {
        // Posts the message id to member/message_read with showProgress false; the parsed
        // MessageBean goes to readListener, which broadcasts message_list so the list reloads.
        JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
        jsonBuilder.put("type", "0"); //阅读标记
        jsonBuilder.put("id", messageId);
        Type type = new TypeToken<HttpResult<MessageBean>>() {
        }.getType();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>
                (readListener, activity, false, type), "member/message_read", jsonBuilder);
    }

    /**
     * 加载消息列表数据
     */
    void requestMessages(boolean showProgress) {
        // Sends pageSize, the current page and the tab index as a string type to member/message;
        // callers set page and refreshing first because listListener reads them when the reply
        // arrives.
        JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
        jsonBuilder.put("limit", pageSize);
        jsonBuilder.put("page", page);
        jsonBuilder.put("type", (tabIndex + ""));
        Type type = new TypeToken<HttpResult<List<NewsItem>>>() {
        }.getType();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<List<NewsItem>>
                (listListener, activity, showProgress, type), "member/message", jsonBuilder);
    }

    /**
     * Asks for confirmation before deleting; the cancel button has an empty handler, and confirm
     * closes the swipe menu and then calls delete with the same position.
     */
    @Override
    public void detele(final int position, final SwipeMenuLayout swipeMenu) {
        new AlertDialog(activity).builder().setTitle("温馨提示").setMsg("确认要删除这条消息？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipeMenu.quickClose();
                        delete(position);
                    }
                })
                .show();
    }

    @Override
    public void onItemClick(int position) {
        // Only tabs 0 and 1 mark a tapped message read; on other tabs this does nothing.
        if (tabIndex == 1 || tabIndex == 0) markRead(adapter.getItem(position).getId());
    }

    /**
     * 删除消息
     */
    void delete(int position) {
        // Looks up the id by adapter position when the user confirms, so the position must still
        // match the row the dialog was opened for; the reply goes to deleteListener.
        JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
        jsonBuilder.put("id", adapter.getItem(position).getId());
        Type type = new TypeToken<HttpResult<MessageBean>>() {
        }.getType();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>
                (deleteListener, activity, type), "member/message_del", jsonBuilder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        super.onDestroy();
        // Unregistering tolerates only the Receiver not registered IllegalArgumentException; any
        // other one is rethrown.
        try {
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                throw e;
            }
        }
    }
}
