/*
 * Lists transferable debts in a paged pull-to-refresh list and, when a row is tapped, checks login
 * and account state before opening the purchase details. initView inflates and binds the views,
 * registers a broadcast receiver that reloads the list, and builds the adapter and the
 * password-setup listener. fetchData then installs the refresh, load-more and click handlers,
 * builds getDataList and starts the first load. getDataList replaces or extends debtList, which
 * the adapter shows and the click handler indexes by position; onDestroy cancels the last request
 * and unregisters the receiver.
 */
package com.torvatro.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.AddBankCardHFActivity;
import com.torvatro.activity.HFUrlActivity;
import com.torvatro.activity.LoginActivity;
import com.torvatro.activity.OpenDepositoryInBankLaterActivity;
import com.torvatro.activity.TransferDebtDetailsActivity;
import com.torvatro.adapter.ProjectZhaiQuanZhuanRangTzAdapter;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.TransferDebtCallBackResult;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.zf.iosdialog.widget.AlertDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

//债权转让列表页
public class TransferDebtFragment extends InvestBaseFragment {

    @BindView(R.id.lv_invest_list)
    ListView lvInvestList;
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout homeRefreshLayout;
    private Unbinder unbinder;
    ProjectZhaiQuanZhuanRangTzAdapter adapter;
    /**
     * getDataList handles list replies and changePass handles the trade-password setup reply; each
     * must be assigned before the request that uses it is sent.
     */
    private SubscriberOnNextListener getDataList, changePass;
    /**
     * Holds only the most recent list request, which is the one onDestroy unsubscribes.
     */
    private Subscriber<String> subscriberGetDataList;
    int page = 1;
    int pageSize = 10;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    Context context;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Backs both the adapter and the click handler, so a row's position must equal its index here;
     * every change ends with adapter.setList(debtList) or an adapter clear to keep them aligned.
     */
    List<TransferDebtCallBackResult> debtList = new ArrayList<>();
    boolean refreshing = true;
    /**
     * Refreshed from MyApplication on each tap. Values 0, 1, 2 and 3 lead to different screens,
     * while -1 or any other value makes a tap do nothing once the earlier checks pass.
     */
    int hfBankStatus = -1;//银行状态

    User loginUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = getActivity();
        loginUser = MyApplication.getInstance().getLogin();


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(this, R.layout.fragment_qiyezhitou);
        // unbinder is kept for onDestroyView; binding follows setContentView because it reads
        // getContentView.
        unbinder = ButterKnife.bind(this, getContentView());

        /*二次债权转让购买完成刷新列表*/

        IntentFilter intentFilter = new IntentFilter("second_zhaiquan_refresh");
        // Registered when the view is built but unregistered only in onDestroy, so the receiver
        // checks homeRefreshLayout for null to cover the time after onDestroyView.
        getActivity().registerReceiver(refreshReceiver, intentFilter);

        adapter = new ProjectZhaiQuanZhuanRangTzAdapter(getActivity());
        lvInvestList.setAdapter(adapter);


        changePass = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean hengFengBean) {
                Intent intent = new Intent(context, HFUrlActivity.class);
                // putExtra accepts the bean only because HengFengBean is Serializable or
                // Parcelable.
                intent.putExtra("bean", hengFengBean);
                startActivity(intent);
            }

            @Override
            public void onError(String errorMessasge) {
                showToast(errorMessasge);
            }
        };
    }

    @Override
    public void fetchData() {

        // Listeners are installed here rather than in initView, so nothing loads until fetchData
        // runs.
        homeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(context)) {
                    layoutError.setVisibility(View.GONE);
                    // Resetting page and setting refreshing makes getDataList replace debtList.
                    // finishRefresh runs straight after sending, so the indicator closes before
                    // the reply arrives.
                    page = 1;
                    refreshing = true;
                    requestDebtList(false);
                    homeRefreshLayout.finishRefresh();
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    homeRefreshLayout.finishRefresh();
                }
            }
        });
        homeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                if (Util.isNetworkConnected(context)) {
                    layoutError.setVisibility(View.GONE);
                    // page is left alone because onNext already advanced it past the last loaded
                    // page.
                    refreshing = false;
                    requestDebtList(false);
                    homeRefreshLayout.finishLoadmore();
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    homeRefreshLayout.finishLoadmore();
                }
            }
        });

        getDataList = new SubscriberOnNextListener<List<TransferDebtCallBackResult>>() {
            @Override
            public void onNext(List<TransferDebtCallBackResult> debtCallBackResults) {

                if (refreshing) {

                    debtList.clear();
                    adapter.clearList();
                    // A null reply counts as empty, and the reply list itself becomes debtList, so
                    // later load-more calls append to it.
                    debtList = debtCallBackResults != null ? debtCallBackResults : new ArrayList<TransferDebtCallBackResult>();

                    if (debtList != null && debtList.size() > 0) {

                        layoutError.setVisibility(View.GONE);
                        adapter.setList(debtList);

                    } else {

                        // An empty first page shows the empty-state image and text with the retry
                        // button hidden.
                        layoutError.setVisibility(View.VISIBLE);
                        ivNoDataImg.setImageResource(R.drawable.no_one_icon_v4);
                        tvNoData.setText("空空如也");
                        tvRefreshBtn.setVisibility(View.GONE);
                    }
                } else {
                    layoutError.setVisibility(View.GONE);
                    debtList.addAll(debtCallBackResults);
                    // The whole accumulated list is set again so adapter positions keep matching
                    // debtList indexes.
                    adapter.setList(debtList);
                }
                // The test uses the accumulated list, not the reply. With 10 rows loaded from page
                // 1, page becomes 2; if page 2 then returns nothing, page still moves to 3.
                if (debtList.size() > 0) {
                    page++;
                }
                homeRefreshLayout.finishRefresh();
                homeRefreshLayout.finishLoadmore();
            }


            @Override
            public void onError(String errorMessasge) {

                homeRefreshLayout.finishRefresh();
                homeRefreshLayout.finishLoadmore();

                showToast(errorMessasge);
                // The error state shows the retry button, whose onClick sends the current page
                // again.
                layoutError.setVisibility(View.VISIBLE);
                ivNoDataImg.setImageResource(R.drawable.no_data_icon_v4);
                tvNoData.setText("获取数据错误请重试");
                tvRefreshBtn.setVisibility(View.VISIBLE);
            }
        };

        // Runs after getDataList is assigned, because the refresh listener calls requestDebtList,
        // which passes getDataList to its subscriber.
        homeRefreshLayout.autoRefresh();

        lvInvestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Checks run in order: login, already transferred (borrow_status "1"), own debt,
                // then bank account state; the first match decides the action.
                hfBankStatus = MyApplication.getInstance().getHave_hfbank();

                if (!MyApplication.getInstance().isLogin()) {

                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));

                } else if (debtList.get(position).getBorrow_status().equals("1")) {
                    showToast("债权已转让，请浏览其他标");

                } else if (Integer.parseInt(debtList.get(position).getUid()) == Integer.parseInt(MyApplication.getInstance().getUserId_2())) {

                    showToast("不能购买自己的债权");

                } else if (hfBankStatus == 0) {

                    getActivity().startActivity(new Intent(getActivity(), OpenDepositoryInBankLaterActivity.class));

                } else if (hfBankStatus == 2) {

                    getActivity().startActivity(new Intent(getActivity(), AddBankCardHFActivity.class));

                } else if (hfBankStatus == 3) {

                    // Status 3 means no trade password, so changeHfPass offers to set one and
                    // sends "3" as its type.
                    changeHfPass("3");

                } else if (hfBankStatus == 1) {

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TransferDebtDetailsActivity.class);
                    // Only status 1 reaches the details screen, which receives the debt's
                    // change_id.
                    intent.putExtra("change_id", debtList.get(position).getChange_id());
                    startActivity(intent);

                }
            }

        });


        tvRefreshBtn.setOnClickListener(this);
    }

    /**
     * Shows a confirm dialog. Only the positive button sends the type to member/payword_new;
     * changePass then opens HFUrlActivity with the returned bean or toasts the error. The negative
     * handler has no code of its own.
     */
    public void changeHfPass(final String type) {

        new AlertDialog(context).builder().setTitle("温馨提示")
                .setMsg("您还没有设置交易密码，是否设置?")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JsonBuilder jsonBuilder2 = MyApplication.getInstance().getJsonBudle();
                jsonBuilder2.put("type", type);
                ProgressSubscriber<HengFengBean> changeSubscriber = new ProgressSubscriber<HengFengBean>(
                        changePass, context, new TypeToken<HttpResult<HengFengBean>>() {
                }.getType());
                HttpMethods.getInstance().returnStringText(changeSubscriber, "member/payword_new", jsonBuilder2);
            }
        }).show();
    }


    void requestDebtList(boolean isProgress) {
        // Sends page and pagesize to debt/home_lists. The reply is parsed as an HttpResult around
        // a TransferDebtCallBackResult list and handed to getDataList. Each call replaces
        // subscriberGetDataList, so only the newest request can be cancelled.
        JsonBuilder debtListBud = MyApplication.getInstance().getJsonBudle();
        debtListBud.put("page", page);
        debtListBud.put("pagesize", pageSize);
        Type type = new TypeToken<HttpResult<List<TransferDebtCallBackResult>>>() {
        }.getType();
        subscriberGetDataList = new ProgressSubscriber<String>(getDataList, context, isProgress, type);
        HttpMethods.getInstance().returnStringText(subscriberGetDataList, "debt/home_lists", debtListBud);
    }


    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any non-null intent triggers a full reload from page 1 while the views are bound.
            if (intent != null && homeRefreshLayout != null) {
                homeRefreshLayout.autoRefresh();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Still null when no list request has been sent.
        if (subscriberGetDataList != null) {

            subscriberGetDataList.unsubscribe();
        }

        try {

            getActivity().unregisterReceiver(refreshReceiver);

        } catch (IllegalArgumentException e) {

            // A receiver that was never registered, as when initView did not run, raises this
            // message and is ignored; any other IllegalArgumentException is rethrown.
            if (e.getMessage().contains("Receiver not registered")) {

            } else {
                throw e;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are cleared, which is what the broadcast receiver's
        // null check guards against.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_refresh_btn:
                // Retries with isProgress true and without resetting page or refreshing, so it
                // repeats the request in whatever mode the last pull left.
                requestDebtList(true);
                break;
        }
    }
}
