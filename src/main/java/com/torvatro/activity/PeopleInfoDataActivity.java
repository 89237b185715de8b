/*
 * Shows the signed-in user's account screen and routes taps to related screens and server calls.
 * onResume reads the cached login to set the gesture, fingerprint and risk-level rows, and sends
 * member/accountinfo. That response, through accountInfoListener, replaces user and fills the
 * name, phone and trade-password rows plus the status fields that onViewClicked later branches on.
 * Trade-password, real-name and bank taps pick a path from hfBankStatus, and changeHfPass posts
 * member/payword_new and opens HFUrlActivity with the result. The fingerprint toggle authenticates
 * through FingerprintManagerCompat, and MyAuthCallback posts result codes to a Handler. Logout
 * asks for confirmation, posts common/logout, then clears the saved login preferences, broadcasts
 * and finishes.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.ChatClient;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.torvatro.view.CryptoObjectHelper;
import com.torvatro.view.MyAuthCallback;
import com.telrodex.util.SharedPreferencesUtils;
import com.zf.iosdialog.widget.AlertDialog;

public class PeopleInfoDataActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView topTittle;

    @BindView(R.id.user_info_real_name)
    TextView userInfoRealName;
    @BindView(R.id.user_info_smrz_type)
    TextView userInfoSmrzType;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_login_pass)
    TextView tvUserLoginPass;
    @BindView(R.id.tv_user_jy_pass)
    TextView tvUserJyPass;
    @BindView(R.id.user_info_shoushi_type)
    ImageView userInfoShoushiType;
    @BindView(R.id.user_info_fxpc_type)
    TextView userInfoFxpcType;

    /**
     * Hidden together with userInfoZhiwenPassLayout when the device reports no fingerprint
     * hardware, and shown again with it otherwise.
     */
    @BindView(R.id.user_info_shoushi_pass_view)
    View userInfoShoushiPassView;
    @BindView(R.id.user_info_zhiwen_pass_layout)
    RelativeLayout userInfoZhiwenPassLayout;
    @BindView(R.id.user_info_zhiwen_type)
    ImageView userInfoZhiwenType;

    /**
     * Each listener receives the parsed result of one server call: account info, logout and
     * member/payword_new.
     */
    SubscriberOnNextListener<User> accountInfoListener;
    SubscriberOnNextListener<MessageBean> logoutListener;
    SubscriberOnNextListener<HengFengBean> hengFengListener;
    /**
     * Copied from MyApplication.getHave_hfbank() only inside showUserInfo. Until the first account
     * response arrives it keeps the default 0, so the real-name, trade-password and bank taps take
     * their last branch and open OpenDepositoryInBankLaterActivity.
     */
    int hfBankStatus;

    private FingerprintManagerCompat fingerprintManager = null;
    /**
     * Built with the handler in initFingerprintCore; if its constructor throws, the exception is
     * only printed and this stays null.
     */
    private MyAuthCallback myAuthCallback = null;
    /**
     * Created on the first fingerprint tap that reaches authenticate. Handler codes 10000 and
     * 10001 set it back to null, and onDestroy cancels it if it is still set.
     */
    private CancellationSignal cancellationSignal = null;
    private Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.people_info_zhanghu);
        topTittle.setText(R.string.peo_info2);

        // A successful response replaces user with the server copy and saves its shxx under
        // "ShenheStatus". Errors are ignored, so user keeps the cached login set in onResume.
        accountInfoListener = new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User user) {
                PeopleInfoDataActivity.this.user = user;
                MyApplication.getInstance().saveObject(user.getShxx(), "ShenheStatus");
                showUserInfo(user);

            }
            @Override
            public void onError(String msg) {
            }
        };

        // On success, opens HFUrlActivity and passes the returned bean as the "bean" extra; on
        // error, the message is shown as a toast.
        hengFengListener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean bean) {
                Intent intent = new Intent(PeopleInfoDataActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
        // Runs after common/logout succeeds: shows the server message, broadcasts, resets the
        // stored login state, broadcasts again and closes this screen.
        logoutListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean bean) {
                showCustomToast(bean.getMessage());

                // Broadcast on action "main_guanggao" with extra "type" set to 2.
                Intent intent = new Intent();
                intent.putExtra("type",2);
                intent.setAction("main_guanggao");
                sendBroadcast(intent);

                // Only these four keys change. The per-phone gesture flag and the "zhiwen"+phone
                // flag stay stored, so the same phone sees them again after the next login.
                SharedPreferencesUtils.setParam(PeopleInfoDataActivity.this, "isLogin", false);
                SharedPreferencesUtils.setParam(PeopleInfoDataActivity.this, "remember", false);
                SharedPreferencesUtils.setParam(PeopleInfoDataActivity.this, "token", "");
                SharedPreferencesUtils.setParam(PeopleInfoDataActivity.this, "ifShowTrajectory", true);

                Intent intent3 = new Intent();
                intent3.setAction("setting_type");
                sendBroadcast(intent3);
                // Both broadcasts are sent before finish, so receivers are notified even though
                // this screen is closing.
                finish();
            }

            @Override
            public void onError(String msg) {
            }
        };

        // Must run here because onResume, which follows onCreate, calls fingerprintManager.
        initFingerprintCore();
    }
    private void initFingerprintCore() {
        // receives the results posted by MyAuthCallback
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d(TAG, "msg: " + msg.what + " ,arg1: " + msg.arg1);
                // Only 10000 stores the enabled flag, under the key "zhiwen" plus the current
                // user phone. 10000 and 10001 drop cancellationSignal so the next tap makes a
                // new one. 10002 keeps it, so the next tap reuses it. 10003 only resets the
                // toggle.
                switch (msg.what) {
                    case 10000:
                        showCustomToast(R.string.fingerprint_recognition_success);
                        // user.getPhone() comes from whatever user holds at that moment, either
                        // the cached login or the server copy, so the key matches the one read in
                        // onResume and onViewClicked.
                        SharedPreferencesUtils.setParam(PeopleInfoDataActivity.this, "zhiwen"+user.getPhone(), true);
                        userInfoZhiwenType.setImageResource(R.drawable.torggle_open);
                        cancellationSignal = null;
                        break;
                    case 10001:
                        showCustomToast(R.string.fingerprint_recognition_failed);
                        userInfoZhiwenType.setImageResource(R.drawable.torggle_close);
                        cancellationSignal = null;
                        break;
                    case 10002:
                        showCustomToast(R.string.fingerprint_recognition_error);
                        userInfoZhiwenType.setImageResource(R.drawable.torggle_close);
                        break;
                    case 10003:
                        userInfoZhiwenType.setImageResource(R.drawable.torggle_close);
                        break;
                    default:
                        break;
                }
            }
        };
        // Both fingerprintManager and myAuthCallback are made once per activity and reused for
        // every fingerprint tap.
        fingerprintManager = FingerprintManagerCompat.from(this);
        try {
            myAuthCallback = new MyAuthCallback(handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts member/accountinfo with the application's JsonBuilder; the parsed User reaches
     * accountInfoListener.
     */
    void loadAccountInfo() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<User>(accountInfoListener, this,false,new TypeToken<HttpResult<User>>() {
        }.getType()),"member/accountinfo",jsonBudle);
    }

    /**
     * Assigned the cached login in every onResume and replaced by the server copy when
     * accountInfoListener succeeds. realName, realId, realStatus and phoneStatus are filled only
     * by showUserInfo.
     */
    User user;
    String realName;
    String realId;
    int realStatus;
    int phoneStatus;
    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent before user is read, but the rest of this method only reads the
        // cached login assigned next.
        loadAccountInfo();
        user = MyApplication.getInstance().getLogin();

        // The gesture-password flag is stored under the bare phone number and defaults to false
        // when no value is saved.
        if(((Boolean) SharedPreferencesUtils.getParam(this, user.getPhone(), false))){
            userInfoShoushiType.setImageResource(R.drawable.torggle_open);
        }else{
            userInfoShoushiType.setImageResource(R.drawable.torggle_close);
        }

        // There are three outcomes: no hardware hides the whole fingerprint row; hardware with no
        // enrolled fingerprints shows the toggle off without touching the saved flag; otherwise
        // the toggle follows the "zhiwen"+phone flag.
        if (!fingerprintManager.isHardwareDetected()) {
            userInfoZhiwenPassLayout.setVisibility(View.GONE);
            userInfoShoushiPassView.setVisibility(View.GONE);
        }else{
            userInfoZhiwenPassLayout.setVisibility(View.VISIBLE);
            userInfoShoushiPassView.setVisibility(View.VISIBLE);
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                userInfoZhiwenType.setImageResource(R.drawable.torggle_close);

            }else{
                    if(((Boolean) SharedPreferencesUtils.getParam(PeopleInfoDataActivity.this, "zhiwen"+user.getPhone(), false))){
                        userInfoZhiwenType.setImageResource(R.drawable.torggle_open);
                    }else{
                        userInfoZhiwenType.setImageResource(R.drawable.torggle_close);
                    }
            }
        }

        // question_type values 1, 2 and 3 map to three fixed labels; any other value, including 0,
        // clears the text.
        switch (user.getQuestion_type()){
            case 1:
                userInfoFxpcType.setText("保守型");
                break;
            case 2:
                userInfoFxpcType.setText("稳健型");
                break;
            case 3:
                userInfoFxpcType.setText("激进型");
                break;
            default:
                userInfoFxpcType.setText("");
                break;
        }
    }

    /**
     * Keeps the status fields that onViewClicked branches on and fills the visible rows from the
     * given user, reading hfBankStatus from MyApplication rather than from user.
     */
    void showUserInfo(User user){
        realStatus = user.getReal_status();
        phoneStatus =user.getPhone_status();
        realName = user.getEreal();
        realId = user.getReal_id();
        hfBankStatus = MyApplication.getInstance().getHave_hfbank();
        userInfoRealName.setText(user.getEmail());
        userInfoSmrzType.setText(user.getEreal());
        tvUserPhone.setText(user.getEphone());
        // A value of 1 or 2 shows the trade password as set; 0, 3 or any other value shows it as
        // not set.
        if(hfBankStatus == 1 || hfBankStatus ==2){
            tvUserJyPass.setText("已设置");
        }else{
            tvUserJyPass.setText("未设置");
        }
    }
    private String getStatus(int status) {
        String resultStr = "";
        switch (status) {

            case 0:
                resultStr = "未验证";
                break;
            case 1:
                resultStr = "已验证";
                break;
            case 2:
                resultStr ="未验证";
                break;
            case 3:
                resultStr = "审核中";
                break;
            default:
                resultStr = "未验证";
                break;
        }
        return resultStr;
    }

    @OnClick({2131297549, 2131297543, 2131297527, 2131297537, 2131297535, 2131297533, 2131297529, 2131297539,
            2131297536, 2131297542, 2131297551})
    public void onViewClicked(View view) {
        // Dispatches on view id. A tap whose view id matches no case falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.user_info_login_pass_layout://登录密码
                Intent intent3 = new Intent(this, PasswordActivity.class);
                startActivity(intent3);
                break;
            case R.id.user_info_smrz_layout: {//实名认证
                // With hfBankStatus 1 or 2, opens PeopleInfoSmrz with the three real-name values
                // saved by showUserInfo. With 3, it asks before requesting type "3". With any
                // other value, it opens the later-deposit screen for a result with request code 1.
                if(hfBankStatus == 1 || hfBankStatus ==2){
                    Intent intent = new Intent(this, PeopleInfoSmrz.class);
                    intent.putExtra("real_status",realStatus);
                    intent.putExtra("realName",realName);
                    intent.putExtra("realId", realId);
                    startActivity(intent);
                }else if(hfBankStatus == 3){
                    changeHfPass("3",true);
                }else{
                    Intent intent = new Intent(this, OpenDepositoryInBankLaterActivity.class);
                    startActivityForResult(intent,1);
                }
                break;
            }
            case R.id.user_info_jy_pass_layout: {//交易密码
                // With status 1 or 2, requests type "1" straight away. With 3, it asks first and
                // requests type "3". Other values open the same later-deposit screen as the
                // real-name row.
                if(hfBankStatus == 1 || hfBankStatus ==2){
                    changeHfPass("1",false);
                }else if(hfBankStatus == 3){
                    changeHfPass("3",true);
                }else{
                    Intent intent = new Intent(this, OpenDepositoryInBankLaterActivity.class);
                    startActivityForResult(intent,1);
                }
                break;
            }
            case R.id.user_info_bank_layout: {//银行卡
                // This is the only row that tells 1 from 2: 1 opens the card list and 2 opens
                // adding a card. 3 and other values go the same way as the rows above.
                if(hfBankStatus == 1){
                    Intent intent = new Intent(this, UserBankListActivity.class);
                    startActivity(intent);
                }else if(hfBankStatus ==2){
                    Intent intent = new Intent(this, AddBankCardHFActivity.class);
                    startActivity(intent);
                }else if(hfBankStatus == 3){
                    changeHfPass("3",true);
                }else{
                    Intent intent = new Intent(this, OpenDepositoryInBankLaterActivity.class);
                    startActivityForResult(intent,1);
                }
                break;
            }

            case R.id.user_info_fxpc_layout: {//风险评测
                Intent intent = new Intent(this, FengXianPingGuActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.user_info_phone_layout: {//更换手机号
                // Only phoneStatus 1 lets the change go ahead, and then the shxx review status
                // picks the screen: -1 opens the old-phone code step, 1 opens the new-phone code
                // step, and any other value opens the status screen with shxx as "bean". Any
                // phoneStatus other than 1, including 0 before the account response, shows only a
                // toast.
                if(phoneStatus == 1){
                    if(user.getShxx().getShstatus()==-1){
                        Intent intent = new Intent(this, ChangePhoneGetOldPhoneCodeActivity.class);
                        startActivity(intent);
                    }else if(user.getShxx().getShstatus()==1){ //绑定新手机第一步获取验证码
                        Intent intent = new Intent(this, BindNewPhoneCodeActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this, ChangePhoneStatusActivity.class);
                        intent.putExtra("bean",user.getShxx());
                        startActivity(intent);
                    }
                }else{
                    showCustomToast("您的手机号正在审核中，请联系客服");
                }
                break;
            }
            //用户退出
            case R.id.user_info_loginout: {
                // The negative button does nothing. The positive button signs out of ChatClient
                // only if it reports an earlier login, then sends the server logout; local state
                // is cleared only when that call succeeds.
                new AlertDialog(this).builder().setTitle("提示").setMsg("是否退出该用户？")
                        .setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ChatClient.getInstance().isLoggedInBefore()) {
                            ChatClient.getInstance().logout(false, null);
                        }
                        exit();
                    }
                }).show();
                break;
            }
            case R.id.user_info_shoushi_type: {
                // If the gesture flag is set, UnlockGesturePasswordActivity opens with closePwd
                // true so the gesture is checked before it is turned off; otherwise a new gesture
                // is created.
                if(((Boolean) SharedPreferencesUtils.getParam(PeopleInfoDataActivity.this, user.getPhone(), false))){
                    Intent intent = new Intent(PeopleInfoDataActivity.this, UnlockGesturePasswordActivity.class).putExtra("closePwd", true);
                    startActivity(intent);
                }else{
                    Intent intent4 = new Intent(PeopleInfoDataActivity.this, CreateGesturePasswordActivity.class);
                    startActivity(intent4);
                }
                break;
            }
            case R.id.user_info_zhiwen_type:

                    // Without enrolled fingerprints, the user is offered the system fingerprint
                    // settings and nothing else happens.
                    if (!fingerprintManager.hasEnrolledFingerprints()) {
                        new AlertDialog(this).builder().setMsg("您还没有录制指纹，请录入！").setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("添加", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Util.openFingerPrintSettingPage(PeopleInfoDataActivity.this);
                            }
                        }).show();
                        return;
                    }
                    // When fingerprint unlock is already on, a tap only turns it off: confirming
                    // clears the flag and the toggle, and no authentication runs.
                    if(((Boolean) SharedPreferencesUtils.getParam(this, "zhiwen"+user.getPhone(), false))){
                        new AlertDialog(this).builder().setTitle("温馨提示").setMsg("确认要关闭指纹解锁？")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesUtils.setParam(PeopleInfoDataActivity.this, "zhiwen"+user.getPhone(), false);
                                userInfoZhiwenType.setImageResource(R.drawable.torggle_close);
                            }
                        }).show();
                        return;
                    }
                    // 提示用户开启指纹
                    showCustomToast(R.string.fingerprint_recognition_tip);
                    try {
                        // A new CryptoObjectHelper and crypto object are built on each attempt.
                        // Only the CancellationSignal is reused, namely after code 10002, which
                        // leaves it set.
                        CryptoObjectHelper cryptoObjectHelper = new CryptoObjectHelper();
                        if (cancellationSignal == null) {
                            cancellationSignal = new CancellationSignal();
                        }
                        showCustomToast(R.string.fingerprint_recognition_authenticating);
                        // The result arrives later through myAuthCallback and the handler; the
                        // toggle and saved flag change only in handleMessage.
                        fingerprintManager.authenticate(cryptoObjectHelper.buildCryptoObject(), 0, cancellationSignal, myAuthCallback, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Fingerprint init failed! Try again!", Toast.LENGTH_SHORT).show();
                    }
                break;
        }
    }
    /**
     * type is sent as the "type" field of member/payword_new, and the result goes to
     * hengFengListener. When isCheckStatus is true, a confirmation dialog runs first and the
     * request is sent only on its positive button; when false, it is sent at once.
     */
    public void changeHfPass(final String type,boolean isCheckStatus){
        if(isCheckStatus){
            new AlertDialog(this).builder().setTitle("温馨提示").setMsg("您还没有设置交易密码，是否设置?")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JsonBuilder jsonBudle3 = MyApplication.getInstance().getJsonBudle();
                    jsonBudle3.put("type", type);
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<HengFengBean>(hengFengListener, PeopleInfoDataActivity.this,new TypeToken<HttpResult<HengFengBean>>() {
                    }.getType()), "member/payword_new", jsonBudle3);

                }
            }).show();
        }else{
            JsonBuilder jsonBudle3 = MyApplication.getInstance().getJsonBudle();
            jsonBudle3.put("type", type);
            HttpMethods.getInstance().returnStringText(new ProgressSubscriber<HengFengBean>(hengFengListener, this,new TypeToken<HttpResult<HengFengBean>>() {
            }.getType()), "member/payword_new", jsonBudle3);
        }
    }

    /**
     * Posts common/logout with the application's JsonBuilder; logoutListener does all local
     * cleanup on success, and an error leaves the user logged in on this screen.
     */
    private void exit() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>(logoutListener, this,new TypeToken<HttpResult<MessageBean>>() {
        }.getType()),"common/logout",jsonBudle);
    }

    @Override
    protected void onDestroy() {
        // Cancels any fingerprint authentication still pending so its callback no longer fires
        // after this activity is destroyed.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }
}
