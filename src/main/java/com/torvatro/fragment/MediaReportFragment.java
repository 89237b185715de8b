/*
 * Shows a paged list of media report items fetched from the news/getlist endpoint in a
 * pull-to-refresh ListView, and opens a tapped item's url and title in UrlActivity.
 * Pull-to-refresh resets page to 1 and sets refreshing, load-more clears refreshing, and both then
 * call requestReports. The reply lands in requestListener.onNext, which reads the shared
 * refreshing flag to choose between replacing and appending, then advances page. View fields are
 * bound in onCreateView before any listener can fire and released in onDestroyView. An error
 * layout takes the place of the content when a request fails or there is no network.
 */
package com.torvatro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体报道
 */

public class MediaReportFragment extends BaseFragment {

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it to
     * drop the view references.
     */
    private Unbinder unbinder;
    /**
     * Row positions of this list are used to index reports when an item is tapped.
     */
    @BindView(R.id.lv_invest_list)
    android.widget.ListView listview;

    @BindView(R.id.home_refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    /**
     * Error panel shown by onError and when offline; it is hidden at the start of every successful
     * reply and every request made with network.
     */
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    User user;
    /**
     * Backing list read by item clicks; replaced by the reply on refresh and appended to on
     * load-more, then handed to the adapter.
     */
    List<MediaReportBean> reports;
    DynamicPlatformItemAdapter adapter;

    /**
     * Next 1-based page to request; reset to 1 on pull-to-refresh and incremented only after a
     * non-empty reply, so after two full pages it is 3.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Read in onNext when a reply arrives: true replaces the list, false appends to it; the
     * refresh and load-more listeners set it just before calling requestReports.
     */
    boolean refreshing = true;

    SubscriberOnNextListener requestListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = MyApplication.getInstance().getLogin();
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        // The layout must be set first so bind can find the views by id; every later line relies
        // on the bound fields being non-null.
        setContentView(this, R.layout.fragment_qiyezhitou);
        unbinder = butterknife.ButterKnife.bind(this, getContentView());

        reports = new ArrayList<>();
        adapter = new DynamicPlatformItemAdapter(getActivity());
        listview.setAdapter(adapter);

        // One callback serves every report request, for both refresh and load-more.
        requestListener = new SubscriberOnNextListener<List<MediaReportBean>>() {
            @Override
            public void onNext(List<MediaReportBean> mediaReportBeans) {

                layoutError.setVisibility(View.GONE);
                // A null body is treated as an empty page so the size check below still works.
                if (mediaReportBeans == null) {
                    mediaReportBeans = new ArrayList<>();
                }
                if (refreshing) {
                    reports.clear();
                    adapter.clearList();
                    // On refresh the reply list itself becomes reports, so later appends and
                    // clicks use it; the adapter only receives it when it has items and otherwise
                    // stays cleared.
                    reports = mediaReportBeans;
                    if (reports != null && reports.size() > 0)
                        adapter.setList(reports);
                } else {
                    // Load-more appends to the current list and passes the whole list to the
                    // adapter again.
                    reports.addAll(mediaReportBeans);
                    adapter.setList(reports);
                }
                // Page advances only when items arrived, so an empty load-more leaves it
                // unchanged; page 2 returning 0 items keeps page at 2 for the next attempt.
                if (mediaReportBeans.size() > 0)
                    page++;

                // Both indicators are stopped because this callback does not know which gesture
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(String error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                showToast(error);

                // Switches the error panel to the retry state and shows the refresh button, whose
                // click onClick turns into a new request.
                layoutError.setVisibility(View.VISIBLE);
                ivNoDataImg.setImageResource(R.drawable.no_data_icon_v4);
                tvNoData.setText("获取数据错误请重试");
                tvRefreshBtn.setVisibility(View.VISIBLE);
            }
        };

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offline, the list is emptied and the error panel shown instead of making a
                // request.
                if (Util.isNetworkConnected(getActivity())) {
                    layoutError.setVisibility(View.GONE);
                    // Restarts from the first page; onNext will replace rather than append because
                    // refreshing is true.
                    page = 1;
                    refreshing = true;
                    requestReports();
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        reports.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(getActivity())) {
                    layoutError.setVisibility(View.GONE);
                    // Load-more keeps page as the last non-empty reply left it and appends the
                    // result.
                    refreshing = false;
                    requestReports();
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    showToast(R.string.network_error);
                    // Offline, the load-more indicator is stopped here because no request callback
                    // will stop it.
                    refreshlayout.finishLoadmore();
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), UrlActivity.class);
                // Reads the tapped row's url and title from reports by position and passes them as
                // the url and title extras.
                intent.putExtra("url", reports.get(i).getUrl());
                intent.putExtra("title", reports.get(i).getTitle());
                startActivity(intent);
            }
        });

        // Initial load: autoRefresh enters the refresh state, which calls the OnRefreshListener
        // above, so the first request goes through the same page reset.
        if (Util.isNetworkConnected(getActivity())) {
            layoutError.setVisibility(View.GONE);
            refreshLayout.autoRefresh();
        } else {
            layoutError.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
        }

        // The fragment itself handles the retry click in onClick.
        tvRefreshBtn.setOnClickListener(this);
    }



    /**
     * Posts page, pageSize and a fixed news_type to news/getlist; the TypeToken lets the
     * subscriber parse an HttpResult wrapping a MediaReportBean list, whose payload reaches
     * requestListener. Callers set page and refreshing first.
     */
    void requestReports() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("page", page);
        jsonBudle.put("limit", pageSize);
        jsonBudle.put("news_type", "mtbd");
        Type type = new TypeToken<HttpResult<List<MediaReportBean>>>() {
        }.getType();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<List<MediaReportBean>>
                (requestListener, getActivity(), type), "news/getlist", jsonBudle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields set by bind; the views must not be used after this point.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the retry button is handled; it requests with the current page and refreshing
        // values, resetting neither.
        switch (v.getId()) {
            case R.id.tv_refresh_btn: // 刷新按钮
                requestReports();
                break;
        }
    }
}
