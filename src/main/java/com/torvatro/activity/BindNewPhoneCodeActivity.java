/*
 * Runs the second step of changing the account's phone number: it requests a verification code for
 * the new number, then either submits the change directly or passes on to the ID-card and
 * bank-card step. A successful "member/sendcode" response is stored in codeResult and starts a
 * one-second countdown on the code button, driven by tickCountdown re-posting the shared runnable.
 * The Next button needs that stored response, so a code must be requested before Next can go
 * ahead. The bank status read in onCreate decides which of the two paths Next takes.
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
import com.telrodex.util.StringUtils;
import com.telrodex.widget.ClearEditText;

public class BindNewPhoneCodeActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.tv_input_new_phone)
    ClearEditText tvInputNewPhone;
    @BindView(R.id.tv_input_yzm)
    ClearEditText tvInputYzm;
    @BindView(R.id.tv_get_phone_code)
    TextView tvGetPhoneCode;

    /**
     * Static, so it is shared by every instance of this activity and outlives any single one; it
     * is set to 60 both when a code is sent and when the countdown runs out.
     */
    static int countdownSeconds = 60;
    String newPhone;
    /**
     * Read once in onCreate; Next compares it against 1, 2 and 3.
     */
    int hfBankStatus;
    User currentUser;
    private Handler handler = new Handler();

    SubscriberOnNextListener sendCodeListener;
    SubscriberOnNextListener changePhoneListener;
    /**
     * Stays null until the first successful send-code response; Next refuses to go on while it is
     * null and reads its code and code_id.
     */
    MessageBean codeResult;

    /**
     * A single Runnable instance is needed so that removeCallbacks, both here and in the send-code
     * listener, can cancel the tick that is pending.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tickCountdown();
        }
    };

    /**
     * Decrements first and re-posts itself each second while the count is nonzero. Starting from
     * 60, the first tick shows "59s" and the tick from 1 to 0 restores the label, re-enables the
     * button and resets the count to 60, so the next send starts a full countdown.
     */
    void tickCountdown() {
        countdownSeconds--;
        if (countdownSeconds != 0) {
            tvGetPhoneCode.setText(String.valueOf(countdownSeconds) + "s");
            handler.postDelayed(runnable, 1000);
        } else {
            tvGetPhoneCode.setText("获取验证码");
            tvGetPhoneCode.setEnabled(true);

            countdownSeconds = 60;
            try {
                handler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_get_new_phone_code);
        ButterKnife.bind(this);
        tvTopTittle.setText("变更手机号");
        hfBankStatus = MyApplication.getInstance().getHave_hfbank();
        currentUser = MyApplication.getInstance().getLogin();

        sendCodeListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean e) {
                // Kept so that Next can check that a code was requested and compare the typed code
                // against it.
                codeResult = e;
                showCustomToast(e.getMessage());

                countdownSeconds = 60;

                // Cancelling before posting leaves only one tick chain pending if a new code is
                // sent mid-countdown; two chains would decrement twice per second.
                handler.removeCallbacks(runnable);

                if (countdownSeconds == 60) {
                    // The first label is the bare number with the button disabled; later ticks
                    // append "s".
                    tvGetPhoneCode.setText(String.valueOf(countdownSeconds));
                    tvGetPhoneCode.setEnabled(false);
                    handler.postDelayed(runnable, 1000);
                }
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };

        changePhoneListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean e) {
                showCustomToast(e.getMessage());
                // On success, open the status screen and close both this step and the old-phone
                // step.
                Intent intent =
                        new Intent(
                                BindNewPhoneCodeActivity.this, ChangePhoneStatusActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity(BindNewPhoneCodeActivity.this);
                AppManager.getAppManager().finishActivity(ChangePhoneGetOldPhoneCodeActivity.class);
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
    }

    @OnClick({R.id.tv_get_phone_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_phone_code:
                // The number is read again on each click, and an empty field sends no request.
                newPhone = tvInputNewPhone.getText().toString().trim();
                if (StringUtils.isEmpty(newPhone)) {
                    showCustomToast("请输入新手机号码");
                    return;
                }
                JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                jsonBudle.put("phone", newPhone);
                jsonBudle.put("type", 2);

                // The TypeToken tells the subscriber to expect HttpResult<MessageBean>; the
                // outcome reaches sendCodeListener's onNext or onError.
                HttpMethods.getInstance().returnStringText(
                        new ProgressSubscriber<>(
                                sendCodeListener,
                                this,
                                new TypeToken<HttpResult<MessageBean>>() {
                                }.getType()
                        ),
                        "member/sendcode",
                        jsonBudle
                );

                break;
            case R.id.tv_next:
                // Next checks, in order: a new number was entered, a code was requested, a code
                // was typed, and the typed code matches.
                newPhone = tvInputNewPhone.getText().toString().trim();

                if (StringUtils.isEmpty(newPhone)) {
                    showCustomToast("请输入新手机号码");
                    return;
                }

                if (codeResult == null) {
                    showCustomToast("请获取验证码");
                    return;
                }

                String yzm = tvInputYzm.getText().toString().trim();
                if (StringUtils.isEmpty(yzm)) {
                    showCustomToast("请输入您获取的验证码");
                    return;
                }

                // The local comparison runs only when the response carried a non-empty code;
                // otherwise the typed code is not checked here and is sent on as vcode.
                if (!StringUtils.isEmpty(codeResult.getCode())) {
                    if (!yzm.equals(codeResult.getCode())) {
                        showCustomToast("您输入的验证码不正确");
                        return;
                    }
                }

                // With bank status 1, 2 or 3 the ID card and bank card are asked for first
                if (hfBankStatus != 1 && hfBankStatus != 2 && hfBankStatus != 3) {
                    // This path submits the change at once with type 2, the same type used when
                    // the code was requested.
                    JsonBuilder jsonBudle1 = MyApplication.getInstance().getJsonBudle();
                    jsonBudle1.put("user_phone", newPhone);
                    jsonBudle1.put("vcode", yzm);
                    jsonBudle1.put("type", 2);

                    HttpMethods.getInstance().returnStringText(
                            new ProgressSubscriber<>(
                                    changePhoneListener,
                                    this,
                                    new TypeToken<HttpResult<MessageBean>>() {
                                    }.getType()
                            ),
                            "member/change_phone_att",
                            jsonBudle1
                    );
                } else {
                    // Hands the number, the typed code and the server's code_id to the next step,
                    // which sends them together with the ID card and bank number.
                    Intent intent = new Intent(this, BindShenFenActivity.class);
                    intent.putExtra("user_phone", newPhone);
                    intent.putExtra("vcode", yzm);
                    intent.putExtra("code_id", codeResult.getCode_id());
                    startActivity(intent);
                }
                break;
        }
    }
}
