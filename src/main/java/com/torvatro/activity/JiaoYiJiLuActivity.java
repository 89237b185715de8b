/*
 * Shows the member's transaction log as a paged list with pull-to-refresh, load-more and a type
 * filter. Refresh, load-more, retry and filter selection all call loadTradingLog, which posts the
 * shared page and filterType fields to the server. getDataList then replaces or appends rows
 * depending on isRefreshing, advances page, and sends a numbered message to messageHandler, which
 * switches between the list and the error layout and stops the refresh indicators. Filter options
 * are fetched by loadShaiXuanList, kept in shaiXuanList and shown in a popup built by
 * initRightPop; choosing one sets filterType and reloads from page 1.
 */
package com.torvatro.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.JiaoYiJiLuShaiXuanAdapter;
import com.torvatro.adapter.JiaoYiJiLuTimeAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.JiaoYi;
import com.torvatro.entity.TzDetailBean;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.torvatro.view.FixedPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class JiaoYiJiLuActivity extends BaseActivity {
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.lv_invest_list)
    ListView lvInvestList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    JiaoYiJiLuTimeAdapter timeAdapter;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.btn_back_reght)
    ImageButton btnBackReght;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Next page to request, starting at 1. It is advanced only after a non-empty response, so it
     * always points just past the last page received.
     */
    int page = 1;
    /**
     * Filter value sent as "type". It stays 0 until a filter item is chosen, then holds the parsed
     * value of that item.
     */
    int filterType = 0;
    /**
     * Filter options from the server. Empty means they have not been loaded, or the server
     * returned none, and in that case the filter button fetches them.
     */
    List<TzDetailBean> shaiXuanList = new ArrayList<>();

    JiaoYiJiLuShaiXuanAdapter shaiXuanAdapter;

    private SubscriberOnNextListener getDataList;
    private SubscriberOnNextListener getDataShaiXuan;

    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;

    private FixedPopupWindow popwindow;
    View popupView;
    /**
     * True when the next response should replace the list and reset page; load-more sets it false
     * so the response is appended. It starts true so the first load replaces.
     */
    boolean isRefreshing = true;

    /**
     * Created on the main thread, so this Handler runs there, and network callbacks send it
     * message codes instead of touching views. The codes are 0 offline, 1 no more data, 2 rows
     * received, 3 nothing on the first page, and 4 request failed.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                //网络不可用
                case 0:
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);
                    // Every case ends both the refresh and load-more indicators, since either may
                    // be running when the message arrives.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 1:
                    // Keeps the current list visible; only a toast tells the user that paging
                    // reached the end.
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
                    errorTvNotice.setText("抱歉哦,您还没有交易记录");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);

                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                //数据加载失败
                case 4:
                    errorTvNotice.setText("获取数据失败,请重试");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    // Unlike the offline and empty cases, the retry text is shown here, and
                    // tapping it calls loadTradingLog with the progress dialog.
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
        setContentView(R.layout.activity_jiao_yi_ji_lu);

        ButterKnife.bind(this);

        tvTopTittle.setText("交易记录");
        timeAdapter = new JiaoYiJiLuTimeAdapter(JiaoYiJiLuActivity.this);
        lvInvestList.setAdapter(timeAdapter);
        btnBackReght.setImageResource(R.drawable.image_jiaoyi_shaixuan);
        btnBackReght.setVisibility(View.VISIBLE);

        // Pull-to-refresh restarts from page 1 in replace mode. When offline it shows the
        // no-network state instead of sending a request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(JiaoYiJiLuActivity.this)) {
                    isRefreshing = true;
                    page = 1;
                    loadTradingLog(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });

        // Load-more keeps the current page and switches to append mode. With page at 3, the
        // request asks for page 3 and the returned rows are added below the existing ones.
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(JiaoYiJiLuActivity.this)) {
                    isRefreshing = false;
                    loadTradingLog(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(JiaoYiJiLuActivity.this)) {
                    loadTradingLog(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });

        // Worked example: a refresh returning 10 rows replaces the list and moves page from 1 to
        // 2. A following load-more returning 0 rows appends nothing, leaves page at 2 and sends 1.
        // A refresh returning 0 rows keeps page at 1 and sends 3, the empty state.
        getDataList = new SubscriberOnNextListener<List<JiaoYi>>() {
            @Override
            public void onNext(List<JiaoYi> list) {
                if (isRefreshing) {
                    page = 1;
                    timeAdapter.setList(list);
                } else {
                    timeAdapter.addList(list);
                }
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
            public void onError(String info) {
                // Any failure, whether on the first page or a later one, replaces the list with
                // the error layout.
                messageHandler.obtainMessage(4).sendToTarget();
            }

        };


        // Refills shaiXuanList in place, builds a new adapter over it and opens the popup right
        // away, so the first tap on the filter button both loads and shows the options. The same
        // adapter is set on the activity's recyclerView and on the popup's grid. Errors are
        // ignored, which leaves shaiXuanList empty so the next tap retries.
        getDataShaiXuan = new SubscriberOnNextListener<List<TzDetailBean>>() {
            @Override
            public void onNext(List<TzDetailBean> list) {
                shaiXuanList.clear();
                shaiXuanList.addAll(list);
                shaiXuanAdapter = new JiaoYiJiLuShaiXuanAdapter(JiaoYiJiLuActivity.this, shaiXuanList);
                recyclerView.setAdapter(shaiXuanAdapter);

                initRightPop();
            }

            @Override
            public void onError(String info) {
            }

        };

        // autoRefresh triggers the refresh listener, which makes the first request. When offline,
        // the no-network state is shown and no request is sent.
        if (Util.isNetworkConnected(JiaoYiJiLuActivity.this)) {
            refreshLayout.autoRefresh();
        } else {
            messageHandler.obtainMessage(0).sendToTarget();
        }


    }

    /**
     * Sends page and filterType from the fields, so callers must set them first. showDialog only
     * controls the ProgressSubscriber's progress dialog: the refresh handlers pass false, while
     * retry and filter selection pass true. The response is parsed as HttpResult<List<JiaoYi>> and
     * delivered to getDataList.
     */
    void loadTradingLog(boolean showDialog) {
        JsonBuilder json = MyApplication.getInstance().getJsonBudle();
        json.put("page", page);
        json.put("type", filterType);

        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(getDataList, JiaoYiJiLuActivity.this, showDialog, new TypeToken<HttpResult<List<JiaoYi>>>() {
        }.getType()), "member/tradinglog", json);
    }

    @OnClick({R.id.error_tv_refresh, R.id.btn_back_reght})
    @Override
    public void onClick(View view) {
        // BaseActivity's handling runs first for every click, then the ids bound here.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.error_tv_refresh:
                if (Util.isNetworkConnected(JiaoYiJiLuActivity.this)) {
                    // Retry leaves page and isRefreshing unchanged, so it repeats the request that
                    // failed, whether that was a refresh or a load-more.
                    loadTradingLog(true);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
                break;
            case R.id.btn_back_reght:
                // With options loaded and no popup visible, a fresh popup is built. With none
                // loaded, they are fetched and getDataShaiXuan opens the popup. While the popup is
                // showing, the tap does nothing.
                if (shaiXuanList.size() > 0 && popwindow != null && !popwindow.isShowing()) {
                    initRightPop();
                } else if (shaiXuanList.size() == 0) {
                    loadShaiXuanList();
                }
                break;
        }
    }

    void loadShaiXuanList() {
        JsonBuilder json = MyApplication.getInstance().getJsonBudle();

        // Posts the shared JSON with no extra fields; the options come back as
        // HttpResult<List<TzDetailBean>>.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(getDataShaiXuan, JiaoYiJiLuActivity.this, new TypeToken<HttpResult<List<TzDetailBean>>>() {
        }.getType()), "member/sousuolog", json);
    }

    /**
     * Each call inflates a new popup view and window and shows it under layoutTopbar.
     * shaiXuanAdapter must already exist, so this runs only after the options have been fetched.
     */
    private void initRightPop() {
        //创建对象

        popupView = LayoutInflater.from(this).inflate(R.layout.class_top_popview, null);
        RecyclerView popRecyclerView = (RecyclerView) popupView.findViewById(R.id.class_pop_gridview);
        popRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        popRecyclerView.setAdapter(shaiXuanAdapter);

        shaiXuanAdapter.setOnItemClickListener(new JiaoYiJiLuShaiXuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shaiXuanAdapter.setSelect(position);
                // The chosen item's value must be an integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                filterType = Integer.parseInt(shaiXuanAdapter.getItem(position).getValue());

                // Resetting to page 1 in replace mode makes the filtered response replace the old
                // rows instead of being appended to them.
                isRefreshing = true;
                page = 1;
                loadTradingLog(true);

                popwindow.dismiss();
            }
        });

        popwindow = new FixedPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so the popup does not take key focus, and dismissal relies on the touch
        // listener below.
        popwindow.setFocusable(false);
        popwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popwindow.showAsDropDown(layoutTopbar);
        popwindow.setAnimationStyle(R.style.PopupAnimation);

        //触摸弹窗任意位置即关闭
        popwindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A touch on the full-screen content that no item consumes dismisses the popup,
                // and returning true consumes the event.
                popwindow.dismiss();
                return true;
            }
        });
    }
}
