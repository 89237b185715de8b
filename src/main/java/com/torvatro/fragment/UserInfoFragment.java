/*
 * Shows the logged-in user's account page: total assets, balance and earnings, an unread-message
 * marker, the account-opening status text, and buttons leading to account screens. loadUserData
 * posts member/index and hands the parsed User to userDataListener. That listener stores the user,
 * redraws through updateUserView, may show a once-per-day dialog and may launch a forced-update
 * screen. Loads start from pull-to-refresh, from a user_info_data broadcast, and from onResume
 * when the main activity's tag id is forth. hfBankStatus, copied from the application in
 * updateUserView, decides where the recharge, withdraw, bank-card and authorization buttons lead.
 * onCreate must run before onCreateView, since the receiver registration and the listeners use
 * mainActivity.
 */
package com.torvatro.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.AddBankCardHFActivity;
import com.torvatro.activity.ChongzhiNewActivity;
import com.torvatro.activity.HFUrlActivity;
import com.torvatro.activity.HuanKuanRiLiActivity;
import com.torvatro.activity.InviteFriendsActivityNew;
import com.torvatro.activity.JiaoYiJiLuActivity;
import com.torvatro.activity.MainActivity;
import com.torvatro.activity.MessageListActivity;
import com.torvatro.activity.OpenDepositoryInBankLaterActivity;
import com.torvatro.activity.PeopleInfoDataActivity;
import com.torvatro.activity.SettingActivity;
import com.torvatro.activity.ShouQuanManagerActivity;
import com.torvatro.activity.TiXianActivity;
import com.torvatro.activity.TouziManagerActivity;
import com.torvatro.activity.UrlActivity;
import com.torvatro.activity.UserBankListActivity;
import com.torvatro.activity.ZhaiQuanZhuanRangActivity;
import com.torvatro.dialog.AppCodeUpActicityDialog;
import com.torvatro.dialog.MineDialog;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.User;
import com.torvatro.entity.Version;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.math.BigDecimal;
import java.util.Calendar;

import rx.Subscriber;

public class UserInfoFragment
        extends BaseFragment
        implements View.OnClickListener {

    @BindView(R.id.tv_top_tittle)
    TextView topTittle;
    @BindView(R.id.unread_address_number)
    ImageView unreadAddressNumber;
    @BindView(R.id.allmoney)
    TextView allmoney;
    @BindView(R.id.othermoney)
    TextView shouyiMoney;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.tv_hava_hf_bank)
    TextView tvHavaHfBank;

    @BindView(R.id.tv_shouquan)
    TextView tvShouquan;
    @BindView(R.id.cb_ShowOrHideMoney)
    CheckBox cbShowOrHideMoney;

    @BindView(R.id.btn_back_reght)
    ImageView btnBackReght;
    @BindView(R.id.user_inforefreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Replaced on each showpaydialog call; only the latest dialog instance is kept.
     */
    MineDialog payDialog;
    /**
     * Taken from getActivity() in onCreate; every Intent, receiver call and network check in this
     * class goes through it.
     */
    MainActivity mainActivity;

    /**
     * Starts as the application's stored login and is replaced by each successful member/index
     * response; the hide checkbox and the funds-detail button both read it.
     */
    User user;
    /**
     * Today's date parts, captured once in onCreateView.
     */
    int year, month, day;
    SubscriberOnNextListener userDataListener;
    SubscriberOnNextListener hengFengListener;

    String qddAccountMoney = "";
    /**
     * Balance text from the last redraw; the withdraw button parses it to decide whether any funds
     * are available.
     */
    String accountMoney = "";
    /**
     * Built without zero padding, so single-digit months and days appear as one digit. It is
     * compared as plain text with the value stored per phone, to allow one dialog per day.
     */
    String today = "";
    /**
     * Stays 0 until the first successful load, so before then every status-based button routes as
     * for status 0.
     */
    int hfBankStatus = 0;// 汇付开户状态 0 未开户 1 已开户

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Runs before any of the view fields below are used.
        setContentView(this, R.layout.frament_user_info);

        topTittle.setText("我的账户");

        // Registered on the activity rather than the fragment, so onDestroy must unregister it
        // from that same activity.
        IntentFilter filter = new IntentFilter("user_info_data");
        mainActivity.registerReceiver(userInfoReceiver, filter);

        btnBackReght.setVisibility(View.VISIBLE);
        btnBackReght.setImageResource(R.drawable.image_message);

        user = MyApplication.getInstance().getLogin();

        year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get the usual 1 to 12.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        today = year + "-" + month + "-" + day;


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline, the spinner is stopped at once, because no response will arrive to stop
                // it through the listeners.
                boolean connected = Util.isNetworkConnected(mainActivity);
                if (connected){
                    loadUserData();
                }else{
                    UserInfoFragment.this.refreshLayout.finishRefresh();
                }
            }
        });

        cbShowOrHideMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means hidden, and all three amounts are masked. Unchecked restores them
                // from the cached user, showing 0.0 when total earnings are null or empty; with no
                // user cached yet, the masked text remains.
                if (b) {//隐藏金额
                    allmoney.setText("****");
                    balance.setText("****");
                    shouyiMoney.setText("****");
                } else {
                    if (user != null) {
                        allmoney.setText(user.getNew_total_money());
                        balance.setText(user.getAccount_money());
                        if (user.getTotal_received_money() != null && !user.getTotal_received_money().equals("")) {
                            shouyiMoney.setText(user.getTotal_received_money());
                        } else {
                            shouyiMoney.setText("0.0");
                        }

                    }
                }
            }
        });

        // The generic type matches the HttpResult<User> token given to ProgressSubscriber in
        // loadUserData.
        userDataListener = new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User user) {
                // The field is updated before the activity check, so the hide checkbox later shows
                // these values even when this redraw is skipped.
                UserInfoFragment.this.user = user;
                // A detached fragment skips every step below, including finishRefresh.
                if (getActivity() == null) {
                    return;
                }
                updateUserView(user);

                MyApplication.getInstance().saveUser(user);

                String phone = UserInfoFragment.this.user.getPhone();
                // The stored date is keyed by phone number, so each account on the device gets its
                // own daily dialog.
                String key = phone + "f59dv";// 存储所用的key    设置 Prefence 名称
                String value = (String) SharedPreferencesUtils.getParam(mainActivity, "" + key, "");

                // The dialog only appears while status is 0, at most once per calendar day. An
                // empty stored value, or one different from today, shows the dialog and saves
                // today; a stored value equal to today shows nothing.
                if (hfBankStatus == 0) {
                    if (value == null || value.equals("")) {// 时间戳为空
                        showpaydialog();
                        SharedPreferencesUtils.setParam(mainActivity, key, today);
                    } else if (!value.equals(today)) {// 如果需要弹出 的时候重新保存当前时间
                        showpaydialog();
                        SharedPreferencesUtils.setParam(mainActivity, key, today);
                    }
                }


                // The update screen opens only when appver_err is "0", isforce is 1 and isneedupd
                // is 1; any other combination leaves the page as it is.
                if (user.getAppver_info() != null) {
                    User.AppverInfoBean appver_info = user.getAppver_info();
                    if (appver_info.getAppver_err().equals("0")) {// 有新版本
                        if (appver_info.getIsforce() == 1) {//强制更新
                            if (appver_info.getIsneedupd() == 1) {//需要更新
                                Version version = new Version();
                                version.setContext(appver_info.getContext());
                                version.setIsforce(appver_info.getIsforce());
                                version.setIsneedupd(appver_info.getIsneedupd());
                                version.setPath(appver_info.getPath());
                                version.setVersion(appver_info.getVersion());
                                // The file name is syb, then the version string, then .apk.
                                String fileName = "syb" + appver_info.getVersion() + ".apk";
                                Intent intent = new Intent(mainActivity, AppCodeUpActicityDialog.class);
                                intent.putExtra("version", version);
                                intent.putExtra("fileName", fileName);
                                // Needs its own task flag; the screen also stays out of the
                                // recent-apps list.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);

                                // Clearing the stored date lets the daily dialog appear again on
                                // the next load, provided status is still 0.
                                SharedPreferencesUtils.setParam(mainActivity, key, "");//版本更新 清除时间戳
                            }
                        }
                    }
                }

                // Ends the spinner whether or not an update screen was started.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String message) {
                // Errors show the message and still stop the spinner, so the page never stays
                // stuck refreshing.
                showToast(message);
                refreshLayout.finishRefresh();
            }
        };

        // Receives the member/payword_new response sent from changeHfPass, and opens HFUrlActivity
        // with the returned bean as an extra.
        hengFengListener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean bean) {
                Intent intent = new Intent(mainActivity, HFUrlActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        };

    }

    /**
     * Holds the latest request so that onDestroy can unsubscribe it; each load replaces it.
     */
    private Subscriber<String> subscriberUserData;

    void loadUserData() {
        JsonBuilder jb = MyApplication.getInstance().getJsonBudle();
        // The type token tells the subscriber to parse the response text as an HttpResult wrapping
        // a User.
        subscriberUserData = new ProgressSubscriber<>(userDataListener,
                mainActivity, false,
                new TypeToken<HttpResult<User>>() {
                }.getType());
        // Posts to member/index with the application's base JSON parameters.
        HttpMethods.getInstance().returnStringText(subscriberUserData, "member/index", jb);
    }


    BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A null intent is ignored; otherwise the login state alone decides the branch.
            if (intent == null) {
                return;
            }

            // Logged in: show the page and reload. Logged out: hide the page and broadcast
            // main_guanggao with type 3 to the activity.
            if (MyApplication.getInstance().isLogin()) {
                refreshLayout.setVisibility(View.VISIBLE);
                UserInfoFragment.this.loadUserData();
            } else {
                refreshLayout.setVisibility(View.GONE);
                Intent intent1 = new Intent();
                intent1.putExtra("type", 3);
                intent1.setAction("main_guanggao");
                mainActivity.sendBroadcast(intent1);
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Same login branching as the receiver, but the reload happens only when the activity's
        // tag id is forth. Resuming while another tag is current therefore makes no network call.
        if (MyApplication.getInstance().isLogin()) {
            refreshLayout.setVisibility(View.VISIBLE);
            if (mainActivity!=null&&mainActivity.getTagId().equals("forth")) {
                loadUserData();
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            Intent intent1 = new Intent();
            intent1.putExtra("type", 3);
            intent1.setAction("main_guanggao");
            mainActivity.sendBroadcast(intent1);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A "Receiver not registered" error is swallowed; any other IllegalArgumentException is
        // rethrown.
        try {
            mainActivity.unregisterReceiver(userInfoReceiver);// 注销广播
            if (subscriberUserData != null) {
                subscriberUserData.unsubscribe();
            }
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    /**
     * Redraws the page from a User and does nothing for null. The status and its message come from
     * the application, not from the user argument.
     */
    void updateUserView(User user) {

        if (user == null) {
            return;
        }

        // is_msg equal to 1 shows the unread marker; any other value hides it.
        if (user.getIs_msg() == 1) {
            unreadAddressNumber.setVisibility(View.VISIBLE);
        } else {
            unreadAddressNumber.setVisibility(View.GONE);
        }


        hfBankStatus = MyApplication.getInstance().getHave_hfbank();
        String hfMessage = MyApplication.getInstance().getHave_hfbank_msg();
        tvHavaHfBank.setText(hfMessage);
        accountMoney = user.getAccount_money();// 用户余额
        // Status 0 uses title_color, and 1, 2 or 3 use color_969696; any other value keeps the
        // current text colour.
        if (hfBankStatus == 0) {
            tvHavaHfBank.setTextColor(getResources().getColor(R.color.title_color));
        } else if (hfBankStatus == 1 || hfBankStatus == 3 || hfBankStatus == 2) {
            tvHavaHfBank.setTextColor(getResources().getColor(R.color.color_969696));
        }


        qddAccountMoney = user.getQdd_account_money();
        // Follows the hide checkbox, so a refresh never reveals amounts the user has masked.
        if (cbShowOrHideMoney.isChecked()) {
            allmoney.setText("****");
            balance.setText("****");
            shouyiMoney.setText("****");
        } else {
            allmoney.setText(user.getNew_total_money());// 总资产
            balance.setText(user.getAccount_money());
            if (user.getTotal_received_money() != null && !user.getTotal_received_money().equals("")) {
                shouyiMoney.setText(user.getTotal_received_money());// 总收益
            } else {
                shouyiMoney.setText("0.0");
            }
        }



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the fragment to be attached to a MainActivity.
        mainActivity = (MainActivity) getActivity();
    }

    /**
     * Clicks on all the listed ids arrive here. Each branch checks the network first and shows the
     * same offline toast when there is none.
     */
    @OnClick({R.id.btn_back_reght,
            R.id.peopleinfo_gd, //查看个人资料
            R.id.user_info_cz,//充值
            R.id.user_info_tzgl,//出借管理
            R.id.user_info_tx,//提现金额
            R.id.user_info_jyjl,//交易记录
            R.id.user_info_yhq,//优惠券
            R.id.user_info_hkrl,//还款日历
            R.id.user_info_zqgl,//债权转让
            R.id.user_info_yqhy,//邀请好友
            R.id.user_info_zjxq,//资金详情
            R.id.user_shouquan_layout,//授权管理
            R.id.user_info_info_layout,//个人信息
            R.id.user_info_bank//银行卡管理
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_reght:
                boolean c0 = Util.isNetworkConnected(mainActivity);
                if (c0) {
                    Intent intent = new Intent(mainActivity, MessageListActivity.class);
                    startActivity(intent);
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.peopleinfo_gd: //查看个人资料
                boolean c1 = Util.isNetworkConnected(mainActivity);
                if (c1) {
                    Intent intent = new Intent(mainActivity, SettingActivity.class);
                    startActivity(intent);
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_info_info_layout:
                boolean c2 = Util.isNetworkConnected(mainActivity);
                if (c2) {
                    Intent intentCzjl = new Intent(mainActivity, PeopleInfoDataActivity.class);
                    startActivity(intentCzjl);
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_info_cz:/*充值*/
                boolean connected3 = Util.isNetworkConnected(mainActivity);
                // Status 1 opens recharge, 2 opens card adding, 3 asks for a trade password
                // through changeHfPass, and any other value opens the account-opening screen.
                if (connected3) {// 只针对汇付的银行做的处理
                    if (hfBankStatus == 1) {
                        Intent intentCzjl = new Intent(mainActivity, ChongzhiNewActivity.class);
                        startActivity(intentCzjl);
                    } else if(hfBankStatus == 2) {
                        Intent intent = new Intent(mainActivity, AddBankCardHFActivity.class);
                        startActivity(intent);
                    }else if (hfBankStatus == 3) {
                        changeHfPass("3");
                    } else {
                        Intent intentCzjl = new Intent(mainActivity, OpenDepositoryInBankLaterActivity.class);
                        startActivity(intentCzjl);
                    }

                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_info_tzgl:/*投资管理 */
                boolean c4 = Util.isNetworkConnected(mainActivity);
                if (c4) {
                    startActivity(new Intent(mainActivity, TouziManagerActivity.class));
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_info_tx:/*提现*/
                boolean connected = Util.isNetworkConnected(mainActivity);
                if (connected) {
                    // Withdraw opens only when the cached balance parses to more than zero; null
                    // or unparsable text counts as zero. For example, "12.50" opens
                    // TiXianActivity, while "" shows the zero-balance toast.
                    if (hfBankStatus == 1) {
                        BigDecimal decimal;
                        try {
                            decimal = new BigDecimal(accountMoney);
                        } catch (NumberFormatException | NullPointerException e) {
                            decimal = BigDecimal.ZERO;
                        }
                        double available = decimal.doubleValue();
                        if (available > 0) {
                            Intent intent = new Intent(mainActivity, TiXianActivity.class);
                            startActivity(intent);
                        } else {
                            showToast("您的余额为0，不可以提现");
                        }
                    } else if(hfBankStatus == 2) {
                        Intent intent = new Intent(mainActivity, AddBankCardHFActivity.class);
                        startActivity(intent);
                    }else if (hfBankStatus == 3) {
                        changeHfPass("3");
                    }else{
                        Intent intentCzjl = new Intent(mainActivity, OpenDepositoryInBankLaterActivity.class);
                        startActivity(intentCzjl);
                    }
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;

            case R.id.user_info_zqgl://债权转让
                boolean c7 = Util.isNetworkConnected(mainActivity);
                if (c7) {
                    Intent intentCzjl = new Intent(mainActivity, ZhaiQuanZhuanRangActivity.class);
                    startActivity(intentCzjl);
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_info_jyjl:
                boolean c8 = Util.isNetworkConnected(mainActivity);
                if (c8) {
                    Intent intentCzjl = new Intent(mainActivity, JiaoYiJiLuActivity.class);
                    startActivity(intentCzjl);
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_info_yhq:// 优惠券暂无跳转
                // Only the offline toast is shown; when online, this button opens nothing.
                boolean c9 = Util.isNetworkConnected(mainActivity);
                if (!c9) {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_info_hkrl://还款日历
                boolean c10 = Util.isNetworkConnected(mainActivity);
                if (c10) {
                    Intent intentCzjl = new Intent(mainActivity, HuanKuanRiLiActivity.class);
                    startActivity(intentCzjl);
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_info_bank:
                boolean c13 = Util.isNetworkConnected(mainActivity);
                if (c13) {
                    if (hfBankStatus == 1) {
                        startActivity(new Intent(mainActivity, UserBankListActivity.class));
                    } else if(hfBankStatus == 2) {
                        Intent intent = new Intent(mainActivity, AddBankCardHFActivity.class);
                        startActivity(intent);
                    }else if (hfBankStatus == 3) {
                        changeHfPass("3");
                    }else{
                        Intent intentCzjl = new Intent(mainActivity, OpenDepositoryInBankLaterActivity.class);
                        // This is the only branch that starts the account-opening screen for a
                        // result, with request code 1.
                        startActivityForResult(intentCzjl,1);
                    }
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_info_yqhy://邀请好友
                if (Util.isNetworkConnected(mainActivity)) {
                    startActivity(new Intent(mainActivity, InviteFriendsActivityNew.class));
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_info_zjxq:
                if (Util.isNetworkConnected(mainActivity)) {
                    // The funds-detail page needs a non-empty capital_url from the cached user;
                    // otherwise a toast asks the user to log in again.
                    if (!StringUtils.isEmpty(user.getCapital_url())) {
                        Intent intent = new Intent(mainActivity, UrlActivity.class);
                        intent.putExtra("url", user.getCapital_url());
                        intent.putExtra("title","资金详情");
                        startActivity(intent);
                    }else{
                        showToast("暂未获得数据，请登陆重试");
                    }
                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            case R.id.user_shouquan_layout:
                if (Util.isNetworkConnected(mainActivity)) {

                    // Status 2, or any value other than 0, 1 and 3, has no branch here, so an
                    // online click does nothing.
                    if (hfBankStatus == 1) {
                        Intent intent = new Intent(mainActivity, ShouQuanManagerActivity.class);
                        startActivity(intent);
                    } else if (hfBankStatus == 3) {
                        changeHfPass("3");//设置交易密码
                    } else if(hfBankStatus == 0){
                        Intent intentCzjl = new Intent(mainActivity, OpenDepositoryInBankLaterActivity.class);
                        startActivity(intentCzjl);
                    }

                } else {
                    showToast("暂无网络，请稍后再试");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 每日弹出一次的提示框
     */
    private void showpaydialog() {
        // Builds a new centred dialog on each call, using the activity's window manager; it closes
        // when touched outside.
        payDialog = new MineDialog(mainActivity, R.style.popup_dialog_style);
        Window window = payDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(wm, null, null);
        payDialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.ContactAnimationPreview);
        payDialog.show();
    }


    /**
     * Asks for confirmation first; cancel does nothing. Confirm copies the application's base
     * JSON, adds type, posts it to member/payword_new, and routes the result to hengFengListener.
     * Every caller in this class passes "3".
     */
    public void changeHfPass(final String type) {
        new AlertDialog(mainActivity).builder()
                .setTitle("温馨提示")
                .setMsg("您还没有设置交易密码，是否设置?")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsonBuilder jb = MyApplication.getInstance().getJsonBudle();
                        jb.put("type", type);
                        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(
                                hengFengListener,
                                mainActivity,
                                new TypeToken<HttpResult<HengFengBean>>() {
                                }.getType()), "member/payword_new", jb);
                    }
                }).show();

    }
}
