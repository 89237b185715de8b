/*
 * Lists the lending records of one project and loads more pages on demand. onCreateView binds the
 * views, reads the project id from preferences, creates the response listener and requests the
 * first page. Each load-more gesture requests the page after the last non-empty one. Replies are
 * always appended to recordAdapter, and page advances only when a reply has items, so after an
 * empty reply the next request asks for the same page again.
 */
package com.torvatro.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.torvatro.entity.DirectInvestDetailsScrollDataListCallBackResult;
import com.torvatro.entity.HttpResult;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.util.SharedPreferencesUtils;

import java.util.List;

/**
 * 直投详情 出借记录
 *
 */

public class ProjectInvestRecordFragment extends BaseFragment implements View.OnClickListener {

    DirectInvestDetailsNewActivity investActivity;

    private String project_id = "";

    private SubscriberOnNextListener getScrollDataList;//出借记录内容
    /**
     * Next page to request; it starts at 1 and grows by one for each non-empty reply.
     */
    int page = 1;
    boolean isRefresh = true;
    ProjectRecordListTzAdapter recordAdapter;

    @BindView(R.id.order_listview)
    ListView orderListview;
    @BindView(R.id.layout_order_list)
    LinearLayout layoutOrderList;
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout homeRefreshLayout;

    private Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires DirectInvestDetailsNewActivity as host; any other activity throws
        // ClassCastException.
        investActivity = (DirectInvestDetailsNewActivity) getActivity();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreateView(Bundle bundle) {
        super.onCreateView(bundle);
        setContentView(this, R.layout.layout_project_invest_records);
        unbinder = ButterKnife.bind(this, getContentView());

        recordAdapter = new ProjectRecordListTzAdapter(getActivity());
        orderListview.setAdapter(recordAdapter);
        //获取直投id
        project_id = (String) SharedPreferencesUtils.getParam(getActivity(),"project_id","");


        getScrollDataList = new SubscriberOnNextListener<List<DirectInvestDetailsScrollDataListCallBackResult>> () {
            @Override
            public void onNext(List<DirectInvestDetailsScrollDataListCallBackResult> dataListCallBackResult) {
                // Trace: the first call sends page 1 and gets 150 rows, so page becomes 2. A
                // load-more then sends page 2; if that comes back empty, page stays at 2.
                if (dataListCallBackResult.size() > 0) {
                    page++;
                }
                // Every reply is appended, and nothing in this class clears the adapter or resets
                // page.
                recordAdapter.addList(dataListCallBackResult);
                // Success and error both end the load-more animation, so the gesture can be
                // repeated.
                homeRefreshLayout.finishLoadmore();

            }

            @Override
            public void onError(String error) {
                showToast(error);
                homeRefreshLayout.finishLoadmore();
            }
        };
        homeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(getActivity())) {
                    isRefresh = false;
                    getScrollData(false);
                } else {
                    // Offline, the animation ends at once and no request is sent.
                    refreshlayout.finishLoadmore();
                }
            }
        });

        // The first page loads only when connected; offline, the list stays empty until a
        // load-more gesture succeeds.
        if (Util.isNetworkConnected(getActivity())) {
            getScrollData(false);
        }
    }


    /*获取出借记录*/
    private void getScrollData(boolean isProgress) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("borrow_id", project_id);
        jsonBudle.put("page", page);
        // Asks for up to 200 rows per page and keys the project as borrow_id, unlike the id key
        // used by the introduce requests.
        jsonBudle.put("limit", 200);
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<List<DirectInvestDetailsScrollDataListCallBackResult>>(getScrollDataList, getActivity(), isProgress, new TypeToken<HttpResult<List<DirectInvestDetailsScrollDataListCallBackResult>>>() {
                }.getType()), "tinvest/interest_logs", jsonBudle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
