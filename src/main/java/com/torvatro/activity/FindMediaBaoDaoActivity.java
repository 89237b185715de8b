/*
 * Lists media-report news items fetched page by page from "news/getlist", using news_type "mtbd"
 * and 20 items per page, and opens a tapped item's url and title in UrlActivity. The refresh and
 * load-more handlers set page and isRefresh and then call requestData. The shared listener then
 * replaces or extends reports, and it increases page after a non-empty batch. When a network is
 * present, the first load starts through autoRefresh, which runs the refresh handler. A no-data
 * image is shown on errors and when offline, and hidden again when a new request starts.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.DynamicPlatformItemAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MediaReportBean;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FindMediaBaoDaoActivity extends BaseActivity{
    @BindView(R.id.lv_invest_list)
    ListView listview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.home_refreshLayout)
    RefreshLayout refreshLayout;
    User user;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    int page = 1;
    /**
     * Sent as "limit" with each request.
     */
    int pageSize = 20;
    boolean isRefresh = true;
    /**
     * The current rows in display order; row clicks index into this list by position.
     */
    List<MediaReportBean> reports;
    DynamicPlatformItemAdapter adapter;
    SubscriberOnNextListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_baodao);
        ButterKnife.bind(this);
        tvTopTittle.setText("媒体报道");
        ImmersionBar.setTitleBar(this, layoutTopbar);
        user = MyApplication.getInstance().getLogin();
        reports = new ArrayList<MediaReportBean>();
        adapter = new DynamicPlatformItemAdapter(this);
        listview.setAdapter(adapter);
        listener = new SubscriberOnNextListener<List<MediaReportBean>>() {
            @Override
            public void onNext(List<MediaReportBean> reportList) {
                if (reportList == null) {
                    // A null reply is treated as an empty batch, so the size check below never
                    // sees null and page stays unchanged.
                    reportList = new ArrayList<>();
                }
                if (isRefresh) {
                    reports.clear();
                    adapter.clearList();
                    // On refresh, the reply list replaces reports outright, so an empty reply
                    // leaves the adapter cleared.
                    reports = reportList;
                    if (reports != null && reports.size()>0) {
                        adapter.setList(reports);
                    }
                } else {
                    reports.addAll(reportList);
                    adapter.setList(reports);
                }
                // With 20 items per page, three non-empty pages leave page at 4; an empty batch
                // leaves it alone, so the next load-more asks for the same page again.
                if (reportList.size() > 0) {
                    page++;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // The no-data image is shown on any error, even if earlier rows are still listed.
                iv_no_data.setVisibility(View.VISIBLE);
                showCustomToast(msg);
            }
        };
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(FindMediaBaoDaoActivity.this)) {
                    iv_no_data.setVisibility(View.GONE);
                    page = 1;
                    isRefresh = true;
                    requestData();
                } else {
                    iv_no_data.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        // An offline refresh clears reports and notifies the adapter instead of
                        // requesting data.
                        reports.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                // The refresh indicator is closed here straight away, and the listener closes it
                // again when the reply arrives.
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(FindMediaBaoDaoActivity.this)) {
                    iv_no_data.setVisibility(View.GONE);
                    isRefresh = false;
                    requestData();
                } else {
                    // An offline load-more keeps the existing rows and only shows a toast, unlike
                    // refresh, which empties the list.
                    showCustomToast(R.string.network_error);
                    refreshlayout.finishLoadmore();
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FindMediaBaoDaoActivity.this, UrlActivity.class);
                intent.putExtra("url", reports.get(position).getUrl());
                intent.putExtra("title", reports.get(position).getTitle());
                startActivity(intent);

            }
        });
        if (Util.isNetworkConnected(this)) {
            // autoRefresh runs the refresh handler above, which resets page to 1 and sends the
            // first request.
            refreshLayout.autoRefresh();
        } else {
            iv_no_data.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Sends page, limit and news_type on top of the shared JsonBuilder, and the reply is parsed as
     * an HttpResult wrapping a list of MediaReportBean.
     */
    void requestData() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("page", page);
        jsonBudle.put("limit", pageSize);
        jsonBudle.put("news_type", "mtbd");
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(listener, this, false, new TypeToken<HttpResult<List<MediaReportBean>>>() {}.getType()), "news/getlist", jsonBudle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
