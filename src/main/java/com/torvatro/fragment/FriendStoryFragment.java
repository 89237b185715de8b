/*
 * Shows a paged list of news reports in a pull-to-refresh list and opens a tapped report's URL in
 * UrlActivity. Pull-to-refresh and load-more each set the paging state (pageIndex and the
 * refreshing flag) and call loadList, which posts the page request. The single listener built in
 * onCreateView receives every response and either replaces or extends mediaReports. The refresh
 * and load-more listeners are registered before autoRefresh at the end of onCreateView, because
 * that call starts the first load. A network check guards each load, and failures show the error
 * layout with a retry button.
 */
package com.torvatro.fragment;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.UrlActivity;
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

public class FriendStoryFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.lv_invest_list)
    ListView listview;

    User currentUser;
    DynamicPlatformItemAdapter adapter;
    List<MediaReportBean> mediaReports;
    @BindView(R.id.home_refreshLayout)
    RefreshLayout refreshLayout;

    SubscriberOnNextListener listener;

    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    private Unbinder unbinder;
    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and advanced only after a
     * non-empty page arrives.
     */
    int pageIndex = 1;
    int pageSize = 20;

    /**
     * True when the next response should replace the list (refresh), false when it should be
     * appended (load more).
     */
    boolean refreshing = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = MyApplication.getInstance().getLogin();
    }


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.fragment_qiyezhitou);
        unbinder = ButterKnife.bind(this, getContentView());
        mediaReports = new ArrayList<>();
        adapter = new DynamicPlatformItemAdapter(getActivity());
        listview.setAdapter(adapter);

        // One listener serves every request, so it reads refreshing when the response arrives to
        // choose between replace and append. It also stops both the refresh and the load-more
        // indicators.
        listener = new SubscriberOnNextListener<List<MediaReportBean>>() {

            @Override
            public void onNext(List<MediaReportBean> reportList) {
                layoutError.setVisibility(View.GONE);
                // A null body is treated as an empty page, so the size checks below can run on it.
                if (reportList == null) {
                    reportList = new ArrayList<>();
                }
                // On refresh the old data is dropped and mediaReports becomes the response list
                // itself. The adapter only receives it when the page is non-empty; otherwise the
                // adapter stays cleared.
                if (refreshing) {
                    mediaReports.clear();
                    adapter.clearList();
                    mediaReports = reportList;
                    if (reportList != null && reportList.size() > 0) {
                        adapter.setList(mediaReports);
                    }
                } else {
                    mediaReports.addAll(reportList);
                    adapter.setList(mediaReports);
                }
                // Example: page 1 returns 20 items, so pageIndex becomes 2. If the next load-more
                // returns none, pageIndex stays 2 and the following load-more asks for page 2
                // again.
                if (reportList.size() > 0)
                    pageIndex++;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                showToast(msg);
                layoutError.setVisibility(View.VISIBLE);
                ivNoDataImg.setImageResource(R.drawable.no_data_icon_v4);
                tvNoData.setText("获取数据错误请重试");
                tvRefreshBtn.setVisibility(View.VISIBLE);
            }
        };

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a network no request is sent; instead the list is emptied and the error
                // layout is shown.
                if (Util.isNetworkConnected(getActivity())) {
                    layoutError.setVisibility(View.GONE);
                    pageIndex = 1;
                    refreshing = true;
                    loadList();
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        mediaReports.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                // The indicator is finished right away, and the response listener finishes it
                // again when the request completes.
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(getActivity())) {
                    layoutError.setVisibility(View.GONE);
                    // pageIndex is left unchanged, so the request asks for the page after the last
                    // non-empty one.
                    refreshing = false;
                    loadList();
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    showToast(R.string.network_error);
                    refreshlayout.finishLoadmore();
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), UrlActivity.class);
                intent.putExtra("url", mediaReports.get(position).getUrl());
                intent.putExtra("title", mediaReports.get(position).getTitle());
                startActivity(intent);
            }
        });

        // autoRefresh drives the refresh listener registered above, which loads page 1.
        if (Util.isNetworkConnected(getActivity())) {
            refreshLayout.autoRefresh();
            layoutError.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
        }

        tvRefreshBtn.setOnClickListener(this);
    }

    /**
     * Sends one page request using the current pageIndex and pageSize. The TypeToken must match
     * the listener's List<MediaReportBean> type so the response is parsed into what onNext
     * expects.
     */
    void loadList() {
        JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
        jsonBuilder.put("page", pageIndex);
        jsonBuilder.put("limit", pageSize);
        jsonBuilder.put("news_type", "bygs");
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber(listener, getActivity(), new TypeToken<HttpResult<List<MediaReportBean>>>() {
                }.getType()),
                "news/getlist", jsonBuilder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, so nothing may touch them after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_refresh_btn:
                // The retry button reloads with whatever pageIndex and refreshing currently hold.
                // After a failed refresh it retries page 1 in replace mode; after a failed
                // load-more it retries the same next page in append mode.
                loadList();
                break;

            default:
                break;
        }
    }
}
