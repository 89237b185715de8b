/*
 * Second step of changing the phone number: the user enters a new number, requests an SMS code for
 * it and submits. Tapping the code button posts member/sendcode with type 2; the reply is stored
 * in codeResult and starts a one-second countdown driven by handler and runnable. The next button
 * checks the typed code against the stored reply, then either hands off to BindShenFenActivity or
 * posts member/change_phone_att. A successful change logs the user out, opens LoginActivity with
 * the new number and finishes both this screen and ChangePhoneGetOldPhoneCodeActivity.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.ClearEditText;

/**
 * 变更手机号获取新手机验证码
 */
public class ChangePhoneGetNewPhoneCodeActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.tv_input_new_phone)
    ClearEditText tvInputNewPhone;
    @BindView(R.id.tv_input_yzm)
    ClearEditText tvInputYzm;
    @BindView(R.id.tv_get_phone_code)
    TextView tvGetPhoneCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Read again from the input on each click; also passed to LoginActivity after a successful
     * change.
     */
    String newPhone;
    /**
     * Reply of the last successful code request; it stays null until one arrives, and the next
     * step is blocked until then.
     */
    MessageBean codeResult;
    SubscriberOnNextListener sendCodeListener;
    SubscriberOnNextListener changePhoneListener;
    /**
     * Static, so every instance of this activity shares the remaining seconds, and the count
     * carries over to a new instance; 60 means no countdown is running.
     */
    static int countdown = 60;
    private Handler handler = new Handler();
    /**
     * Posted again every second by countDown until the count reaches zero.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            countDown();

        }
    };

    /**
     * Runs once a second on the main thread. Trace: after a send the button shows 60; one second
     * later countdown is 59 and the text is 59s; when it reaches 0 the button shows the prompt
     * again, is enabled, and the count is reset to 60 without posting again.
     */
    void countDown() {
        countdown--;
        if (countdown == 0) {
            tvGetPhoneCode.setText("获取验证码");
            tvGetPhoneCode.setEnabled(true);
            countdown = 60;
            try {
                handler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvGetPhoneCode.setText(String.valueOf(countdown) + "s");
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Read from the application in onCreate; 3 changes the button label, and any non-zero value
     * routes the next step through BindShenFenActivity.
     */
    int hfBankState;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_get_new_phone_code);
        ButterKnife.bind(this);
        tvTopTittle.setText("变更手机号");
        hfBankState = MyApplication.getInstance().getHave_hfbank();
        user = MyApplication.getInstance().getLogin();
        if (hfBankState == 3) {
            tvNext.setText("提交");
        } else {
            tvNext.setText("下一步");
        }

        sendCodeListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean result) {
                codeResult = result;
                showCustomToast(result.getMessage());
                // Resetting the count and removing pending callbacks first stops a second request
                // from starting a second countdown chain, which would tick twice per second.
                countdown = 60;
                handler.removeCallbacks(runnable);
                if (countdown == 60) {
                    tvGetPhoneCode.setText(String.valueOf(countdown));
                    tvGetPhoneCode.setEnabled(false);
                    handler.postDelayed(runnable, 1000);
                }
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
        changePhoneListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean bean) {
                showCustomToast(bean.getMessage());
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                intent.setAction("main_guanggao");
                sendBroadcast(intent);

                // Clears the saved login so the user must sign in again with the new number.
                SharedPreferencesUtils.setParam(ChangePhoneGetNewPhoneCodeActivity.this, "isLogin", false);
                SharedPreferencesUtils.setParam(ChangePhoneGetNewPhoneCodeActivity.this, "remember", false);
                SharedPreferencesUtils.setParam(ChangePhoneGetNewPhoneCodeActivity.this, "token", "");
                SharedPreferencesUtils.setParam(ChangePhoneGetNewPhoneCodeActivity.this, "ifShowTrajectory", true);
                Intent intent1 = new Intent();
                intent1.setAction("setting_type");
                sendBroadcast(intent1);
                Intent intent2 = new Intent(ChangePhoneGetNewPhoneCodeActivity.this, LoginActivity.class);
                intent2.putExtra("user_phone", newPhone);
                startActivity(intent2);
                // The old-number screen stays on the back stack after it starts this one, so it is
                // finished here by class.
                AppManager.getAppManager().finishActivity(ChangePhoneGetNewPhoneCodeActivity.this);
                AppManager.getAppManager().finishActivity(ChangePhoneGetOldPhoneCodeActivity.class);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
    }


    @OnClick({R.id.tv_get_phone_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_phone_code:
                newPhone = tvInputNewPhone.getText().toString().trim();
                if (StringUtils.isEmpty(newPhone)) {
                    showCustomToast("请输入新手机号码");
                } else {
                    JsonBuilder jsonBudle2 = MyApplication.getInstance().getJsonBudle();
                    jsonBudle2.put("phone", newPhone);
                    jsonBudle2.put("type", 2);
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(sendCodeListener, ChangePhoneGetNewPhoneCodeActivity.this, new TypeToken<HttpResult<MessageBean>>() {
                    }.getType()), "member/sendcode", jsonBudle2);
                }

                break;
            case R.id.tv_next:
                newPhone = tvInputNewPhone.getText().toString().trim();
                if (StringUtils.isEmpty(newPhone)) {
                    showCustomToast("请输入新手机号码");
                } else if (codeResult == null) {
                    showCustomToast("请获取验证码");
                } else {
                    String code = tvInputYzm.getText().toString().trim();
                    if (StringUtils.isEmpty(code)) {
                        showCustomToast("请输入您获取的验证码");
                    } else {
                        // If the reply carried no code, any non-empty input passes this check and
                        // is sent on as typed; otherwise the input must match exactly.
                        if (StringUtils.isEmpty(codeResult.getCode()) || code.equals(codeResult.getCode())) {

                            // Zero posts the change directly; any other state passes the number,
                            // code and code_id to BindShenFenActivity instead, including 3, where
                            // the button reads 提交.
                            if (hfBankState != 0) {
                                Intent intent = new Intent(this, BindShenFenActivity.class);
                                intent.putExtra("user_phone", newPhone);
                                intent.putExtra("vcode", code);
                                intent.putExtra("code_id", codeResult.getCode_id());
                                startActivity(intent);
                            } else {
                                JsonBuilder jsonBudle3 = MyApplication.getInstance().getJsonBudle();
                                jsonBudle3.put("user_phone", newPhone);
                                jsonBudle3.put("vcode", code);
                                jsonBudle3.put("code_id", codeResult.getCode_id());
                                HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(changePhoneListener, ChangePhoneGetNewPhoneCodeActivity.this, new TypeToken<HttpResult<MessageBean>>() {
                                }.getType()), "member/change_phone_att", jsonBudle3);
                            }


                        } else {
                            showCustomToast("您输入的验证码不正确");
                        }

                    }
                }
                break;
        }
    }
}
