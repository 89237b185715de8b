/*
 * Second step of a password reset. The phone and the code info from step one arrive in the intent,
 * the send button resends the code, and submit posts the code, code_id and new password. A
 * Handler-driven 60-second countdown keeps the send button disabled. The countdown starts in
 * onCreate, restarts after each accepted resend, and stops in onDestroy. On success, both reset
 * screens close through AppManager.
 */
package com.torvatro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;
import com.telrodex.common.AppManager;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.ClearEditText;

/**
 * 忘记密码第二步：输入短信验证码和新密码
 */

public class ForgotPwd2Activity extends BaseActivity {

    /**
     * Filled in by ButterKnife binding. tvTitle is used in onCreate straight after setContentView,
     * so the views must already be bound by then.
     */
    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.user_yzm)
    ClearEditText userYzm;
    @BindView(R.id.user_pwd)
    ClearEditText userPwd;
    @BindView(R.id.user_pwd2)
    ClearEditText userPwd2;

    /**
     * Looked up with findViewById rather than bound, and updated by the countdown.
     */
    private TextView tvSend;
    private String phone;
    /**
     * 上一步（或重发）返回的验证码信息，code_id 随重置请求提交
     */
    private MessageBean codeResult;
    /**
     * Both listeners are created in onCreate, before any click can use them.
     */
    SubscriberOnNextListener sendCodeListener;
    SubscriberOnNextListener findPwdListener;

    /**
     * Seconds left before a resend is allowed; startCountdown resets it to 60.
     */
    int countdownSeconds = 60;
    private Handler handler = new Handler();
    /**
     * Runs once a second on the main thread through handler. It counts down, shows "Ns", and
     * reposts itself while the count is above 0. At 0 it restores the label and re-enables the
     * button. Starting from 60, it shows "59s" after one second and re-enables the button after
     * the 60th run.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds > 0) {
                tvSend.setText(countdownSeconds + "s");
                handler.postDelayed(runnable, 1000);
            } else {
                tvSend.setText("获取验证码");
                tvSend.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_pwd2);
        tvTitle.setText("找回密码");
        tvSend = (TextView) findViewById(R.id.send);
        phone = getIntent().getStringExtra("phone");
        codeResult = (MessageBean) getIntent().getSerializableExtra("message");

        sendCodeListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean msg) {
                // The new code info replaces step one's, so submit sends the latest code_id.
                codeResult = msg;
                showCustomToast(msg.getMessage());
                // The countdown restarts only after the server accepts the resend; a failed resend
                // leaves the button enabled.
                startCountdown();
            }

            @Override
            public void onError(String error) {
                showCustomToast(error);
            }
        };
        // 重置成功后回到登录页，找回密码两步都关闭
        findPwdListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean msg) {
                showCustomToast(msg.getMessage());
                // Finishes every ForgotPwdActivity on the stack, then this screen, which leaves
                // the login page showing.
                AppManager.getAppManager().finishActivity(ForgotPwdActivity.class);
                AppManager.getAppManager().finishActivity(ForgotPwd2Activity.this);
            }

            @Override
            public void onError(String error) {
                showCustomToast(error);
            }
        };
        // 第一步已经发出验证码
        startCountdown();
    }

    private void startCountdown() {
        // Removes any pending tick first, so two runnables never count down at the same time.
        handler.removeCallbacks(runnable);
        countdownSeconds = 60;
        tvSend.setText(countdownSeconds + "s");
        // Disabled so the send button cannot fire again during the countdown.
        tvSend.setEnabled(false);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    @OnClick({R.id.send, R.id.forget_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                JsonBuilder sendBuilder = MyApplication.getInstance().getJsonBudle();
                sendBuilder.put("phone", phone);
                // Both requests send appimei from Util.getImei for this phone.
                sendBuilder.put("appimei", Util.getImei(this, phone));
                HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(sendCodeListener, this, new
                        TypeToken<HttpResult<MessageBean>>() {
                }.getType()), URLs.FORGOT_PWD_1, sendBuilder);
                break;
            case R.id.forget_pwd:
                String code = userYzm.getText().toString().trim();
                // The passwords are not trimmed, so spaces count toward the length and must match
                // exactly.
                String password = userPwd.getText().toString();
                String password2 = userPwd2.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    showCustomToast("请输入验证码");
                } else if (codeResult != null && !StringUtils.isEmpty(codeResult.getCode()) && !code.equals(codeResult.getCode())) {
                    showCustomToast("您输入的验证码不正确");
                } else if (password.equals("")) {
                    showCustomToast(R.string.toast8);
                } else if (password.length() < 6 || password.length() > 12) {
                    showCustomToast("密码为6到12位数字或字母");
                } else if (password2.equals("")) {
                    showCustomToast(R.string.toast8_1);
                } else if (!password2.equals(password)) {
                    showCustomToast(R.string.toast9);
                } else {
                    JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                    jsonBudle.put("phone", phone);
                    jsonBudle.put("code", code);
                    // code_id is sent as "" when no code info arrived.
                    jsonBudle.put("code_id", codeResult == null ? "" : codeResult.getCode_id());
                    jsonBudle.put("password", password);
                    jsonBudle.put("appimei", Util.getImei(this, phone));
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(findPwdListener, this, new
                            TypeToken<HttpResult<MessageBean>>() {
                    }.getType()), URLs.FORGOT_PWD_3, jsonBudle);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so it does not run after the screen is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
