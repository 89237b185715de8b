/*
 * Shows one investment, chosen by the "id" intent extra, and lets the user apply to transfer it.
 * onCreate wires the list adapters and four SubscriberOnNextListener fields, then requests
 * "mtinvest/detail". The detail reply is stored in `detail` and drawn by bindDetail. The click
 * handlers and the apply dialog read `detail`, so they need that request to have succeeded first.
 * The apply button branches on hfBankState, which onResume reads from MyApplication; replies from
 * the authorize and password requests open HFUrlActivity, and a successful return from it reloads
 * the detail without a progress indicator.
 */
package com.torvatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.torvatro.dialog.ShenQingZhaiQuanDialog;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.HuanKuanJiHuanBean;
import com.torvatro.entity.MessageBean;
import com.torvatro.entity.TouZiDetail;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.telrodex.common.AppManager;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.MyListView;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request made here gets its reply through one of the listener fields below, so the endpoint
 * and the callback are set in different places.
 */
public class TouZiDetailActivity extends BaseActivity {

    /**
     * Copied from the "ifShowBt" extra; only decides whether the apply view starts visible.
     */
    boolean showApplyButton = false;
    /**
     * Receives the detail reply, saves it to `detail` and redraws the screen.
     */
    SubscriberOnNextListener detailListener;
    /**
     * Receives the apply reply; on success it broadcasts and closes this screen.
     */
    SubscriberOnNextListener applyListener;
    /**
     * The authorize and password listeners do the same thing, opening HFUrlActivity under
     * initialCode, so onActivityResult handles both returns in one case.
     */
    SubscriberOnNextListener authorizeListener;
    SubscriberOnNextListener passwordListener;
    TouZiDetailListAdapter module1Adapter;
    TouZiDetailListAdapter module2Adapter;
    HuanKuanListAdapter repaymentAdapter;
    /**
     * Sent as "id" on every detail request, including reloads from onActivityResult.
     */
    String detailId;
    /**
     * Null until the first detail reply arrives; the click handlers, showChooseDialog, submit and
     * bindDetail all read it.
     */
    TouZiDetail detail;
    /**
     * Refreshed in every onResume, so a state changed on another screen takes effect when the user
     * returns here.
     */
    int hfBankState;
    /**
     * Created on first use in showChooseDialog and reused afterwards; submit reads the entered
     * values back from it.
     */
    ShenQingZhaiQuanDialog applyDialog;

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
    @BindView(R.id.tz_detail_end_time)
    TextView tzDetailEndTime;
    @BindView(R.id.tz_detail_listview1)
    MyListView tzDetailListview1;
    @BindView(R.id.tz_detail_listview2)
    MyListView tzDetailListview2;
    @BindView(R.id.tz_detail_listview3)
    MyListView tzDetailListview3;
    @BindView(R.id.tz_detail_hkjh_layout)
    LinearLayout tzDetailHkjhLayout;
    @BindView(R.id.tz_detail_zrxy)
    TextView tzDetailZrxy;
    @BindView(R.id.tz_detail_tzht)
    TextView tzDetailTzht;
    @BindView(R.id.tz_detail_see_all)
    TextView tzDetailSeeAll;
    @BindView(R.id.tz_detail_sqzr)
    TextView tzDetailSqzr;

    /**
     * Holds at most the first six repayment entries for the collapsed list; it is cleared before
     * each refill so that reloads do not append to it.
     */
    List<HuanKuanJiHuanBean> previewRepayments = new ArrayList<>();


    /**
     * A compile-time constant, so it can serve as a switch case label in onActivityResult.
     */
    final int initialCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tou_zi_detail);
        ButterKnife.bind(this);
        // With no "ifShowBt" extra the flag is false and the apply view is hidden.
        detailId = getIntent().getStringExtra("id");
        showApplyButton = getIntent().getBooleanExtra("ifShowBt", false);
        if (showApplyButton) {
            tzDetailSqzr.setVisibility(View.VISIBLE);
        } else {
            tzDetailSqzr.setVisibility(View.GONE);
        }

        // Sets light status-bar icons for this screen.
        immersionBar.statusBarDarkFont(false).init();

        module1Adapter = new TouZiDetailListAdapter(this);
        tzDetailListview1.setAdapter(module1Adapter);

        module2Adapter = new TouZiDetailListAdapter(this);
        tzDetailListview2.setAdapter(module2Adapter);

        repaymentAdapter = new HuanKuanListAdapter(this);
        tzDetailListview3.setAdapter(repaymentAdapter);

        // Colors characters 2 to 5 (the end index 6 is exclusive) of each link's layout text;
        // setSpan throws if that text is shorter than six characters.
        SpannableStringBuilder style = new SpannableStringBuilder(tzDetailZrxy.getText().toString());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3b7db4)), 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tzDetailZrxy.setText(style);
        SpannableStringBuilder builder = new SpannableStringBuilder(tzDetailTzht.getText().toString());
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3b7db4)), 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tzDetailTzht.setText(builder);

        //监听投资详情
        detailListener = new SubscriberOnNextListener<TouZiDetail>() {
            @Override
            public void onNext(TouZiDetail tab) {
                // Assigned before bindDetail, because bindDetail reads some flags through this
                // field rather than through its parameter.
                detail = tab;
                bindDetail(tab);
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
        //监听申请结果
        applyListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean tab) {
                showCustomToast(tab.getMessage());
                //申请成功后发送债权列表广播
                Intent intent = new Intent();
                intent.setAction("zhaiquan_list");
                sendBroadcast(intent);

                tzDetailSqzr.setVisibility(View.GONE);
                // Closes this screen through AppManager, so the user returns to the previous
                // screen once the request has been accepted.
                AppManager.getAppManager().finishActivity(TouZiDetailActivity.this);
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
        //监听授权url
        authorizeListener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean tab) {
                Intent intent = new Intent(TouZiDetailActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", tab);
                startActivityForResult(intent, initialCode);
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
        //监听改密url
        passwordListener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean tab) {
                Intent intent = new Intent(TouZiDetailActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", tab);
                startActivityForResult(intent, initialCode);
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };

        getData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on RESULT_OK when the returned intent carries "type" set to true; a cancel
        // or a false flag leaves the current data on screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case initialCode:
                    if (data != null && data.getBooleanExtra("type", false)) {
                        // Passes false so the reload runs without a progress indicator.
                        getData(false);
                    }
                    break;
            }
        }
    }

    /**
     * The showProgress flag goes straight to ProgressSubscriber; the parsed TouZiDetail is
     * delivered to detailListener.
     */
    public void getData(boolean showProgress) {
        // Takes the request builder from MyApplication and adds only the id to it.
        JsonBuilder builder = MyApplication.getInstance().getJsonBudle();
        builder.put("id", detailId);
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber(detailListener, this, showProgress, new TypeToken<HttpResult<TouZiDetail>>() {
                }.getType()), "mtinvest/detail", builder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate so the value is current after the user returns from
        // account or password screens.
        hfBankState = MyApplication.getInstance().getHave_hfbank();
    }

    @OnClick({R.id.tz_detail_see_all, R.id.tz_detail_zrxy, R.id.tz_detail_tzht, R.id.tz_detail_sqzr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tz_detail_see_all:
                // Replaces the six-entry preview with the full list and hides the button, so the
                // list cannot be collapsed again until the next bindDetail.
                repaymentAdapter.setList(detail.getRepayment_list());
                tzDetailSeeAll.setVisibility(View.GONE);
                break;
            case R.id.tz_detail_zrxy:
                Intent intent1 = new Intent(TouZiDetailActivity.this, UrlActivity.class);
                intent1.putExtra("url", detail.getHt_url());
                intent1.putExtra("title", "债权合同");
                startActivity(intent1);
                break;
            case R.id.tz_detail_tzht:
                // Picks the action by contract state. For example, ht_status 1 or is_debt 1 opens
                // the contract URL, 2 only shows a toast, and 3 opens TzCenterHeTongActivity with
                // the ids. Any other value does nothing.
                if (detail.getHt_status() == 1||detail.getIs_debt()==1
                        ) {
                    Intent intent2 = new Intent(TouZiDetailActivity.this, UrlActivity.class);
                    intent2.putExtra("url", detail.getHt_url());
                    intent2.putExtra("title", "直投合同");
                    startActivity(intent2);
                } else if (detail.getHt_status() == 2) {
                    showCustomToast("合同正在生成中，请稍候查看");
                } else if (detail.getHt_status() == 3) {
                    Intent intent3 = new Intent(TouZiDetailActivity.this, TzCenterHeTongActivity.class);
                    intent3.putExtra("id", detail.getId());
                    intent3.putExtra("borrow_id", detail.getBorrow_id());
                    startActivity(intent3);
                }
                break;
            case R.id.tz_detail_sqzr:
                // States 1, 3 and 0 open the transfer dialog, the password prompt and the
                // account-opening screen respectively; any other value ignores the tap.
                if (hfBankState == 1) {
                    showChooseDialog();
                } else if (hfBankState == 3) {
                    changeHfPass("3");
                } else if (hfBankState == 0) {
                    Intent checkIntent = new Intent(this, OpenDepositoryInBankLaterActivity.class);
                    startActivity(checkIntent);
                }
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button sends `type` to "member/payword_new",
     * and its reply reaches passwordListener, which opens HFUrlActivity.
     */
    public void changeHfPass(String type) {
        new AlertDialog(this).builder().setTitle("温馨提示").setMsg("您还没有设置交易密码，是否设置?")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonBuilder builder = MyApplication.getInstance().getJsonBudle();
                builder.put("type", type);

                HttpMethods.getInstance().returnStringText(
                        new ProgressSubscriber(passwordListener, TouZiDetailActivity.this, new TypeToken<HttpResult<HengFengBean>>() {
                        }.getType()), "member/payword_new", builder);
            }
        }).show();
    }

    /**
     * Text fields are set straight from the bean. The repayment list is cut to a preview, the
     * countdown is shown only while time is left, and the two contract links and the repayment
     * block are hidden according to is_debt, borrow_status and change_status.
     */
    void bindDetail(TouZiDetail detail) {
        tzName.setText(detail.getBorrow_name());
        tzDetailNhsyl.setText(detail.getBorrow_interest_rate());
        tzDetailQxNow.setText(detail.getLeft_duration());
        tzDetailQxAll.setText("/" + detail.getBorrow_duration() + "期");
        tzDetailYslx.setText(detail.getReceive_interest());
        module1Adapter.setList(detail.getModule_1());
        module2Adapter.setList(detail.getModule_2());
        // Lists longer than six are cut to a preview; for example, 10 entries show 6 with the
        // see-all button visible. A null list or one with six or fewer entries is shown in full
        // and the button is hidden.
        if (detail.getRepayment_list() != null && detail.getRepayment_list().size() > 6) {
            previewRepayments.clear();
            for (int i = 0; i < 6; i++) {
                previewRepayments.add(detail.getRepayment_list().get(i));
            }
            tzDetailSeeAll.setVisibility(View.VISIBLE);
            repaymentAdapter.setList(previewRepayments);
        } else {
            tzDetailSeeAll.setVisibility(View.GONE);
            repaymentAdapter.setList(detail.getRepayment_list());
        }
        // A zero or negative left_time hides the countdown.
        if (detail.getLeft_time() <= 0) {
            tzDetailEndTime.setVisibility(View.GONE);
        } else {
            tzDetailEndTime.setVisibility(View.VISIBLE);
            FormatMiss(detail.getLeft_time());
        }

        // For a debt item, the transfer-agreement link replaces the contract link, and the
        // agreement link is hidden as well when change_status is "1" or borrow_status is "7".
        if (detail.getIs_debt() == 1) {
            //是债权项目，不显示直投合同
            tzDetailZrxy.setVisibility(View.VISIBLE);
            tzDetailTzht.setVisibility(View.GONE);
            if (this.detail.getChange_status().equals("1") || this.detail.getBorrow_status().equals("7")) {
                tzDetailZrxy.setVisibility(View.GONE);
            }
        } else if (detail.getIs_debt() == 0) {
            //不是债权项目，不显示债权合同
            tzDetailTzht.setVisibility(View.VISIBLE);
            tzDetailZrxy.setVisibility(View.GONE);
            if (detail.getBorrow_status().equals("4") || detail.getBorrow_status().equals("2")) {
                tzDetailHkjhLayout.setVisibility(View.GONE);
                tzDetailTzht.setVisibility(View.GONE);
                tzDetailZrxy.setVisibility(View.GONE);
            } else if (detail.getBorrow_status().equals("7")) {
                tzDetailTzht.setVisibility(View.GONE);
            }
            if (this.detail.getChange_status().equals("1")) {
                tzDetailTzht.setVisibility(View.GONE);
                tzDetailZrxy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Treats miss as seconds and splits it into days and hours. For example, 90000 gives 1 day
     * (86400) and 1 hour (the 3600 left over). With no whole day, a zero hour count is shown as 1
     * hour, so 1800 seconds displays one hour.
     */
    public void FormatMiss(long miss) {
        long day = 0, hour = 0, min = 0, sec = 0;
        Integer minute = 60;
        Integer hour2 = 60 * 60;
        Integer day2 = 60 * 60 * 24;
        day = miss / day2;
        hour = (miss - day * day2) / hour2;
        min = (miss - day * day2 - hour * hour2) / minute;
        sec = (miss - day * day2 - hour * hour2) - min * minute;
        if (day > 0) {
            tzDetailEndTime.setText("距债转结束还有" + day + "天" + hour + "小时");
        } else {
            if (hour == 0) {
                tzDetailEndTime.setText("距债转结束还有" + "1小时");
            } else {
                tzDetailEndTime.setText("距债转结束还有" + hour + "小时");
            }
        }
    }

    /**
     * Builds the dialog only once, anchored to the bottom center, cancelable by an outside touch
     * and animated. Data and the click listener are set again on every call, after show, so each
     * opening reflects the current `detail`.
     */
    private void showChooseDialog() {
        if (applyDialog == null) {
            applyDialog = new ShenQingZhaiQuanDialog(this, R.style.popup_dialog_style);
            Window dialogWindow = applyDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialogWindow.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE),null,null);
            applyDialog.setCanceledOnTouchOutside(true);
            dialogWindow.setWindowAnimations(R.style.ContactAnimationPreview);
            applyDialog.show();
        } else {
            applyDialog.show();
        }
        applyDialog.setdata(detail);
        applyDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.image_colse:
                        applyDialog.dismiss();
                        break;
                    case R.id.bt_save:
                        applyDialog.dismiss();
                        // An empty fee, or one that is not above zero, goes straight to submit. A
                        // positive fee first requires pay_checkauthor to be nonzero; otherwise the
                        // user is offered checkAuthorize.
                        if (StringUtils.isEmpty(applyDialog.getShouXuFei()) ||
                                !(Double.parseDouble(applyDialog.getShouXuFei()) > 0)) {
                            submit();
                        } else {
                            // 手续费大于0时需先完成付费授权
                            if (detail.getHfbank_status().getPay_checkauthor() == 0) {
                                new AlertDialog(TouZiDetailActivity.this).builder()
                                        .setTitle("温馨提示").setMsg("请先设置授权")
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).setPositiveButton("授权", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        checkAuthorize();
                                    }
                                }).show();
                            } else {
                                submit();
                            }
                        }
                        break;
                    case R.id.image_wenhao:
                        // Opens the rules page only when MyApplication has a URL bean with a
                        // non-empty debt_url; otherwise the tap does nothing.
                        if (MyApplication.getInstance().getUrlBean() != null
                                && !StringUtils.isEmpty(MyApplication.getInstance().getUrlBean().getDebt_url())) {
                            Intent intent = new Intent(TouZiDetailActivity.this, UrlActivity.class);
                            intent.putExtra("url", MyApplication.getInstance().getUrlBean().getDebt_url());
                            intent.putExtra("title", "债权转让规则");
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The request is sent from the negative-slot button labeled "是"; the positive-slot button does
     * nothing. The transfer amount, price and fee are read from applyDialog, so it must still
     * exist when the user confirms.
     */
    private void submit() {
        new AlertDialog(TouZiDetailActivity.this).builder().setTitle("温馨提示").setMsg("是否确认申请此债权？")
                .setNegativeButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsonBuilder builder = MyApplication.getInstance().getJsonBudle();
                        builder.put("investor_id", detail.getId());
                        builder.put("change_account_all", applyDialog.getZrje());
                        builder.put("account", applyDialog.getZrjg());
                        builder.put("from_type", "3");
                        builder.put("fee_price", applyDialog.getShouXuFei());
                        HttpMethods.getInstance().returnStringText(
                                new ProgressSubscriber(applyListener, TouZiDetailActivity.this, new TypeToken<HttpResult<MessageBean>>() {
                                }.getType()), "debt/member_apply", builder);
                    }
                }).setPositiveButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Requests "Authorize/audit" with type "pay" and empty amount and time fields. The reply goes
     * to authorizeListener, which opens HFUrlActivity; a successful return then reloads the
     * detail.
     */
    public void checkAuthorize() {
        JsonBuilder builder = MyApplication.getInstance().getJsonBudle();
        builder.put("type", "pay");
        builder.put("author_money", "");
        builder.put("start_time", "");
        builder.put("end_time", "");
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber(authorizeListener, this, new TypeToken<HttpResult<HengFengBean>>() {
                }.getType()), "Authorize/audit", builder);

    }

}
