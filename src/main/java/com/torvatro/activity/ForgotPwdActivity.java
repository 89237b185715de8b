/*
 * First step of password recovery. A click on forget_pwd reads the typed phone number and posts it
 * with a device identifier to "common/sendcode". When the server replies, the listener toasts its
 * message and opens ForgotPwd2Activity with the phone and the reply.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.torvatro.util.Util;
import com.telrodex.widget.ClearEditText;

/**
 * 忘记密码
 */

public class ForgotPwdActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.user_phone)
    ClearEditText usernameOrPhoneEditor;

    /**
     * Saved at click time so that onNext passes on the number that was submitted.
     */
    private String phoneNum;
    SubscriberOnNextListener sendCodeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_pwd);
        tvTitle.setText("找回密码");

        // Built in onCreate, so it exists before any click can send a request.
        sendCodeListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean msg) {
                showCustomToast(msg.getMessage());
                Intent intent2 = new Intent(ForgotPwdActivity.this, ForgotPwd2Activity.class);
                intent2.putExtra("phone", phoneNum);
                // MessageBean travels as an intent extra, so it must be Serializable or Parcelable
                // for this call to compile.
                intent2.putExtra("message", msg);
                startActivity(intent2);
            }

            @Override
            public void onError(String error) {
                // Request errors only show a toast, and the user stays on this screen.
                showCustomToast(error);
            }
        };
    }

    @Override
    @OnClick(R.id.forget_pwd)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd:
                phoneNum = usernameOrPhoneEditor.getText().toString();
                // Only exactly empty text is rejected; a value made of spaces is still sent.
                if (phoneNum.equals("")) {
                    showCustomToast("请输入您的手机号！");
                    break;
                }
                JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                jsonBudle.put("phone", phoneNum);
                // The device identifier comes from Util.getImei, given this context and the phone
                // number.
                jsonBudle.put("appimei", Util.getImei(this, phoneNum));
                // The TypeToken lets the response be parsed as HttpResult<MessageBean>, which
                // ProgressSubscriber hands to sendCodeListener.
                HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(sendCodeListener, this, new
                        TypeToken<HttpResult<MessageBean>>() {
                }.getType()), "common/sendcode", jsonBudle);
                break;
        }
    }
}
