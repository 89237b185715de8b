/*
 * Shows one debt-transfer offer, identified by the "change_id" extra, and lets the user choose an
 * amount and buy it. onCreate and onResume both fetch the offer through getData. The
 * getDetailsData listener stores the reply in details and calls initData, which fills the views,
 * caches the purchase limits in string fields and wires the ruler and the amount field together.
 * Every amount change goes through calculationIncome for the expected interest and
 * calculatedAmount for payAmount. enter_buy checks the amount against the cached limits, then
 * either starts the authorization flow, whose result comes back through onActivityResult and
 * triggers a refetch, or confirms and posts the purchase.
 */
package com.torvatro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.dialog.ShouQuanDialog;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.entity.TransferDebtDetailsCallBackResult;
import com.torvatro.entity.UrlBean;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.torvatro.view.rulerview.RulerView;
import com.telrodex.util.StringUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;

//债权转让详情
public class TransferDebtDetailsActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.cb_show_context)
    CheckBox cbShowContext;
    @BindView(R.id.show_context)
    TextView showContext;
    @BindView(R.id.layout_xieyi)
    RelativeLayout layoutXieyi;
    @BindView(R.id.tv_expect_rate_num_debt)
    TextView tvExpectRateNumDebt;
    @BindView(R.id.tv_project_money_num_debt)
    TextView tvProjectMoneyNumDebt;
    @BindView(R.id.tv_project_name_num_debt)
    TextView tvProjectNameNumDebt;
    @BindView(R.id.tv_unit_time)
    TextView tvUnitTime;
    @BindView(R.id.tv_project_money_debt)
    TextView tvProjectMoneyDebt;
    @BindView(R.id.tv_project_name_debt)
    TextView tvProjectNameDebt;
    @BindView(R.id.tv_expect_rate_des_debt)
    TextView tvExpectRateDesDebt;
    @BindView(R.id.layout_scroll)
    ScrollView layoutScroll;
    @BindView(R.id.progress_bar_debt)
    ProgressBar progressBarDebt;
    @BindView(R.id.tv_progress_jindu_debt)
    TextView tvProgressJinduDebt;
    @BindView(R.id.tv_chongzhi_btn)
    TextView tvChongzhiBtn;
    @BindView(R.id.rv_view)
    RulerView rvView;
    @BindView(R.id.tv_bug_num)
    EditText tvBugNum;
    @BindView(R.id.tv_shouyi)
    TextView tvShouyi;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_all_account_havafull)
    TextView tvAllAccountHavafull;
    @BindView(R.id.tv_account_yue)
    TextView tvAccountYue;
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    @BindView(R.id.layout_pay)
    RelativeLayout layoutPay;
    @BindView(R.id.enter_buy)
    Button enterBuy;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.layout_base)
    LinearLayout layoutBase;
    @BindView(R.id.layout_details)
    FrameLayout layoutDetails;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.iv_yy)
    ImageView ivYy;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.layout_rl_base)
    RelativeLayout layoutRlBase;


    /**
     * Read from the launching intent in onCreate and sent with both the detail request and the
     * purchase request.
     */
    String changeId = "";
    /**
     * Written only by calculatedAmount and sent as "account" by PayRequest, so it reflects the
     * last amount that was typed or scrolled.
     */
    double payAmount;
    User user;
    /**
     * These four strings stay empty until the first detail reply reaches initData; enter_buy
     * parses them as BigDecimal, so it depends on a completed load.
     */
    String accountMoney = "";
    String minPurchase = "";
    String surplusCapital = "";
    String sellCalculate = "";
    TransferDebtDetailsCallBackResult details;
    /**
     * Lower bound of the ruler; the upper bound and step come from the detail reply.
     */
    final int initialValue = 0;//初始值
    /**
     * Each of these three listeners is built in onCreate before any request is sent, because
     * getData, shouquan and PayRequest pass them to ProgressSubscriber.
     */
    private SubscriberOnNextListener getDetailsData;
    private SubscriberOnNextListener paySuccessData;
    private SubscriberOnNextListener authorize;

    BigDecimal rateValue;
    String dslxRate = "";
    ShouQuanDialog authorizeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferdebt_details);
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true, 0.0f).init();
        // user is assigned only for a logged-in session at creation time.
        if (MyApplication.getInstance().isLogin()) {
            user = MyApplication.getInstance().getLogin();
        }
        changeId = getIntent().getStringExtra("change_id");

        // Builds a styled copy of the agreement text from the layout so that part of it can act as
        // a link.
        SpannableStringBuilder style = new SpannableStringBuilder(showContext.getText()
                .toString());
        // Colours the characters from index 6 up to but not including 13; the clickable span below
        // covers the same range.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3b7db4)), 6,
                13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the spanned range opens UrlActivity with the tss URL from the application's
        // UrlBean.
        style.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                UrlBean urlBean = MyApplication.getInstance().getUrlBean();
                Intent intent = new Intent();
                intent.setClass(TransferDebtDetailsActivity.this, UrlActivity.class);
                intent.putExtra("url", urlBean.getTss());
                intent.putExtra("title", "风险提示书");
                startActivity(intent);
            }

            // Leaving this empty stops ClickableSpan from applying its default link colour and
            // underline, so only the colour span above shows.
            @Override
            public void updateDrawState(TextPaint ds) {

            }

        }, 6, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, touches on the TextView would not be routed to the
        // ClickableSpan.
        showContext.setMovementMethod(LinkMovementMethod.getInstance());
        showContext.setText(style);

        // On success this stores the reply and swaps the error layout for the content; on failure
        // it shows the message and the no-data state.
        getDetailsData = new SubscriberOnNextListener<TransferDebtDetailsCallBackResult>() {
            @Override
            public void onNext(TransferDebtDetailsCallBackResult callBackResult) {
                details = callBackResult;
                layoutError.setVisibility(View.GONE);
                layoutRlBase.setVisibility(View.VISIBLE);
                initData();
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
                layoutRlBase.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                ivNoDataImg.setImageResource(R.drawable.no_data_icon_v4);
                tvNoData.setText("获取数据错误请重试");
            }
        };


        // After a successful purchase this opens the success screen, broadcasts
        // "second_zhaiquan_refresh" so other listeners can reload, and closes this screen.
        paySuccessData = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean callBackResult) {
                //跳转到支付成功界面
                Intent intent = new Intent();
                intent.setClass(TransferDebtDetailsActivity.this, DirectInvestPaySuccessActivity.class);
                intent.putExtra("borrow_title", details.getBorrow_name());
                startActivity(intent);
                Intent intent2 = new Intent();
                intent2.setAction("second_zhaiquan_refresh");
                sendBroadcast(intent2);
                finish();
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };

        // The reply bean is handed to HFUrlActivity with request code 0, which onActivityResult
        // handles.
        authorize = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean callBackResult) {
                Intent intent = new Intent(TransferDebtDetailsActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", callBackResult);
                startActivityForResult(intent, 0);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };


        // onResume runs right after onCreate and repeats this check and fetch.
        if (Util.isNetworkConnected(TransferDebtDetailsActivity.this)) {
            getData(true);
            layoutError.setVisibility(View.GONE);
            layoutRlBase.setVisibility(View.VISIBLE);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            layoutRlBase.setVisibility(View.GONE);
        }

    }

    /**
     * Computes amount × rate / 100 and shows it with two decimals, for example "1000" at rate
     * "8.5" gives 1000 × 0.085 = 85.00. Dividing by 100 always gives a terminating decimal, so the
     * unscaled BigDecimal.divide does not throw. number must be a parseable decimal string.
     */
    private void calculationIncome(String number) {
        rateValue = new BigDecimal(details.getDslx_rate());
        BigDecimal numbers = new BigDecimal(number);
        BigDecimal total = new BigDecimal("100");
        double result = numbers.multiply(rateValue.divide(total)).doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        tvShouyi.setText("" + decimalFormat.format(result));
    }

    /**
     * Runs after every successful detail reply. It fills the labels, caches the limits used by
     * enter_buy, and configures the ruler and amount field.
     */
    private void initData() {
        tvTopTittle.setText(details.getBorrow_name());
        tvExpectRateDesDebt.setText(details.getString_earnings());
        tvProjectNameDebt.setText(details.getString_project_deadline());
        tvProjectMoneyDebt.setText(details.getString_project_canbuy());
        tvExpectRateNumDebt.setText(details.getBorrow_interest_rate());
        tvProjectNameNumDebt.setText(details.getSurplus_day());
        tvUnitTime.setText(details.getDayormonth());
        tvProjectMoneyNumDebt.setText(details.getSurplus_captital_title());
        tvAllAccountHavafull.setText("元" + "/" + details.getChange_all_title());
        //设置进度
        progressBarDebt.setProgress((int) details.getProgress());
        String baifenbiData = String.valueOf(details.getProgress());
        // Keeps the text before the decimal point, so 45.6 becomes "45.6" and then "45%"
        // (truncated, not rounded).
        tvProgressJinduDebt.setText(baifenbiData.substring(0, baifenbiData.indexOf(".")) + "%");
        //输入框
        tvBugNum.setText(details.getDefault_money());
        calculationIncome(details.getDefault_money());
        //账户余额
        tvAccountYue.setText(details.getAccount_money());

        accountMoney = details.getAccount_money();
        minPurchase = details.getPer_transfer();
        surplusCapital = details.getSurplus_captital();
        sellCalculate = details.getSell_calculate();
        dslxRate = details.getDslx_rate();
        rvView.setMinValue(initialValue);
        //传入最大值，步长，当前值
        rvView.setMaxValue(Integer.parseInt(details.getDefault_money()));
        rvView.setScaleBaseValue(Integer.parseInt(details.getPer_transfer()));
        rvView.setCurrentValue(Integer.parseInt(details.getDefault_money()));
        rvView.setScrollingListener(new RulerView.OnRulerViewScrollListener() {
            @Override
            public void onScrollingStarted(RulerView rulerView) {

            }

            @Override
            public void onChanged(RulerView rulerView, Object oldValue, Object newValue) {
                // Setting tvBugNum also fires the text watcher below, which updates the ruler
                // position and the expected income.
                tvBugNum.setText(String.valueOf(newValue));
                tvPayNum.setText(String.valueOf(newValue));
                calculatedAmount();//计算应该支付的金额时时刷新

            }

            @Override
            public void onScrollingFinished(RulerView rulerView) {

            }
        });
        tvBugNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the ruler, the income and the pay label in step with typed input. An empty
                // field only blanks the pay label.
                if (!StringUtils.isEmpty(tvBugNum.getText().toString())) {
                    rvView.setCurrentValue(Integer.parseInt(tvBugNum.getText().toString()));
                    calculationIncome(tvBugNum.getText().toString());
                    tvPayNum.setText(tvBugNum.getText().toString());
                    calculatedAmount();//计算应该支付的金额时时刷新
                } else {
                    tvPayNum.setText(" ");
                }


            }
        });
        calculatedAmount();
    }


    /**
     * Posts change_id to "debt/member_detail". The TypeToken keeps the generic type so that the
     * reply is parsed as HttpResult<TransferDebtDetailsCallBackResult>, and flag is passed through
     * to ProgressSubscriber.
     */
    private void getData(boolean flag) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("change_id", changeId);
        Type type = new TypeToken<HttpResult<TransferDebtDetailsCallBackResult>>() {
        }.getType();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(getDetailsData, this, flag, type), "debt/member_detail", jsonBudle);
    }


    @OnClick({R.id.tv_refresh_btn, R.id.tv_chongzhi_btn, R.id.iv_edit, R.id.enter_buy, R.id.layout_details, R.id.btn_back, R.id.btn_share})
    public void onViewClicked(View view) {
        // The click branches run only when Util.isFastDoubleClick() returns true.
        if (Util.isFastDoubleClick()) {
            switch (view.getId()) {
                // Tapping the details area moves focus off the amount field, hides its cursor and
                // closes the soft keyboard.
                case R.id.layout_details:
                    tvBugNum.clearFocus();
                    layoutDetails.requestFocus();
                    layoutDetails.setFocusable(true);
                    layoutDetails.setFocusableInTouchMode(true);
                    tvBugNum.setCursorVisible(false);
                    InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm3.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    break;
                case R.id.enter_buy:
                    //判断是否是有效值
                    String bugNum = tvBugNum.getText().toString();

                    String payNum = tvPayNum.getText().toString();
                    // The checks run in order: balance, per-transfer minimum, remaining capital,
                    // then a whole multiple of the minimum. The first one that fails shows its
                    // toast and stops the purchase.
                    if (bugNum != null && !"".equals(bugNum)) {
                        BigDecimal accountMoneyF = new BigDecimal("" + accountMoney);
                        BigDecimal bugNumbers = new BigDecimal(bugNum);
                        BigDecimal minPerNumber = new BigDecimal(minPurchase);
                        BigDecimal surplusMoney = new BigDecimal(surplusCapital);
                        if (bugNumbers.doubleValue() > accountMoneyF.doubleValue()) {
                            showCustomToast("余额不足，请充值");
                        } else if (bugNumbers.doubleValue() < minPerNumber.doubleValue()) {
                            showCustomToast("最少认购金额为" + minPurchase + "元");
                        } else if (bugNumbers.doubleValue() > surplusMoney.doubleValue()) {
                            showCustomToast("认购金额已超过可购金额");
                        } else if (bugNumbers.doubleValue() * 100 % (minPerNumber.doubleValue() * 100) != 0) {
                            showCustomToast("请输入整百金额");
                        } else {
                            // A loanout_author of 0 sends the user through the authorization
                            // prompt; any other value goes straight to purchase confirmation.
                            if (details.getHfbank_status().getLoanout_author() == 0) {
                                shouquan(payNum);
                            } else {
                                payDialog();
                            }

                        }
                    } else {
                        showCustomToast("请输入您要购买的金额");
                    }
                    break;
                case R.id.iv_edit:
                    // Shows the cursor, moves it to the end of the current amount and opens the
                    // keyboard.
                    tvBugNum.setCursorVisible(true);
                    //将光标移到末尾
                    tvBugNum.setSelection(tvBugNum.getText().toString().length());
                    showSoftInputFromWindow(TransferDebtDetailsActivity.this, tvBugNum);

                    break;
                case R.id.tv_chongzhi_btn:
                    Intent intent = new Intent();
                    intent.setClass(TransferDebtDetailsActivity.this, ChongzhiNewActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_refresh_btn:
                    // Refetches the details after the error layout's refresh button is tapped.
                    getData(true);
                    break;

            }
        }
    }

    private void payDialog() {
        // Only the positive button sends the purchase; the negative button just closes the dialog.
        new AlertDialog(TransferDebtDetailsActivity.this).builder()
                .setTitle("债权购买")
                .setMsg("是否确认购买此债权？")
                .setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayRequest();
                    }
                }).show();
    }

    private void shouquan(String bugNum) {
        // Confirming posts a "loanout" authorization with empty money and time fields to
        // "Authorize/audit". The reply goes to the authorize listener, which opens HFUrlActivity.
        new AlertDialog(TransferDebtDetailsActivity.this).builder()
                .setTitle("温馨提示")
                .setMsg("您还未出借授权，是否授权?")
                .setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                        jsonBudle.put("type", "loanout");
                        jsonBudle.put("author_money", "");
                        jsonBudle.put("start_time", "");
                        jsonBudle.put("end_time", "");
                        Type type = new TypeToken<HttpResult<HengFengBean>>() {
                        }.getType();
                        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(authorize, TransferDebtDetailsActivity.this, type), "Authorize/audit", jsonBudle);
                    }
                }).show();
    }


    //使得输入框自动弹出键盘
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The view is made focusable before requestFocus, because requestFocus does nothing on a
        // view that cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it hides a keyboard that is already
        // showing.
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }


    private void PayRequest() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // user is set only if the user was logged in during onCreate. Otherwise this call
        // dereferences null.
        jsonBudle.put("uid", user.getUid());
        jsonBudle.put("change_id", changeId);
        // change_account_all carries the entered amount, while account carries payAmount, which
        // may be reduced by sell_calculate.
        jsonBudle.put("change_account_all", tvBugNum.getText().toString());
        jsonBudle.put("account", "" + payAmount);
        Type type = new TypeToken<HttpResult<MessageBean>>() {
        }.getType();
        // The reply goes to paySuccessData, which leaves this screen on success.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(paySuccessData, this, true, type), "debt/home_buy", jsonBudle);

    }

    /**
     * Sets payAmount from the entered amount and sell_calculate. A factor strictly between 0 and 1
     * scales the amount, for example 1000 × 0.98 = 980.0; any other factor leaves it at 1000.0.
     * The label shows the double's string form, such as "980.0".
     */
    private void calculatedAmount() {
        String bugNum = tvBugNum.getText().toString();
        if (bugNum != null && !"".equals(bugNum)) {
            // An amount of "0" shows the prompt and copies 0 to the pay label but leaves payAmount
            // unchanged.
            if (bugNum.equals("0")) {
                showCustomToast("请输入购买金额");
                tvPayNum.setText(bugNum);
            } else {
                BigDecimal number = new BigDecimal(bugNum);
                BigDecimal sellResult = new BigDecimal(sellCalculate);
                if (sellResult.doubleValue() > 0.0 && sellResult.doubleValue() < 1.0) {
                    payAmount = number.multiply(sellResult).doubleValue();
                } else {
                    payAmount = number.doubleValue();
                }
                tvPayNum.setText("" + payAmount);
            }
        } else {
            showCustomToast("请输入购买金额");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, for example from the recharge screen, reloads the details,
        // including account_money.
        if (Util.isNetworkConnected(TransferDebtDetailsActivity.this)) {
            getData(true);
            layoutError.setVisibility(View.GONE);
            layoutRlBase.setVisibility(View.VISIBLE);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            layoutRlBase.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 授权
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                if (data != null) {
                    boolean type = data.getBooleanExtra("type", false);
                    // A true "type" extra causes a reload, so the next enter_buy check reads the
                    // refreshed hfbank_status.
                    if (type) {
                        if (authorizeDialog != null && authorizeDialog.isShowing())
                            authorizeDialog.dismiss();
                        getData(true);
                    }
                }
                break;
        }
    }
}
