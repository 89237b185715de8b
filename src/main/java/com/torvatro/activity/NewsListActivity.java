/*
 * Shows a paged list of media-report items fetched from the "news/getnews" endpoint, with
 * pull-to-refresh and load-more handled by SmartRefreshLayout. Both gestures check connectivity
 * and then call loadNews, which sends the shared page counter. The response lands in getDataList,
 * which replaces or appends adapter rows depending on the refresh flag and advances page. Every
 * outcome, including a missing network and a failed request, is posted as a what code to handler.
 * The handler switches between the list and the error layout and stops both indicators. Tapping a
 * row opens its url in UrlActivity.
 */
package com.torvatro.activity;

import android.annotation.SuppressLint;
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
import com.torvatro.adapter.NewsAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.NewsItem;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.util.List;

/**
 * 媒体报道列表
 */

public class NewsListActivity extends BaseActivity {


    @BindView(R.id.lv_invest_list)
    ListView lvInvestList;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Receives each parsed page of NewsItem; it is assigned in initList and handed to every
     * request built by loadNews.
     */
    private SubscriberOnNextListener getDataList;
    private NewsAdapter adapter;
    /**
     * Next page number to request; it is reset to 1 on pull-to-refresh and incremented only after
     * a non-empty page arrives.
     */
    int page = 1;
    /**
     * True when the pending response should replace the list, false when load-more should append
     * it.
     */
    boolean refresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used right after this call, so they must already be attached
        // to this layout by then.
        setContentView(R.layout.activity_news_list);
        tvTopTittle.setText("媒体报道");
        initList();
    }

    protected void initList() {
        adapter = new NewsAdapter(this);
        lvInvestList.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a network the request is skipped, and what 0 shows the no-network layout
                // instead.
                if (Util.isNetworkConnected(NewsListActivity.this)) {
                    // Resets both the mode and the page so the response replaces the rows with
                    // page 1.
                    refresh =true;
                    page=1;
                    loadNews(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(NewsListActivity.this)) {
                    // Keeps page as advanced by the last non-empty response, so the request asks
                    // for the next page.
                    refresh =false;
                    loadNews(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(NewsListActivity.this)) {
                    // Requests the current page without changing page or refresh.
                    loadNews(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });

        getDataList = new SubscriberOnNextListener<List<NewsItem>>() {
            @Override
            public void onNext(List<NewsItem> data) {
                if(refresh){
                    page=1;
                    adapter.setList(data);
                }else {
                    adapter.addList(data);
                }
                // Example: a refresh returns 10 items, so page goes from 1 to 2 and what 2 shows
                // the list. A later load-more asks for page 2 and gets 0 items, so page stays 2
                // and what 1 reports that everything is loaded. An empty first page keeps page at
                // 1 and gives what 3, the empty-state screen.
                if (data.size() > 0) {
                    page++;
                    handler.obtainMessage(2).sendToTarget();
                } else if (data.size() == 0 && page == 1) {
                    handler.obtainMessage(3).sendToTarget();
                } else {
                    handler.obtainMessage(1).sendToTarget();
                }

            }

            @Override
            public void onError(String message) {
                // Any failure shows the retry error layout via what 4; page and the adapter rows
                // are left unchanged.
                handler.obtainMessage(4).sendToTarget();
            }
        };
        // getDataList is assigned above, so the first load already has a listener to deliver its
        // result to.
        if (Util.isNetworkConnected(NewsListActivity.this)) {
            // autoRefresh starts the refresh animation and fires the refresh listener, which
            // performs the first load of page 1.
            refreshLayout.autoRefresh();
        } else {
            handler.obtainMessage(0).sendToTarget();
        }

        lvInvestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewsListActivity.this, UrlActivity.class);
                // Passes the row's url and a fixed title as the "url" and "title" extras.
                intent.putExtra("url", adapter.getItem(position).getUrl());
                intent.putExtra("title", "媒体报道");
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the current page inside the shared JSON builder from MyApplication. The response is
     * parsed as an HttpResult of a NewsItem list and delivered to getDataList. isShow is forwarded
     * to ProgressSubscriber; every call here passes false.
     */
    void loadNews(boolean isShow) {
        JsonBuilder finnalBuilder = MyApplication.getInstance().getJsonBudle();
        finnalBuilder.put("page", page);
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(getDataList, this, isShow, new
                TypeToken<HttpResult<List<NewsItem>>>() {
                }.getType()), "news/getnews", finnalBuilder);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 没网络
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 1:// 数据加载完毕
                    showCustomToast("数据加载完毕");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 2:// 显示列表
                    errorLayout.setVisibility(View.GONE);
                    lvInvestList.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 3:// 暂无媒体报道
                    errorTvNotice.setText("抱歉哦,暂无媒体报道");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 4:// 获取数据失败
                    errorTvNotice.setText("获取数据失败,请重试");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    // Only the failure state shows the refresh prompt; the no-network and empty
                    // states hide it.
                    errorTvRefresh.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
