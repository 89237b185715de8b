/*
 * Shows four loan details of one project, taken from the tinvest/introduce reply. The project id
 * is read from preferences, and the request runs once in onCreateView when the device is
 * connected. The listener stores the reply in loanData and fills the four text views from its
 * borrow_use list. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.torvatro.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.DirectInvestDetailsScrollDataCallBackResult;
import com.torvatro.entity.HttpResult;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.util.SharedPreferencesUtils;

/**
 * 直投详情 借款信息
 *
 */

public class ProjectLoanFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read in onCreateView with an empty default, so with no stored value the request carries an
     * empty id.
     */
    private String project_id = "";

    private SubscriberOnNextListener getScrollData;//滚动栏内容
    DirectInvestDetailsScrollDataCallBackResult loanData;


    @BindView(R.id.tv_project_loan_total)
    TextView tvProjectLoanTotal;
    @BindView(R.id.tv_project_loan_benqi)
    TextView tvProjectLoanBenqi;
    @BindView(R.id.tv_project_loan_qixian)
    TextView tvProjectLoanQixian;
    @BindView(R.id.tv_project_loan_from)
    TextView tvProjectLoanFrom;

    private Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreateView(Bundle bundle) {
        super.onCreateView(bundle);
        setContentView(this, R.layout.layout_project_loan);
        unbinder = ButterKnife.bind(this, getContentView());

        //获取直投id
        project_id = (String) SharedPreferencesUtils.getParam(getActivity(),"project_id","");


        // Each reply overwrites loanData and immediately refreshes all four text views.
        getScrollData = new SubscriberOnNextListener<DirectInvestDetailsScrollDataCallBackResult>() {
            @Override
            public void onNext(DirectInvestDetailsScrollDataCallBackResult dataCallBackResult) {
                loanData = dataCallBackResult;
                initData();

            }

            @Override
            public void onError(String error) {
                // Errors only show a toast, and the text views keep their layout contents.
                showToast(error);
            }
        };
        if (Util.isNetworkConnected(getActivity())) {
            getScrollData(false);
        }
    }

    /**
     * Reads borrow_use by fixed position: entries 0 to 3 fill the total, benqi, qixian and from
     * views in that order. The list must hold at least four entries, since with three get(3)
     * throws IndexOutOfBoundsException. There is no check that the views are still bound, and
     * after onDestroyView these fields are null.
     */
    private void initData() {
        tvProjectLoanTotal.setText(loanData.getBorrow_use().get(0).getValue());
        tvProjectLoanBenqi.setText(loanData.getBorrow_use().get(1).getValue());
        tvProjectLoanQixian.setText(loanData.getBorrow_use().get(2).getValue());
        tvProjectLoanFrom.setText(loanData.getBorrow_use().get(3).getValue());
    }


    /*获取滚动栏内容*/
    private void getScrollData(boolean isProgress) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // Sends the same id key to the same endpoint as the measures tab.
        jsonBudle.put("id", project_id);
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<DirectInvestDetailsScrollDataCallBackResult>(getScrollData, getActivity(), isProgress, new TypeToken<HttpResult<DirectInvestDetailsScrollDataCallBackResult>>() {
                }.getType()), "tinvest/introduce", jsonBudle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four text views, so initData must not run after this point.
        unbinder.unbind();
    }
}
