/*
 * Shows a paged list of invite records with pull-to-refresh and load-more. Refresh and load-more
 * gestures set the shared page and refreshing fields and call loadList. The response listener
 * either replaces or appends adapter data, advances page, and posts a code to handler. The handler
 * then switches between the list and the error layout and stops the refresh animations. Without a
 * network connection the gesture listeners and onCreate post code 0 instead of requesting.
 */
package com.torvatro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.torvatro.adapter.YaoQingDetailAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.YaoQingDetail;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.util.List;

public class YaoQingDetailActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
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
     * Next page number to request, starting at 1; it is bumped after each non-empty response.
     */
    int page = 1;
    /**
     * Sent as the limit parameter of each request.
     */
    int pageSize = 10;
    /**
     * True when the next response should replace the list (refresh), false when it should be
     * appended (load more).
     */
    boolean refreshing = true;

    SubscriberOnNextListener detailListener;
    YaoQingDetailAdapter inviteAdapter;

    /**
     * Applies the view changes for the status codes posted by the listeners: 0 no network, 1 no
     * more data, 2 show the list, 3 empty first page, 4 request failed. Each case ends both the
     * refresh and load-more animations, so every request path must post one code or the spinner
     * stays up.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    // The retry text is hidden for the no-network case; among these codes only 4
                    // shows it.
                    errorTvRefresh.setVisibility(View.GONE);

                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 1:
                    // Shown when a later page comes back empty; the items already loaded stay
                    // visible.
                    showCustomToast("数据加载完毕");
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
                    errorTvNotice.setText("抱歉哦,您还没有邀请明细");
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
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.people_info_yaoing_detail_new);
        initRefresh();

        inviteAdapter = new YaoQingDetailAdapter(this);
        lvInvestList.setAdapter(inviteAdapter);

        detailListener = new SubscriberOnNextListener<List<YaoQingDetail>>() {
            @Override
            public void onNext(List<YaoQingDetail> yaoQingDetails) {
                // On refresh, page is reset to 1 before the increment below, so a non-empty first
                // page leaves page at 2 for the next load-more.
                if (refreshing) {
                    page = 1;
                    inviteAdapter.setList(yaoQingDetails);
                } else {
                    inviteAdapter.addList(yaoQingDetails);
                }
                // Example: a refresh returns 10 rows, page becomes 2 and code 2 shows the list. A
                // load-more at page 2 that returns 0 rows posts code 1, while an empty response
                // with page still 1 posts code 3 for the empty state.
                if (yaoQingDetails.size() > 0) {
                    page++;
                    handler.obtainMessage(2).sendToTarget();
                } else {
                    if (yaoQingDetails.size() == 0 && page == 1) {
                        handler.obtainMessage(3).sendToTarget();
                    } else
                        handler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String errMsg) {
                // Any failure shows the retry variant of the error layout, regardless of errMsg.
                handler.obtainMessage(4).sendToTarget();
            }
        };
        if (Util.isNetworkConnected(this)) {
            // autoRefresh triggers the refresh listener set in initRefresh, which performs the
            // first load.
            refreshLayout.autoRefresh();
        } else {
            handler.obtainMessage(0).sendToTarget();
        }
    }

    /**
     * Sets the title and installs the gesture listeners; it reads refreshLayout and tvTitle, so
     * the content view must be set before it runs.
     */
    protected void initRefresh() {

        tvTitle.setText("邀请明细");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(YaoQingDetailActivity.this)) {
                    // refreshing and page are set before loadList so the request carries page 1
                    // and the listener replaces rather than appends.
                    refreshing = true;
                    page = 1;
                    loadList(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(YaoQingDetailActivity.this)) {
                    // page is not touched here; it already points at the page after the last
                    // non-empty response.
                    refreshing = false;
                    loadList(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // This path calls loadList with page and refreshing left as the previous gesture
                // set them.
                if (Util.isNetworkConnected(YaoQingDetailActivity.this)) {
                    loadList(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });
    }


    /**
     * Posts page and pageSize to member/get_share_list. showDialog is passed to the subscriber,
     * and every call in this class passes false.
     */
    void loadList(boolean showDialog) {
        JsonBuilder jb = MyApplication.getInstance().getJsonBudle();
        jb.put("page", page);
        jb.put("limit", pageSize);

        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(detailListener, this, showDialog,
                new TypeToken<HttpResult<List<YaoQingDetail>>>() {
                }.getType()), "member/get_share_list", jb);
    }
}
