/*
 * Shows one project's borrow_risk text, fetched once when the view is built. The project id is
 * read from shared preferences under project_id, and the getScrollData method sends it to
 * tinvest/introduce. The reply reaches the getScrollData listener field, which stores it in
 * measuresData and writes it into tvMeasures through initData. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.torvatro.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
 * 直投详情 控制措施
 *
 */

public class ProjectControlMeasuresFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read in onCreateView with an empty default, so with nothing stored the request carries an
     * empty id.
     */
    private String project_id = "";

    private SubscriberOnNextListener getScrollData;//滚动栏内容
    DirectInvestDetailsScrollDataCallBackResult measuresData;

    @BindView(R.id.tv_measures)
    TextView tvMeasures;
    @BindView(R.id.home_refreshLayout)
    LinearLayout homeRefreshLayout;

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
        setContentView(this, R.layout.layout_project_control_measure);
        // This Unbinder is paired with the unbind call in onDestroyView, one per view creation.
        unbinder = ButterKnife.bind(this, getContentView());

        //获取直投id
        project_id = (String) SharedPreferencesUtils.getParam(getActivity(),"project_id","");


        // A reply may arrive after the view is gone; initData checks for that.
        getScrollData = new SubscriberOnNextListener<DirectInvestDetailsScrollDataCallBackResult>() {
            @Override
            public void onNext(DirectInvestDetailsScrollDataCallBackResult dataCallBackResult) {
                measuresData = dataCallBackResult;
                initData();

            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        };
        // Offline, no request is made and there is no retry, so the text view keeps its layout
        // contents.
        if (Util.isNetworkConnected(getActivity())) {
            getScrollData(false);
        }
    }

    private void initData() {
        // After onDestroyView unbinds, tvMeasures is null, so a late reply is dropped instead of
        // throwing.
        if (tvMeasures == null) {
            return;
        }
        tvMeasures.setText(measuresData.getBorrow_risk());
    }


    /*获取滚动栏内容*/
    private void getScrollData(boolean isProgress) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // The loan tab uses the same endpoint and id key, and each tab sends its own request.
        jsonBudle.put("id", project_id);
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<DirectInvestDetailsScrollDataCallBackResult>(getScrollData, getActivity(), isProgress, new TypeToken<HttpResult<DirectInvestDetailsScrollDataCallBackResult>>() {
                }.getType()), "tinvest/introduce", jsonBudle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the check in initData relies on.
        unbinder.unbind();
    }
}
