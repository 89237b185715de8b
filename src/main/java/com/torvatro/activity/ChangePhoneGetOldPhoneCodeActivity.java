/*
 * First step of changing the phone number: it confirms the current number before a new one is
 * entered. onCreate fills the explanatory text with the bound number and colours parts of it. The
 * code button posts member/sendcode with type 1 and starts a static one-second countdown like the
 * next screen's. The next button checks the stored reply and then posts member/old_phone_ver. A
 * successful check opens ChangePhoneGetNewPhoneCodeActivity without finishing this one; that
 * screen finishes it by class once the change succeeds.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.torvatro.util.Util;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.ClearEditText;

/**
 * 变更手机号获取原手机验证码
 */
public class ChangePhoneGetOldPhoneCodeActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.tishi)
    TextView tishi;
    @BindView(R.id.tv_input_yzm)
    ClearEditText tvInputYzm;
    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    /**
     * Null until a code request succeeds; the next button will not proceed while it is null.
     */
    MessageBean codeResult;
    User user;
    /**
     * Separate from the new-number screen's static counter, and shared by all instances of this
     * class.
     */
    static int countdown = 60;
    @BindView(R.id.tv_get_phone_code)
    TextView tvGetPhoneCode;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            countDown();
        }
    };

    /**
     * Same tick as the other screen: 3 becomes 2, shows 2s and is posted again, while 1 becomes 0,
     * restores the prompt, enables the button and resets to 60.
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

    SubscriberOnNextListener sendCodeListener;
    SubscriberOnNextListener verifyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_get_old_phone_code);
        ButterKnife.bind(this);
        //设置标题
        tvTopTittle.setText("变更手机号");
        //设置用户的信息
        user = MyApplication.getInstance().getLogin();
        // Assumes getLogin returned a user; user is used here and in every click.
        tvOldPhone.setText("您已绑定的手机号为" + user.getEphone() + ",如果修改,请先获取短信验证码，输入并点击下一步");
        SpannableStringBuilder sps = new SpannableStringBuilder(tvOldPhone.getText().toString());
        // The nine-character prefix puts the number at index 9, so characters 9 to 20 are
        // coloured; the long fixed suffix keeps index 21 inside the text.
        sps.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.co_ffa303)), 9, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOldPhone.setText(sps);
        SpannableStringBuilder sps2 = new SpannableStringBuilder(tishi.getText().toString());
        // Colours the first three characters of the hint text from the layout, which must be at
        // least that long.
        sps2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.co_ffa303)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tishi.setText(sps2);


        sendCodeListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean result) {
                codeResult = result;
                showCustomToast(result.getMessage());
                countdown = 60;
                // Cancelling a pending tick before restarting keeps repeated requests from running
                // overlapping countdowns.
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


        verifyListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean bean) {
                showCustomToast(bean.getMessage());
                Intent intent = new Intent(ChangePhoneGetOldPhoneCodeActivity.this, ChangePhoneGetNewPhoneCodeActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }


        };
    }

    @OnClick({R.id.tv_get_phone_code, R.id.tv_no_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_phone_code:
                JsonBuilder jsonBudle2 = MyApplication.getInstance().getJsonBudle();
                jsonBudle2.put("phone", user.getPhone());
                jsonBudle2.put("type", 1);
                // The device identifier from Util.getImei, keyed by the stored number, is sent
                // with both the code request and the verification.
                jsonBudle2.put("appimei", Util.getImei(this, user.getPhone()));
                HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(sendCodeListener, ChangePhoneGetOldPhoneCodeActivity.this, new TypeToken<HttpResult<MessageBean>>() {
                }.getType()), "member/sendcode", jsonBudle2);

                break;
            case R.id.tv_no_get_code:
                // Opens SaveIdCardActivity without any request or check.
                Intent intent2 = new Intent(this, SaveIdCardActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_next:
                if (codeResult == null) {
                    showCustomToast("请获取验证码");
                } else {
                    String code = tvInputYzm.getText().toString().trim();
                    if (StringUtils.isEmpty(code)) {
                        showCustomToast("请输入您获取的验证码");
                    } else {
                        // An empty code in the reply lets any non-empty input through to the
                        // request; otherwise the input must equal it exactly.
                        if (StringUtils.isEmpty(codeResult.getCode()) || code.equals(codeResult.getCode())) {

                            JsonBuilder jsonBudle3 = MyApplication.getInstance().getJsonBudle();
                            // Uses the stored phone field, not the getEphone value shown on
                            // screen, for both requests.
                            jsonBudle3.put("user_phone", user.getPhone());
                            jsonBudle3.put("vcode", code);
                            jsonBudle3.put("appimei", Util.getImei(this, user.getPhone()));
                            jsonBudle3.put("code_id", codeResult.getCode_id());
                            HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(verifyListener, ChangePhoneGetOldPhoneCodeActivity.this, new TypeToken<HttpResult<MessageBean>>() {
                            }.getType()), "member/old_phone_ver", jsonBudle3);


                        } else {
                            showCustomToast("您输入的验证码不正确");
                        }

                    }
                }
                break;
        }
    }
}
