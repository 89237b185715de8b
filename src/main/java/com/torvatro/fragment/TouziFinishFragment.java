/*
 * Lists finished investment items in a pull-to-refresh, paged ListView and opens a detail screen
 * for a tapped item. Refresh and load-more gestures call requestData with the current page and
 * page size. The data listener replaces or appends adapter rows depending on isRefresh, advances
 * page, and posts a code to the Handler, which switches between the list and the error layout and
 * ends the refresh animations. Codes 0 to 4 mean no network, no more data, data shown, no items at
 * all, and request failed. The first load starts through autoRefresh when onCreateView finds a
 * connection, and the error view's retry text repeats that path.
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
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.TouZiDetailActivity;
import com.torvatro.activity.TouziManagerActivity;
import com.torvatro.adapter.TouZiFinishAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.TouziItem;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.util.List;

/**
 * 已完成项目
 */

public class TouziFinishFragment extends BaseFragment  {

    /**
     * Cast in onCreate, so this fragment must be hosted by TouziManagerActivity or a
     * ClassCastException follows.
     */
    TouziManagerActivity activity;
    SubscriberOnNextListener dataListener;
    TouZiFinishAdapter finishAdapter;
    User user;
    // 投资列表
    @BindView(R.id.lv_invest_list)
    ListView lvInvestList;
    // 刷新布局
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    // 加载错误图标
    @BindView(R.id.error_image)
    ImageView errorImage;
    // 加载错误提示文本框
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    // 错误页面刷新按钮
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    // 加载错误提示布局
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    /**
     * Next page to request; starts at 1, reset to 1 on refresh and raised by one after each
     * non-empty response.
     */
    int page = 1;
    /**
     * Rows asked for per page, sent as "limit".
     */
    int pageSize = 20;
    int totalCount = 0;
    /**
     * Decides whether the response replaces (true) or appends to (false) the adapter rows; set by
     * the gesture just before it requests.
     */
    boolean isRefresh = true;
    /**
     * Bound to the looper of the thread that creates the fragment; every code ends both the
     * refresh and load-more animations, so no gesture is left spinning.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0: //无网络
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    // The retry text stays hidden for no network; only the failure case shows it.
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();

                    break;
                case 1:    //数据已全部加载
                    showToast("数据加载完毕");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 2:  //数据加载成功显示列表界面
                    errorLayout.setVisibility(View.GONE);
                    lvInvestList.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 3:   //没有数据需要，显示没有数据提示界面
                    errorTvNotice.setText("抱歉哦,您还没有已完成的项目");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 4: //数据加载失败，显示提示界面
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (TouziManagerActivity) getActivity();
        user = MyApplication.getInstance().getLogin();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        this.setContentView(this, R.layout.frament_touzi_finish_list);
        finishAdapter = new TouZiFinishAdapter(activity);
        lvInvestList.setAdapter(finishAdapter);
        lvInvestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(activity, TouZiDetailActivity.class);
                intent.putExtra("id",finishAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        // 添加刷新布局回调
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity))
                {
                    // Page goes back to 1 before the request so the first page is fetched again
                    // and the listener replaces the rows rather than appending.
                    isRefresh = true;
                    page = 1;
                    requestData(false);
                }
                else
                    handler.obtainMessage(0).sendToTarget();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity)) {
                    // Page is left as the last non-empty response advanced it, so this fetches the
                    // following page and appends its rows.
                    isRefresh = false;
                    requestData(false);
                }
                else
                    handler.obtainMessage(0).sendToTarget();
            }

            // Unlike the refresh listener above, this one does not reset page or isRefresh before
            // requesting.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity))
                    requestData(false);
                else
                    handler.obtainMessage(0).sendToTarget();
            }
        });
        // 添加数据回调
		dataListener = new SubscriberOnNextListener<List<TouziItem>>() {
			@Override
			public void onNext(List<TouziItem> list) {
				// Page is set to 1 here as well, before the size check, so a refreshed non-empty
				// first page leaves page at 2.
				if (isRefresh)
				{
					page = 1;
					finishAdapter.setList(list);
				}
				else
					finishAdapter.addList(list);
                // Example with pageSize 20: page 1 returns 20 rows, so page becomes 2 and code 2
                // shows the list; page 2 returns 0 rows, so page stays 2 and code 1 toasts; a
                // first page of 0 rows keeps page 1 and code 3 shows the empty view.
                if (list.size() > 0) {
                    page ++;
					handler.obtainMessage(2).sendToTarget(); // 有记录界面
                }
                else if (list.size() == 0 && page == 1)
                    handler.obtainMessage(3).sendToTarget(); // 无记录界面
                else
                    handler.obtainMessage(1).sendToTarget();// 没有更多数据
			}

			@Override
			public void onError(String msg) {
                // Any failure, on load-more too, hides the list and shows the retry layout, even
                // when earlier pages are loaded.
                handler.obtainMessage(4).sendToTarget();
			}
		};
		// autoRefresh fires the refresh listener, which resets page and isRefresh before the first
		// request.
		if (Util.isNetworkConnected(activity))
			refreshLayout.autoRefresh();
		else
			handler.obtainMessage(0).sendToTarget();
    }
    //请求数据
	void requestData(boolean isShow) {
		JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("limit", pageSize);
		// Read at call time, so the value left by the caller or by the last response decides which
		// page is fetched.
		jsonBudle.put("page", page);
		// The "mtinvest/investdone" reply is described to ProgressSubscriber as HttpResult of a
		// TouziItem list; every caller in this class passes isShow as false.
		HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(dataListener, activity, isShow, new TypeToken<HttpResult<List<TouziItem>>>() {
		}.getType()), "mtinvest/investdone", jsonBudle);
	}
    /**
     * Called through the binding's click listener; super.onClick runs first for every click, then
     * the retry id repeats the connection check and autoRefresh path.
     */
    @Override
    @OnClick(R.id.error_tv_refresh)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.error_tv_refresh: // 点击刷新界面
                if (Util.isNetworkConnected(activity))
                    refreshLayout.autoRefresh();
                else
                    handler.obtainMessage(0).sendToTarget();
                break;
        }
    }
}
