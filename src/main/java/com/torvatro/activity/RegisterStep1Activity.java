/*
 * Runs the first registration screen: the user enters a phone number, asks the server for a
 * verification code, and types it back before moving on to RegisterStep2Activity with the phone
 * and code. A code request goes from onViewClicked to "common/verify_v311". sendCodeListener then
 * either sends the user to RegisterPhotoActivity for an extra check, whose result returns through
 * onActivityResult with request code 0, or starts a 60-second countdown on the code button. The
 * countdown works by handler re-posting runnable every second, and tickCountdown and both restart
 * sites share countdownSeconds. The agreement text in tvXieYi gets three clickable ranges that
 * open UrlActivity with addresses read from MyApplication's url bean.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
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
import com.torvatro.util.Util;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.ClearEditText;

public class RegisterStep1Activity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.tv_input_new_phone)
    ClearEditText tvInputNewPhone;
    @BindView(R.id.tv_input_yzm)
    ClearEditText tvInputYzm;
    @BindView(R.id.tv_get_phone_code)
    TextView tvGetPhoneCode;
    @BindView(R.id.show_context)
    TextView tvXieYi;
    /**
     * Overwritten with the field's current text on every click of either button.
     */
    String phone;
    /**
     * Reply from the last successful code request, or the MessageBean returned by
     * RegisterPhotoActivity; it stays null until one arrives, and tv_next refuses to continue
     * while it is null.
     */
    MessageBean verifyBean;
    User user;
    /**
     * Being static, the count is shared by every instance of the activity, so each restart site
     * resets it to 60 before posting the first tick.
     */
    static int countdownSeconds = 60;//显示秒数


    /**
     * Created while the activity is constructed on the main thread, so runnable runs there and may
     * update views.
     */
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        public void run() {
            tickCountdown();
        }
    };
    /**
     * Count at which tickCountdown stops re-posting itself.
     */
    final int baseValue = 0;

    /**
     * Decrements before checking, so a countdown started at 60 shows 59s, 58s, ... 1s. At 0 it
     * restores the button text, re-enables the button and resets the count to 60 for the next
     * request. The re-post in the first branch is what keeps the countdown running; without it the
     * countdown would stop after one tick.
     */
    void tickCountdown() {
        countdownSeconds--;
        if (countdownSeconds != baseValue) {
            tvGetPhoneCode.setText(String.valueOf(countdownSeconds) + "s");
            handler.postDelayed(runnable, 1000);
        } else {
            tvGetPhoneCode.setText("获取验证码");
            tvGetPhoneCode.setEnabled(true);
            countdownSeconds = 60;
            try {
                // Drops any tick still queued so a finished countdown cannot resume.
                handler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syb_register_step1);
        tvTopTittle.setText("注册");

        // Styles a copy of the layout's agreement text with fixed character offsets, so the spans
        // line up only while that text keeps its current wording; an offset past the text length
        // makes setSpan throw.
        SpannableStringBuilder style = new SpannableStringBuilder(tvXieYi.getText().toString());
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.co_666666));
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.co_666666));
        ForegroundColorSpan blueSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.co_666666));

        // Ranges 7–23, 24–33 and 34–51 (end exclusive) are coloured here, and each gets a matching
        // ClickableSpan below.
        style.setSpan(blueSpan, 7, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blueSpan2, 24, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blueSpan3, 34, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap does nothing unless the url bean exists and getFwxl is non-empty; the two
                // spans below follow the same rule with getYstk and getTss.
                if (MyApplication.getInstance().getUrlBean() != null && !StringUtils.isEmpty(MyApplication.getInstance().getUrlBean().getFwxl())) {
                    Intent intent = new Intent(RegisterStep1Activity.this, UrlActivity.class);
                    intent.putExtra("url", MyApplication.getInstance().getUrlBean().getFwxl());
                    intent.putExtra("title", "示例平台投资咨询与管理服务协议");
                    startActivity(intent);
                }
            }

            // The empty override stops ClickableSpan from applying its default link colour and
            // underline, so the range keeps the colour set above.
            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }, 7, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (MyApplication.getInstance().getUrlBean() != null && !StringUtils.isEmpty(MyApplication.getInstance().getUrlBean().getYstk())) {
                    Intent intent = new Intent(RegisterStep1Activity.this, UrlActivity.class);
                    intent.putExtra("url", MyApplication.getInstance().getUrlBean().getYstk());
                    intent.putExtra("title", "示例平台隐私条款");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }, 24, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (MyApplication.getInstance().getUrlBean() != null && !StringUtils.isEmpty(MyApplication.getInstance().getUrlBean().getTss())) {
                    Intent intent = new Intent(RegisterStep1Activity.this, UrlActivity.class);
                    intent.putExtra("url", MyApplication.getInstance().getUrlBean().getTss());
                    intent.putExtra("title", "风险提示书");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }, 34, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ClickableSpans receive taps only with LinkMovementMethod; the transparent highlight
        // colour hides the box that would otherwise flash on a pressed link.
        tvXieYi.setMovementMethod(LinkMovementMethod.getInstance());
        tvXieYi.setText(style);
        tvXieYi.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        // getIs_needverify equal to 1 means an extra step: RegisterPhotoActivity gets the code and
        // phone, and its result comes back with request code 0. Any other value stores the code
        // under "code" in shared preferences and starts the countdown at once.
        sendCodeListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean bean) {
                verifyBean = bean;
                if (bean.getIs_needverify() == 1) {
                    Intent i = new Intent(RegisterStep1Activity.this, RegisterPhotoActivity.class);
                    i.putExtra("code", bean.getCode());
                    i.putExtra("phone", tvInputNewPhone.getText().toString());
                    startActivityForResult(i, 0);
                } else {
                    showCustomToast("验证码发送成功");
                    SharedPreferencesUtils.setParam(RegisterStep1Activity.this, "code", bean.getCode());
                    countdownSeconds = 60;
                    // Removing pending ticks before posting a new one keeps two runnables from
                    // counting down together when a code arrives mid-countdown; the check below is
                    // always true right after the reset.
                    handler.removeCallbacks(runnable);
                    if (countdownSeconds == 60) {
                        tvGetPhoneCode.setText(String.valueOf(countdownSeconds));
                        tvGetPhoneCode.setEnabled(false);
                        handler.postDelayed(runnable, 1000);
                    }
                }
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
    }

    /**
     * Assigned in onCreate and passed to every code request's ProgressSubscriber.
     */
    private SubscriberOnNextListener<MessageBean> sendCodeListener;
    SubscriberOnNextListener fallbackListener;

    /**
     * Dispatches both buttons by view id. The code button needs a non-empty number of at least 11
     * characters, and the request body comes from MyApplication's shared JsonBuilder with type 2
     * and a device id from Util.getImei.
     */
    @OnClick({R.id.tv_get_phone_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_phone_code://获取验证码
                phone = tvInputNewPhone.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    showCustomToast(R.string.toastphone);
                } else if (phone.length() < 11) {
                    showCustomToast("请输入11位的手机号码");
                } else {
                    JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                    jsonBudle.put("phone", phone);
                    jsonBudle.put("type", 2);
                    jsonBudle.put("appimei", Util.getImei(this, phone));
                    // ProgressSubscriber parses the reply as HttpResult<MessageBean> and hands it
                    // to sendCodeListener.
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>(sendCodeListener, this,
                            new TypeToken<HttpResult<MessageBean>>() {
                            }.getType()), "common/verify_v311", jsonBudle);
                }

                break;
            // Needs a phone (trimmed here, unlike in the code request), a prior code reply and a
            // typed code. If the server's code is non-empty, the typed one must match it exactly;
            // an empty server code lets any non-empty input through.
            case R.id.tv_next://下一步
                phone = tvInputNewPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showCustomToast("请输入手机号码");
                } else if (verifyBean == null) {
                    showCustomToast("请获取验证码");
                } else {
                    String code = tvInputYzm.getText().toString().trim();
                    if (StringUtils.isEmpty(code)) {
                        showCustomToast("请输入您获取的验证码");
                    } else if (!StringUtils.isEmpty(verifyBean.getCode()) && !code.equals(verifyBean.getCode())) {
                        showCustomToast("您输入的验证码不正确");
                    } else {
                        Intent intent = new Intent(this, RegisterStep2Activity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", code);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled. Request 100 closes this screen through AppManager.
     * Request 0 is RegisterPhotoActivity's reply: its "code" extra holds a whole MessageBean,
     * which replaces verifyBean and restarts the countdown the same way sendCodeListener does.
     */
    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        if (j == RESULT_OK) {
            switch (i) {
                case 100:
                    AppManager.getAppManager().finishActivity(this);
                    break;
                case 0:
                    if (intent != null) {
                        verifyBean = (MessageBean) intent.getSerializableExtra("code");
                        countdownSeconds = 60;
                        handler.removeCallbacks(runnable);
                        if (countdownSeconds == 60) {
                            tvGetPhoneCode.setText(String.valueOf(countdownSeconds));
                            tvGetPhoneCode.setEnabled(false);
                            handler.postDelayed(runnable, 1000);
                        }
                    }

            }
        }


    }
}
