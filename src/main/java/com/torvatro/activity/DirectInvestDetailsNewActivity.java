/*
 * Shows the detail screen for the direct-investment project whose id arrives in the "id" intent
 * extra, and lets a logged-in user buy into it. Every resume fetches "tinvest/detail". The result
 * is kept in detailsResult and drives which fragment fills layout_scroll, based on login state and
 * borrow status. The bottom bar has a countdown: startTick seeds waitmiss, each Chronometer tick
 * decrements and formats it, and zero switches to the pay layout. The buy button validates the
 * amount, then submits "tinvest/submit". The returned HengFengBean opens HFUrlActivity, whose
 * result either reloads this screen or broadcasts a refresh and finishes it.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.dialog.ShareDailog;
import com.torvatro.entity.DirectInvestDetailsCallBackResult;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.User;
import com.torvatro.fragment.DirectDetailsHavaFullFragment;
import com.torvatro.fragment.DirectDetailsKaiShiTouZiFragment;
import com.torvatro.fragment.DirectDetailsNoLoginFragment;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.TimeUtils;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.math.BigDecimal;

public class DirectInvestDetailsNewActivity extends BaseActivity implements Chronometer.OnChronometerTickListener {

    /**
     * Request codes for HFUrlActivity launches. onActivityResult uses them to tell a completed
     * payment from a completed trading-password setup.
     */
    static final int REQUEST_PAY_SUCCESS = 1;
    static final int REQUEST_CHANGE_PASS = 0;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.layout_scroll)
    LinearLayout layoutScroll;
    @BindView(R.id.layout_pay)
    RelativeLayout layoutPay;
    @BindView(R.id.layout_no_pay)
    LinearLayout layoutNoPay;
    @BindView(R.id.iv_yy)
    ImageView ivYy;
    @BindView(R.id.tv_maohao1)
    TextView tvMaohao1;
    @BindView(R.id.tv_maohao2)
    TextView tvMaohao2;
    @BindView(R.id.tv_kaishi)
    TextView tv_kaishi;
    @BindView(R.id.layout_weikaishi)
    LinearLayout layoutWeikaishi;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.tv_count_down)
    Chronometer tvCountDown;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    @BindView(R.id.tv_howtime_kaishi)
    TextView tvHowtimeKaishi;
    @BindView(R.id.daojishi_time_hh)
    TextView daojishiTimeHh;
    @BindView(R.id.daojishi_time_mm)
    TextView daojishiTimeMm;
    @BindView(R.id.enter_buy)
    Button enterBuy;
    /**
     * Stored in shared preferences under "project_id". It is used for the detail request, the
     * payment request and the share link.
     */
    String projectId = "";
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Latest details response. It stays null until the first successful onNext, so the buy,
     * judgeTime and startTick paths assume a response has already arrived.
     */
    DirectInvestDetailsCallBackResult detailsResult;
    ShareDailog shareDialog;
    DirectDetailsKaiShiTouZiFragment startInvestFragment;
    DirectDetailsNoLoginFragment noLoginFragment;
    DirectDetailsHavaFullFragment fullyInvestedFragment;
    /**
     * Created in onCreate. They must exist before onResume calls getData(true), which passes
     * getDetailsData to the subscriber.
     */
    private SubscriberOnNextListener getDetailsData, paySuccessData, changePass;
    Long pendingTime, nowTime;
    long onlineTimeMillis;
    /**
     * Seconds still to count down. It is decremented once per chronometer tick, and reaching zero
     * ends the countdown.
     */
    private long waitmiss = 0;
    User user;
    /**
     * Copied from the application on each buy click. Values 0 to 3 pick the branch in
     * onViewClicked, and -1 means not yet read.
     */
    int hfBankState = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directinvest_details_new);
        ButterKnife.bind(this);
        projectId = getIntent().getStringExtra("id");
        if (MyApplication.getInstance().isLogin()) {
            user = MyApplication.getInstance().getLogin();
        }
        // With this listener set, every tick of tvCountDown calls onChronometerTick. That is how
        // waitmiss advances.
        tvCountDown.setOnChronometerTickListener(this);
        tvCountDown.setFormat("H:MM:SS");
        SharedPreferencesUtils.setParam(this, "project_id", projectId);
        immersionBar.statusBarDarkFont(true, 0).init();

        // Answer to the trading-password request from changeHfPass. It opens HFUrlActivity with
        // the returned bean and REQUEST_CHANGE_PASS.
        changePass = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean hengFengBean) {
                Intent intent = new Intent(DirectInvestDetailsNewActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", hengFengBean);
                startActivityForResult(intent, REQUEST_CHANGE_PASS);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };

        // Answer to PayRequest. It opens the same HFUrlActivity, but with REQUEST_PAY_SUCCESS, so
        // the result path differs.
        paySuccessData = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean hengFengBean) {
                Intent intent = new Intent(DirectInvestDetailsNewActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", hengFengBean);
                startActivityForResult(intent, REQUEST_PAY_SUCCESS);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };

        // The fragments are created lazily and reused across reloads. Later resumes replace
        // layout_scroll with the same instance rather than a new one.
        getDetailsData = new SubscriberOnNextListener<DirectInvestDetailsCallBackResult>() {
            @Override
            public void onNext(DirectInvestDetailsCallBackResult g) {
                detailsResult = g;
                if (g != null && !g.equals("")) {
                    layoutScroll.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
                tvTopTittle.setText(detailsResult.getBorrow_name());
                // When logged in, only status "4" and status "2" swap in a fragment. Any other
                // status leaves layout_scroll with whatever it held before.
                if (MyApplication.getInstance().isLogin()) {
                    if (g.getBorrow_status().equals("4")) {
                        if (fullyInvestedFragment == null) {
                            fullyInvestedFragment = new DirectDetailsHavaFullFragment();
                        }
                        setData(g);
                        fragmentManager.beginTransaction().replace(R.id.layout_scroll, fullyInvestedFragment)
                                .commit();

                    } else if (g.getBorrow_status().equals("2")) {
                        if (startInvestFragment == null) {
                            startInvestFragment = new DirectDetailsKaiShiTouZiFragment();
                        }
                        setData(g);
                        fragmentManager.beginTransaction().replace(R.id.layout_scroll, startInvestFragment)
                                .commit();
                    }
                } else {
                    if (noLoginFragment == null) {
                        noLoginFragment = new DirectDetailsNoLoginFragment();
                    }
                    // The logged-out fragment gets the whole result as the serializable "bean"
                    // argument. The logged-in fragments get nothing here; setData only stores the
                    // result in this activity.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", detailsResult);
                    noLoginFragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.layout_scroll, noLoginFragment)
                            .commit();
                }

            }

            // Any failure hides the content and shows the error layout with a retry prompt.
            // error_tv_refresh then reloads.
            @Override
            public void onError(String message) {
                layoutScroll.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorTvNotice.setText("获取数据错误请重试");
            }
        };

    }

    /**
     * Reloads on every resume, including returns from HFUrlActivity and the bank screens. Balance
     * and status therefore reflect the server after those flows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Util.isNetworkConnected(this)) {
            getData(true);
        } else {
            layoutScroll.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorTvNotice.setText(getResources().getText(R.string.no_intent));
        }

    }

    /**
     * Always asks for page 1 with limit 20 for this project. The TypeToken lets ProgressSubscriber
     * parse the HttpResult wrapper into DirectInvestDetailsCallBackResult. isShowDailog is passed
     * through to the subscriber.
     */
    private void getData(boolean isShowDailog) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("id", projectId);
        jsonBudle.put("page", 1);
        jsonBudle.put("limit", 20);
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(getDetailsData, this, isShowDailog, new TypeToken<HttpResult<DirectInvestDetailsCallBackResult>>() {
        }.getType()), "tinvest/detail", jsonBudle);
    }

    @OnClick({R.id.enter_buy, R.id.error_tv_refresh, R.id.layout_no_pay,
            R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_pay:
                // Relies on startInvestFragment, which is only created when a logged-in user
                // loaded a status "2" project.
                startInvestFragment.smothClose();
                break;
            case R.id.enter_buy:
                // With no account balance in the response, the click does nothing and shows no
                // message.
                if (detailsResult.getAccount_money() == null || detailsResult.getAccount_money().equals("")) {
                    return;
                }
                if (tvPayNum.getText().toString() == null || tvPayNum.getText().toString().equals(" ") || tvPayNum.getText().toString().equals("")) {
                    showCustomToast("请输入投资金额");
                    return;
                }
                // The balance, the entered amount and per_transfer must be numeric strings for
                // these BigDecimal constructors. All later checks compare their double values.
                BigDecimal blance = new BigDecimal(detailsResult.getAccount_money());
                BigDecimal bdPayNum = new BigDecimal(tvPayNum.getText().toString());
                BigDecimal per_transfer = new BigDecimal(detailsResult.getPer_transfer());
                hfBankState = MyApplication.getInstance().getHave_hfbank();

                // The checks run in a fixed order: balance, then minimum, then maximum, then
                // multiple. The first failure shows its toast and returns before any request is
                // sent.
                if (hfBankState == 1) { // 已开户
                    if (StringUtils.isEmpty(tvPayNum.getText().toString())) {
                        showCustomToast("请输入投资金额");
                        return;
                    }

                    if (blance.doubleValue() < bdPayNum.doubleValue()) {
                        showCustomToast("账户余额不足，请充值");
                        return;
                    }

                    if (bdPayNum.doubleValue() < per_transfer.doubleValue()) {
                        showCustomToast("最小投资金额为" + per_transfer.doubleValue() + "元");
                        return;
                    }

                    // investor_max is turned into a string and parsed as a double. For example,
                    // with a maximum of 5000, an amount of 6000 is rejected.
                    if (!StringUtils.isEmpty("" + detailsResult.getInvestor_max())
                            && bdPayNum.doubleValue() > Double.parseDouble("" + detailsResult.getInvestor_max())) {
                        showCustomToast("超过可投金额");
                        return;
                    }
                    // Both sides are scaled by 100 before the remainder. With per_transfer 100, an
                    // amount of 250 gives 25000 % 10000 = 5000 and is rejected, while 300 gives 0
                    // and passes.
                    if (bdPayNum.doubleValue() * 100 % (per_transfer.doubleValue() * 100.00) != 0) { // 投资金额须为起投金额的整数倍
                        showCustomToast("请输入整百金额");
                        return;
                    }

                    if (blance.doubleValue() >= bdPayNum.doubleValue()) {
                        PayRequest();
                    }
                } else if (hfBankState == 0) { // 开通托管账户
                    startActivity(new Intent(this, OpenDepositoryInBankLaterActivity.class));

                } else if (hfBankState == 2) { // 绑定银行卡
                    startActivity(new Intent(this, AddBankCardHFActivity.class));
                } else if (hfBankState == 3) { // 设置交易密码
                    changeHfPass("3");
                }
                break;

            // Same network check and reload as onResume, started by the error layout's refresh
            // text.
            case R.id.error_tv_refresh:
                if (Util.isNetworkConnected(this)) {
                    getData(true);
                } else {
                    layoutScroll.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTvNotice.setText(getResources().getText(R.string.no_intent));
                }

                break;

            case R.id.btn_share:
                if (Util.isNetworkConnected(this)) {
                    // Sharing needs a loaded result, because the description uses borrow_name.
                    if (detailsResult == null || detailsResult.equals("")) {
                        return;
                    }
                    doShare();
                } else {
                    showCustomToast("请检查您的网络");
                }
                break;

        }
    }

    /**
     * Returns the cached result without any network call, unlike the private getData(boolean),
     * which starts a request.
     */
    public DirectInvestDetailsCallBackResult getData() {
        return detailsResult;
    }


    /**
     * Only replaces the cached result. It touches no views and no fragments.
     */
    public void setData(DirectInvestDetailsCallBackResult g) {
        detailsResult = g;
    }

    /**
     * The dialog is built and given its bottom-centred window and animation only on first use,
     * then reused. SetData is called after show() on every share, so the link always carries the
     * current projectId.
     */
    private void doShare() {
        if (shareDialog == null) {
            shareDialog = new ShareDailog(this, R.style.popup_dialog_style);
            Window dialogWindow = shareDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
            dialogWindow.setWindowManager(m, null, null);
            shareDialog.setCanceledOnTouchOutside(true);
            dialogWindow.setWindowAnimations(R.style.ContactAnimationPreview);
            shareDialog.show();
        } else {
            shareDialog.show();
        }
        String describe = "亲,与您分享示例理财" + detailsResult.getBorrow_name() + "里的一个好标,  收益老高了,快来围观吧！";
        shareDialog.SetData("示例理财", "https://www.finance.example/style/app/logo_114.png", URLs.getShareUrlsHost() + "m/tinvest/seetinvest/id/" + projectId + ".html", describe);
    }

    /**
     * Switches the bottom bar to the go-invest state. It shows the no-pay layout with a larger red
     * label and hides every countdown view, including both colons.
     */
    public void dispalyBottomLayout() {
        layoutPay.setVisibility(View.GONE);
        layoutNoPay.setVisibility(View.VISIBLE);
        layoutWeikaishi.setVisibility(View.GONE);
        tv_kaishi.setVisibility(View.VISIBLE);
        tv_kaishi.setText("去投资");
        tv_kaishi.setTextColor(getResources().getColor(R.color.color_f33632));
        tv_kaishi.setTextSize(18);
        tvCountDown.setVisibility(View.GONE);
        daojishiTimeHh.setVisibility(View.GONE);
        daojishiTimeMm.setVisibility(View.GONE);
        tvMaohao1.setVisibility(View.GONE);
        tvMaohao2.setVisibility(View.GONE);

    }

    /**
     * online_time and now_time are in seconds and are multiplied by 1000 before formatting. A
     * positive pendingTime puts the bar in countdown mode and picks the label by day distance;
     * zero or less shows the pay layout straight away.
     */
    public void judgeTime(long pendingTime) {
        onlineTimeMillis = detailsResult.getOnline_time() * 1000L;
        String time = TimeUtils.getTime(onlineTimeMillis, "yyyy-MM-dd HH:mm:ss");
        String date = time.substring(0, time.indexOf(" "));
        String strMonth2 = date.substring(date.indexOf("-") + 1, date.length());
        strMonth2.substring(strMonth2.indexOf("-") + 1, strMonth2.length());
        nowTime = detailsResult.getNow_time();
        String nowTimeWen = TimeUtils.getTime(nowTime * 1000L, "yyyy-MM-dd HH:mm:ss");

        if (pendingTime > 0) {
            layoutBottom.setVisibility(View.VISIBLE);
            layoutNoPay.setVisibility(View.VISIBLE);
            ivYy.setVisibility(View.VISIBLE);
            layoutPay.setVisibility(View.GONE);
            tv_kaishi.setVisibility(View.GONE);
            tv_kaishi.setText("即将开始  ");
            tv_kaishi.setTextColor(getResources().getColor(R.color.color_999999));
            tv_kaishi.setTextSize(14);
            tvMaohao1.setVisibility(View.VISIBLE);
            tvMaohao2.setVisibility(View.VISIBLE);
            daojishiTimeHh.setVisibility(View.VISIBLE);
            daojishiTimeMm.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);
            try {
                // i is the day distance from the server's current time to the online time. For
                // example, i = 3 shows "3天后投资". If parsing throws, the countdown layout set above
                // stays as it is.
                int i = TimeUtils.getTimeDistance(TimeUtils.stringToDate(nowTimeWen, "yyyy-MM-dd HH:mm:ss"), TimeUtils.stringToDate(time, "yyyy-MM-dd HH:mm:ss"));
                if (i - 1 == 0) {//i和0比较是今天,i和1比较是明天,i和2比较是后天
                    layoutNoPay.setVisibility(View.GONE);
                    layoutWeikaishi.setVisibility(View.VISIBLE);
                    tvHowtimeKaishi.setText("明天投资");
                } else if (i == 0) { // 今天
                    tv_kaishi.setVisibility(View.VISIBLE);
                    // The same-day branch calls into startInvestFragment, so it needs the status
                    // "2" fragment to have been created.
                    startInvestFragment.setTextValue("元");
                } else {
                    layoutNoPay.setVisibility(View.GONE);
                    layoutWeikaishi.setVisibility(View.VISIBLE);
                    tvHowtimeKaishi.setText(i + "天后投资");
                }
            } catch (Exception e) {
            }
        } else if (pendingTime <= 0) {
            layoutBottom.setVisibility(View.VISIBLE);
            layoutNoPay.setVisibility(View.GONE);
            layoutPay.setVisibility(View.VISIBLE);
            ivYy.setVisibility(View.VISIBLE);
        }

    }


    /**
     * miss is in seconds. The Chronometer is only used as a one-second clock here; the remaining
     * time comes from waitmiss, not from the chronometer's elapsed time.
     */
    public void startTick(long miss) {
        nowTime = detailsResult.getNow_time();
        waitmiss = miss;
        tvCountDown.start();
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        switch (chronometer.getId()) {
            case R.id.tv_count_down:
                if (waitmiss == 0) {
                    layoutNoPay.setVisibility(View.GONE);
                    layoutPay.setVisibility(View.VISIBLE);
                    tvCountDown.stop();
                } else {
                    waitmiss--;
                    FormatMiss(waitmiss);
                }
                break;
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds. For example, 3725 gives 0 days, 1 hour
     * (3725/3600), 2 minutes ((3725-3600)/60) and 5 seconds, shown as "01", "02", "05". Days are
     * never displayed, so 90000 seconds, which is one day and one hour, shows "01" hours.
     */
    public void FormatMiss(long miss) {
        Integer m = new Integer(60);
        Integer h = new Integer(m * 60);
        Integer d = new Integer(h * 24);
        Long days = miss / d;//多少天
        Long hours = (miss - days * d) / (h);//多少小时
        Long minutes = (miss - days * d - hours * h) / (m);//多少分钟
        Long seconds = (miss - days * d - hours * h - minutes * m);//剩余多少秒
        StringBuffer sb = new StringBuffer();

        if (hours > 0) {
            if (hours > 9) {
                daojishiTimeHh.setText(String.valueOf(hours));
            } else {
                daojishiTimeHh.setText("0" + hours);
            }
        } else {
            daojishiTimeHh.setText("00");
        }
        if (minutes > 0) {
            if (minutes > 9) {
                daojishiTimeMm.setText(String.valueOf(minutes));
            } else {
                daojishiTimeMm.setText("0" + minutes);
            }
        } else {
            daojishiTimeMm.setText("00");
        }
        // The seconds go into tvCountDown itself, while hours and minutes go to the two separate
        // TextViews. Each value below 10 gets a leading zero.
        if (seconds >= 0) {
            if (seconds > 9) {
                tvCountDown.setText(String.valueOf(seconds));
            } else {
                tvCountDown.setText("0" + seconds);
            }

        }
    }


    /**
     * Sets the amount text that the buy button validates and PayRequest sends as invest_money.
     */
    public void setText(String value) {
        tvPayNum.setText(value);
    }


    /**
     * Cancelling the dialog does nothing. Confirming posts "member/payword_new" with the given
     * type, and its answer reaches changePass, which opens HFUrlActivity. This ProgressSubscriber
     * is built without the dialog flag used by the other requests.
     */
    public void changeHfPass(final String type) {
        new com.zf.iosdialog.widget.AlertDialog(this).builder()
                .setTitle("温馨提示")
                .setMsg("您还没有设置交易密码，是否设置?")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                jsonBudle.put("type", type);

                HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(changePass, DirectInvestDetailsNewActivity.this, new TypeToken<HttpResult<HengFengBean>>() {
                }.getType()), "member/payword_new", jsonBudle);
            }
        }).show();
    }

    /**
     * Acts only on RESULT_OK with a true "type" extra. A password result reloads the details after
     * closing any visible share dialog; a payment result broadcasts "second_zhitou_refresh" and
     * closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHANGE_PASS:
                    if (data != null && data.getBooleanExtra("type", false)) {
                        if (shareDialog != null && shareDialog.isShowing())
                            shareDialog.dismiss();
                        getData(true);
                    }
                    break;
                case REQUEST_PAY_SUCCESS:
                    if (data != null && data.getBooleanExtra("type", false)) {
                        Intent intentBundle = new Intent();
                        intentBundle.setAction("second_zhitou_refresh");
                        sendBroadcast(intentBundle);

                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Sends the raw text of tvPayNum as invest_money, together with the project id, app version
     * and channel. The fixed "301" type and "3" from_type are sent with every submission.
     */
    private void PayRequest() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("version_app", Util.getAppVersionName(this));
        jsonBudle.put("borrow_id", projectId);
        jsonBudle.put("type", "301");
        jsonBudle.put("invest_money", tvPayNum.getText().toString());
        jsonBudle.put("from_type", "3");
        jsonBudle.put("channel_type",MyApplication.getInstance().getChannel());
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(paySuccessData, this, true, new TypeToken<HttpResult<HengFengBean>>() {
        }.getType()), "tinvest/submit", jsonBudle);
    }

}
