/*
 * Shows one tab of notices in a pull-to-refresh list and opens a tapped notice's URL in a separate
 * screen. The refresh and load-more listeners set the shared page and isRefresh state, then call
 * loadNotices. The response reaches noticeListListener, which replaces or appends the adapter
 * data, advances page and posts a numbered message to messageHandler. The handler switches between
 * the list and the error layout and ends both refresh animations. autoRefresh is called only after
 * the listener is assigned, because every request passes that listener along.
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

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.NoticeListActivity;
import com.torvatro.activity.UrlActivity;
import com.torvatro.adapter.NewsAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.NewsItem;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.util.List;

public class NoticeListFragment extends BaseFragment {
    NoticeListActivity noticeListActivity;
    @BindView(R.id.lv_invest_list)
    ListView lvInvestList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    NewsAdapter newsAdapter;
    public static final String INTENT_INT_INDEX = "intent_int_index";

    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;

    /**
     * Receives each page requested by loadNotices; it is assigned once in onCreateView and reused
     * by every later request.
     */
    SubscriberOnNextListener<List<NewsItem>> noticeListListener;
    int page = 1;                  //下一次请求的页数
    int pageSize = 20;            //页面数据数量
    boolean isRefresh = true;     //当前是否时刷新操作
    User loginUser;
    /**
     * Tab position read from the arguments set in getIntent; it selects the typeid that
     * loadNotices sends.
     */
    private int tabIndex;
    /**
     * Network callbacks and connectivity checks change the screen only through these codes: 0 no
     * connection, 1 no further pages, 2 data shown, 3 empty first page, 4 request error. Checked
     * case by case, every code ends both the refresh and the load-more animation, so no gesture is
     * left spinning.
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
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                // A later page came back empty: the list keeps its items and only a toast is
                // shown.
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
                // An empty first page swaps the list for the empty-state layout, with the retry
                // text hidden.
                case 3:
                    errorTvNotice.setText("抱歉哦,暂无公告");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                // Unlike codes 0 and 3, this case also shows the retry text.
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
     * The index travels in the arguments Bundle and is read back in onCreateView, so getIntent(1)
     * later sends typeid 74.
     */
    public static NoticeListFragment getIntent(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_INT_INDEX, index);
        NoticeListFragment mFragment = new NoticeListFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the host must be NoticeListActivity; any other activity throws
        // ClassCastException here.
        noticeListActivity = (NoticeListActivity) getActivity();
        loginUser = MyApplication.getInstance().getLogin();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.activity_notice_list);
        // getArguments() is only set when the fragment is built through getIntent; a fragment
        // constructed without arguments fails on this line.
        tabIndex = getArguments().getInt(INTENT_INT_INDEX);


        newsAdapter = new NewsAdapter(noticeListActivity);
        lvInvestList.setAdapter(newsAdapter);

        lvInvestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(noticeListActivity, UrlActivity.class);
                // The tapped row's URL is passed as the page to open, together with a fixed title.
                intent.putExtra("url", newsAdapter.getItem(position).getUrl());
                intent.putExtra("title", "平台公告");
                startActivity(intent);
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and sets isRefresh, so the reply replaces the
                // adapter contents instead of appending to them.
                if (Util.isNetworkConnected(noticeListActivity)) {
                    isRefresh = true;
                    page = 1;
                    loadNotices(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });


        // If this onRefresh is invoked, it requests the current page without touching page or
        // isRefresh, so the reply follows whichever mode the last gesture set.
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(noticeListActivity)) {
                    loadNotices(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(noticeListActivity)) {
                    // page already points past the last non-empty page, because onNext advanced
                    // it; clearing isRefresh makes the reply append.
                    isRefresh = false;
                    loadNotices(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });

        noticeListListener = new SubscriberOnNextListener<List<NewsItem>>() {
            @Override
            public void onNext(List<NewsItem> list) {
                if (isRefresh) {
                    // Resetting to 1 before counting means the increment below makes the next
                    // load-more ask for page 2.
                    page = 1;
                    newsAdapter.setList(list);
                } else {
                    newsAdapter.addList(list);
                }

                // Trace: a refresh returns 20 items, page goes from 1 to 2 and code 2 shows the
                // list. A later empty page with page at 3 hits code 1. An empty reply while page
                // is still 1 hits code 3.
                if (list.size() > 0) {
                    page++;
                    messageHandler.obtainMessage(2).sendToTarget();
                } else if (list.size() == 0 && page == 1) {
                    messageHandler.obtainMessage(3).sendToTarget();
                } else {
                    messageHandler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String error) {
                // Any request error switches to the error layout and hides the list, even if
                // earlier pages were shown.
                messageHandler.obtainMessage(4).sendToTarget();
            }
        };

        // Offline at startup, no request is made and the no-connection layout is shown at once.
        if (Util.isNetworkConnected(noticeListActivity)) {
            refreshLayout.autoRefresh();
        } else {
            messageHandler.obtainMessage(0).sendToTarget();
        }

    }

    //加载公告列表
    void loadNotices(boolean isProgress) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // pageSize is always 20 here, and page is whatever the listeners last set.
        jsonBudle.put("limit", pageSize);
        jsonBudle.put("page", page);
        // Tabs 0, 1 and 2 map to typeid 73, 74 and 75; any other index sends no typeid at all.
        if (tabIndex == 0) {
            jsonBudle.put("typeid", "73");
        } else if (tabIndex == 1) {
            jsonBudle.put("typeid", "74");
        } else if (tabIndex == 2) {
            jsonBudle.put("typeid", "75");
        }
        // The TypeToken supplies the full HttpResult wrapper type so the list can be parsed, and
        // isProgress controls the subscriber's progress display. Every call in this class passes
        // false.
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<List<NewsItem>>(noticeListListener, noticeListActivity, isProgress, new TypeToken<HttpResult<List<NewsItem>>>() {
                }.getType()), "news/getArticle", jsonBudle);
    }
}
