/*
 * Discover tab that loads the find/index article list and keeps three views in step: the
 * pull-to-refresh layout, the list, and an error panel laid over the list. Every load goes through
 * loadData. Its one shared listener replaces the contents of artList, notifies the adapter, ends
 * any refresh, then shows or hides the panel. A load starts only after a network check; without a
 * network the panel shows with a retry button instead.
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

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.FindDetailsActivity;
import com.torvatro.activity.FindListActivity;
import com.torvatro.activity.FindMediaBaoDaoActivity;
import com.torvatro.adapter.FindHomeListAdapter;
import com.torvatro.entity.FindIndexCallBackResult;
import com.torvatro.entity.HttpResult;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Discover tab ("third"). Shows the articles of find/index; a row opens the article, the two
 * entries above the list open the article list (理财圈) and the media reports (媒体报道).
 */
public class FindFragment extends BaseFragment implements View.OnClickListener {
    SmartRefreshLayout refreshLayout;
    ListView lvFindList;
    RelativeLayout layoutError;
    ImageView ivNoDataImg;
    TextView tvNoData;
    TextView tvRefreshBtn;
    FindHomeListAdapter adapter;
    /**
     * The adapter keeps this list object, so replies are copied into it.
     */
    List<FindIndexCallBackResult.ArtListBean> artList = new ArrayList<>();
    /**
     * Built once in onCreateView and reused by every loadData call, so each request reports to the
     * same handlers.
     */
    private SubscriberOnNextListener findIndexListener;

    public FindFragment() {
        // Required empty public constructor
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.fragment_find);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.find_refreshLayout);
        lvFindList = (ListView) findViewById(R.id.lv_find_list);
        layoutError = (RelativeLayout) findViewById(R.id.layout_error);
        ivNoDataImg = (ImageView) findViewById(R.id.iv_no_data_img);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        tvRefreshBtn = (TextView) findViewById(R.id.tv_refresh_btn);

        adapter = new FindHomeListAdapter(getActivity(), artList);
        lvFindList.setAdapter(adapter);
        findIndexListener = new SubscriberOnNextListener<FindIndexCallBackResult>() {
            @Override
            public void onNext(FindIndexCallBackResult result) {
                // Clear before adding so a reply replaces the rows rather than appending: 5 old
                // rows and 3 new ones leave 3.
                artList.clear();
                // A null art_list counts as empty, so the list ends with 0 rows and the no-data
                // panel shows without a retry button.
                if (result.getArt_list() != null) {
                    artList.addAll(result.getArt_list());
                }
                adapter.notifyDataSetChanged();
                // Called on both success and error so a pull never leaves the header spinning.
                refreshLayout.finishRefresh();
                if (artList.size() > 0) {
                    layoutError.setVisibility(View.GONE);
                } else {
                    showError(R.drawable.no_data_icon_v4, "抱歉哦,暂无文章", false);
                }
            }

            @Override
            public void onError(String msg) {
                refreshLayout.finishRefresh();
                showToast(msg);
                // A failed load shows the toast and the panel with retry, but leaves in artList
                // whatever rows it held before.
                showError(R.drawable.no_data_icon_v4, "获取数据失败,请重试", true);
            }
        };
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(getActivity())) {
                    // A pull passes false as ProgressSubscriber's showProgress flag; the first
                    // load and the retry button pass true.
                    loadData(false);
                } else {
                    // Without a network the header must be finished here, because no listener
                    // callback will run to do it.
                    refreshLayout.finishRefresh();
                    showError(R.drawable.no_intent_icon_v4, "网络连接失败", true);
                }
            }
        });
        lvFindList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FindDetailsActivity.class);
                // position indexes artList directly because the list has no header views; adding
                // one would shift every index by one.
                intent.putExtra("id", artList.get(position).getId());
                startActivity(intent);
            }
        });
        findViewById(R.id.layout_find_licaiquan).setOnClickListener(this);
        findViewById(R.id.layout_find_media).setOnClickListener(this);
        tvRefreshBtn.setOnClickListener(this);

        if (Util.isNetworkConnected(getActivity())) {
            loadData(true);
        } else {
            showError(R.drawable.no_intent_icon_v4, "网络连接失败", true);
        }
    }

    void loadData(boolean showProgress) {
        // The request body is the application's JsonBuilder as it is; no keys are added here.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // The TypeToken gives ProgressSubscriber the full generic reply type, HttpResult of
        // FindIndexCallBackResult, which erased generics cannot carry at run time.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(findIndexListener, getActivity(), showProgress,
                new TypeToken<HttpResult<FindIndexCallBackResult>>() {
                }.getType()), URLs.FIND_HOME_INDEX, jsonBudle);
    }

    /**
     * Shows the no-data panel over the list; the refresh button only when retrying can help.
     */
    void showError(int imageRes, String text, boolean canRetry) {
        layoutError.setVisibility(View.VISIBLE);
        ivNoDataImg.setImageResource(imageRes);
        tvNoData.setText(text);
        tvRefreshBtn.setVisibility(canRetry ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_find_licaiquan:
                startActivity(new Intent(getActivity(), FindListActivity.class));
                break;
            case R.id.layout_find_media:
                startActivity(new Intent(getActivity(), FindMediaBaoDaoActivity.class));
                break;
            case R.id.tv_refresh_btn:
                if (Util.isNetworkConnected(getActivity())) {
                    // The panel is hidden before loading so the list shows while the request runs;
                    // onError shows it again on failure.
                    layoutError.setVisibility(View.GONE);
                    loadData(true);
                } else {
                    showError(R.drawable.no_intent_icon_v4, "网络连接失败", true);
                }
                break;
        }
    }
}
