/*
 * Shows the details of a fully invested project together with its investment record list, loading
 * further records page by page. onCreate takes the host activity and the logged-in user. The view
 * hook inflates the layout, reads project_id from shared preferences as the borrow id, and fills
 * the views from the activity's current data. Each load-more pull sends a page request, and the
 * shared listener appends the returned records to the adapter and advances the page counter.
 */
package com.torvatro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.adapter.ProjectRecordListTzAdapter;
import com.torvatro.entity.DirectInvestDetailsCallBackResult;
import com.torvatro.entity.DirectInvestDetailsScrollDataListCallBackResult;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.widget.MyListView;

import java.util.List;

public class DirectDetailsHavaFullFragment extends BaseFragment {

    @BindView(R.id.tv_expect_rate_des_havafull)
    TextView tvExpectRateDesHavafull;
    @BindView(R.id.tv_expect_rate_num_havafull)
    TextView tvExpectRateNumHavafull;
    @BindView(R.id.tv_project_name_havafull)
    TextView tvProjectNameHavafull;
    @BindView(R.id.tv_project_name_num_havafull)
    TextView tvProjectNameNumHavafull;
    @BindView(R.id.tv_project_money_havafull)
    TextView tvProjectMoneyHavafull;
    @BindView(R.id.tv_project_money_num_havafull)
    TextView tvProjectMoneyNumHavafull;
    @BindView(R.id.progress_bar_havafull)
    ProgressBar progressBarHavafull;
    @BindView(R.id.tv_progress_jindu_havafull)
    TextView tvProgressJinduHavafull;
    @BindView(R.id.tv_tag_havafull)
    TextView tvTagHavafull;
    @BindView(R.id.iv_havafull)
    ImageView ivHavafull;
    @BindView(R.id.layout_order_list)
    LinearLayout layoutOrderList;
    @BindView(R.id.order_listview)
    MyListView orderListview;
    @BindView(R.id.tv_refresh_all)
    TextView tvRefreshAll;
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout homeRefreshLayout;

    private Unbinder unbinder;
    Context activity;
    User user;
    String borrowId = "";
    private SubscriberOnNextListener getScrollData;
    /**
     * Starts at 2 because setData shows the records that come with the details, so the first
     * load-more requests page 2.
     */
    int page = 2;
    ProjectRecordListTzAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if any other activity hosts this fragment; the same
        // cast is used again for getData.
        activity = (DirectInvestDetailsNewActivity) getActivity();
        user = MyApplication.getInstance().getLogin();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.fragment_details_havafull);

        unbinder = ButterKnife.bind(this, getContentView());
        // Falls back to an empty borrow id when no project_id is saved.
        borrowId = (String) SharedPreferencesUtils.getParam(activity, "project_id", "");
        // setData also creates the adapter, so when getData returns null the adapter stays null
        // and later pages are dropped at the null check below.
        setData(((DirectInvestDetailsNewActivity) getActivity()).getData());

        homeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Without a network no request is sent, and load-more is finished at once so the
                // footer does not stay busy.
                if (Util.isNetworkConnected(activity)) {
                    getScrollData(false);
                } else {
                    refreshlayout.finishLoadmore();
                }
            }

        });
        // One listener is shared by every load-more request. It is assigned here during view
        // creation, before any pull can call getScrollData.
        getScrollData = new SubscriberOnNextListener<List<DirectInvestDetailsScrollDataListCallBackResult>>() {
            @Override
            public void onNext(List<DirectInvestDetailsScrollDataListCallBackResult> result) {
                // Only a non-empty page advances the counter. A 20-row reply to page 2 moves page
                // to 3, while an empty reply leaves it at 2, so the next pull asks for page 2
                // again.
                if (result.size() > 0)
                    page++;
                if (adapter != null)
                    adapter.addList(result);
                homeRefreshLayout.finishLoadmore();
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                // Both outcomes finish load-more so that the layout accepts another pull.
                homeRefreshLayout.finishLoadmore();
            }
        };

    }

    /**
     * 分页加载投资记录
     */
    private void getScrollData(boolean isCancel) {
        // The request body carries the borrow id, the current page and a page size of 20, sent to
        // tinvest/interest_logs.
        JsonBuilder jsonObject = MyApplication.getInstance().getJsonBudle();
        jsonObject.put("borrow_id", borrowId);
        jsonObject.put("page", page);
        jsonObject.put("limit", 20);
        // The TypeToken supplies the full HttpResult<List<...>> type so the subscriber can parse
        // the reply before passing the list to getScrollData.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<List<DirectInvestDetailsScrollDataListCallBackResult>>(getScrollData, activity, isCancel, new TypeToken<HttpResult<List<DirectInvestDetailsScrollDataListCallBackResult>>>() {
        }.getType()), "tinvest/interest_logs", jsonObject);

    }

    private void setData(DirectInvestDetailsCallBackResult result) {
        if (result == null || "".equals(result)) {
            return;
        }

        adapter = new ProjectRecordListTzAdapter(activity);
        orderListview.setAdapter(adapter);


        tvExpectRateNumHavafull.setText(result.getBorrow_interest_rate());
        tvProjectNameNumHavafull.setText(result.getRepayment_type_value());
        // The money field shows a fixed label, not a value from result.
        tvProjectMoneyNumHavafull.setText("已投满");

        tvExpectRateDesHavafull.setText(result.getInterest_rate_title());
        tvProjectNameHavafull.setText(result.getRepayment_type_title());
        tvProjectMoneyHavafull.setText(result.getLeave_title());
        tvProgressJinduHavafull.setText(result.getBorrow_money_title());
        // The int cast drops any fractional part, so a progress of 99.6 shows as 99.
        progressBarHavafull.setProgress((int) result.getProgress());
        tvTagHavafull.setText(result.getThird_proof());
        List<DirectInvestDetailsScrollDataListCallBackResult> mPageData = result.getRecords();
        // Replaces the adapter's list with the records delivered with the details.
        adapter.setList(mPageData);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; unbinding a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
