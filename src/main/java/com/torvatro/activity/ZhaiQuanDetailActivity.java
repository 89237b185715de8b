/*
 * Shows the detail of one claim, fetched by the id passed in the launching intent, with two info
 * lists, a repayment plan and contract links. onCreate sets up the adapters and link styling, then
 * requests debt/debt_detail. The response listener stores the result in detail and calls
 * showDetail, which fills the views. Click handling reads detail, so it depends on that response
 * having arrived.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.HuanKuanListAdapter;
import com.torvatro.adapter.TouZiDetailListAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.HuanKuanJiHuanBean;
import com.torvatro.entity.TouZiDetail;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.telrodex.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ZhaiQuanDetailActivity extends BaseActivity {

    @BindView(R.id.tz_name)
    TextView tzName;
    @BindView(R.id.tz_detail_nhsyl)
    TextView tzDetailNhsyl;
    @BindView(R.id.tz_detail_qx_now)
    TextView tzDetailQxNow;
    @BindView(R.id.tz_detail_qx_all)
    TextView tzDetailQxAll;
    @BindView(R.id.tz_detail_yslx)
    TextView tzDetailYslx;
    @BindView(R.id.tz_detail_listview1)
    MyListView tzDetailListview1;
    @BindView(R.id.tz_detail_listview2)
    MyListView tzDetailListview2;
    @BindView(R.id.tz_detail_listview3)
    MyListView tzDetailListview3;
    @BindView(R.id.tz_detail_hkjh_layout)
    LinearLayout tzDetailHkjhLayout;
    @BindView(R.id.tz_detail_see_all)
    TextView tzDetailSeeAll;
    @BindView(R.id.tz_detail_zrxy)
    TextView tzDetailZrxy;
    @BindView(R.id.tz_detail_tzht)
    TextView tzDetailTzht;
    @BindView(R.id.tz_detail_end_time)
    TextView tzDetailEndTime;

    TouZiDetailListAdapter listAdapter1;
    TouZiDetailListAdapter listAdapter2;
    HuanKuanListAdapter repaymentAdapter;

    SubscriberOnNextListener detailListener;

    /**
     * Last detail received; null until the first response, and read by every click case.
     */
    TouZiDetail detail;
    /**
     * Read from the "id" intent extra and sent as the request's id parameter.
     */
    String borrowId;
    /**
     * Holds the first six repayment rows when the plan is longer than six; it is cleared and
     * refilled on each such showDetail call.
     */
    List<HuanKuanJiHuanBean> cachedRepayments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhai_quan_detail);
        ButterKnife.bind(this);

        borrowId = getIntent().getStringExtra("id");

        // immersionBar is an inherited field; dark status-bar text is turned off for this screen.
        immersionBar.statusBarDarkFont(false).init();

        listAdapter1 = new TouZiDetailListAdapter(this);
        tzDetailListview1.setAdapter(listAdapter1);

        listAdapter2 = new TouZiDetailListAdapter(this);
        tzDetailListview2.setAdapter(listAdapter2);

        repaymentAdapter = new HuanKuanListAdapter(this);
        tzDetailListview3.setAdapter(repaymentAdapter);

        SpannableStringBuilder style = new SpannableStringBuilder(tzDetailZrxy.getText().toString());
        // Colors characters 2 to 5 of the label, since end index 6 is exclusive. The label text
        // must be at least 6 characters long, or setSpan throws IndexOutOfBoundsException.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3b7db4)), 2, 6, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tzDetailZrxy.setText(style);

        SpannableStringBuilder style1 = new SpannableStringBuilder(tzDetailTzht.getText().toString());
        style1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3b7db4)), 2, 6, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tzDetailTzht.setText(style1);

        detailListener = new SubscriberOnNextListener<TouZiDetail>() {
            @Override
            public void onNext(TouZiDetail lDetail) {
                // Stored before showDetail runs, because showDetail reads this.detail when it
                // checks change_status.
                detail = lDetail;
                showDetail(lDetail);
            }

            @Override
            public void onError(String errMsg) {
                showCustomToast(errMsg);
            }
        };

        JsonBuilder jb = MyApplication.getInstance().getJsonBudle();
        jb.put("id", borrowId);
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(detailListener, this,
                new TypeToken<HttpResult<TouZiDetail>>() {
                }.getType()), "debt/debt_detail", jb);
    }


    @OnClick({R.id.tz_detail_see_all, R.id.tz_detail_zrxy, R.id.tz_detail_tzht})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tz_detail_see_all:
                // Replaces the six-row preview with the whole plan and hides the button, since
                // nothing more remains to reveal.
                repaymentAdapter.setList(detail.getRepayment_list());
                tzDetailSeeAll.setVisibility(View.GONE);
                break;
            case R.id.tz_detail_zrxy:
                Intent intent1 = new Intent(this, UrlActivity.class);
                intent1.putExtra("url", detail.getHt_url());
                intent1.putExtra("title", "债权合同");
                startActivity(intent1);
                break;
            case R.id.tz_detail_tzht:
                // ht_status 1 or is_debt 1 opens the contract URL. Status 2 only shows a toast,
                // status 3 opens TzCenterHeTongActivity with id and borrow_id, and any other
                // status does nothing.
                if (detail.getHt_status() == 1 || detail.getIs_debt() == 1) {
                    Intent intent2 = new Intent(this, UrlActivity.class);
                    intent2.putExtra("url", detail.getHt_url());
                    intent2.putExtra("title", "直投合同");
                    startActivity(intent2);
                } else if (detail.getHt_status() == 2) {
                    showCustomToast("合同正在生成中，请稍候查看");
                } else if (detail.getHt_status() == 3) {
                    Intent intent3 = new Intent(this, TzCenterHeTongActivity.class);
                    intent3.putExtra("id", detail.getId());
                    intent3.putExtra("borrow_id", detail.getBorrow_id());
                    startActivity(intent3);
                }
                break;
        }
    }

    void showDetail(TouZiDetail detail) {
        tzName.setText(detail.getBorrow_name());
        tzDetailNhsyl.setText(detail.getBorrow_interest_rate());
        tzDetailQxNow.setText(detail.getLeft_duration());
        tzDetailQxAll.setText("/" + detail.getBorrow_duration());
        tzDetailYslx.setText(detail.getReceive_interest());
        listAdapter1.setList(detail.getModule_1());
        listAdapter2.setList(detail.getModule_2());
        // Example: 10 repayment rows copy rows 0 to 5 into cachedRepayments and show the see-all
        // button. Six or fewer rows, or a null list, go to the adapter as they are, with the
        // button hidden.
        if (detail.getRepayment_list() != null && detail.getRepayment_list().size() > 6) {
            cachedRepayments.clear();
            for (int i = 0; i < 6; i++) {
                cachedRepayments.add(detail.getRepayment_list().get(i));
            }
            tzDetailSeeAll.setVisibility(View.VISIBLE);
            repaymentAdapter.setList(cachedRepayments);
        } else {
            tzDetailSeeAll.setVisibility(View.GONE);
            repaymentAdapter.setList(detail.getRepayment_list());
        }

        // The countdown is hidden when no time is left or when change_status is "1" or "99";
        // otherwise FormatMiss writes it.
        if (detail.getLeft_time() <= 0) {
            tzDetailEndTime.setVisibility(View.GONE);
        } else if (detail.getChange_status().equals("1") || detail.getChange_status().equals("99")) {
            tzDetailEndTime.setVisibility(View.GONE);
        } else {
            tzDetailEndTime.setVisibility(View.VISIBLE);
            FormatMiss(detail.getLeft_time());
        }
        // is_debt 1 shows only the transfer-agreement link, and hides it too when change_status is
        // "1". is_debt 0 shows only the investment contract link, and hides both for status "1".
        // Any other value leaves visibility as the layout or an earlier call set it.
        if (detail.getIs_debt() == 1) {
            tzDetailZrxy.setVisibility(View.VISIBLE);
            tzDetailTzht.setVisibility(View.GONE);
            if (this.detail.getChange_status().equals("1")) {
                tzDetailZrxy.setVisibility(View.GONE);
            }
        } else if (detail.getIs_debt() == 0) {
            tzDetailTzht.setVisibility(View.VISIBLE);
            tzDetailZrxy.setVisibility(View.GONE);
            if (this.detail.getChange_status().equals("1")) {
                tzDetailTzht.setVisibility(View.GONE);
                tzDetailZrxy.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Splits a seconds count into days and hours using second-based units of 60, 3600 and 86400.
     * Example: 90061 s gives day 1 and hour 1 (86400 + 3600 + 61), so the text shows days and
     * hours. Below one day it shows only hours, so 3000 s shows 0 hours.
     */
    public void FormatMiss(long leftSeconds) {
        Integer ss = 1;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = leftSeconds / dd;
        Long hour = (leftSeconds - day * dd) / hh;
        Long minute = (leftSeconds - day * dd - hour * hh) / mi;
        Long second = (leftSeconds - day * dd - hour * hh) - minute * mi;

        if (day > 0) {
            tzDetailEndTime.setText("距转让结束还有" + day + "天" + hour + "小时");
        } else {
            tzDetailEndTime.setText("距转让结束还有" + hour + "小时");
        }
    }
}
