/*
 * Binds a bank card to the depository account. The form checks the card number and phone on the
 * device, posts them to ADD_BANKCARD, and opens the returned bank page in HFUrlActivity. When that
 * page reports success, have_hfbank becomes 1, RESULT_OK goes back to the caller and the screen
 * closes. Control passes through onClick, then the listener, then onActivityResult.
 */
package com.torvatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.CheckBankCard;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.widget.ClearEditText;

/**
 * 存管账户添加银行卡：提交卡号和预留手机号后，到存管银行页面确认
 */

public class AddBankCardHFActivity extends BaseActivity {
    private ClearEditText etBankcardNumber;
    private ClearEditText etPhoneNumber;
    /**
     * Built once in onCreate and reused for every submit.
     */
    SubscriberOnNextListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ((TextView) findViewById(R.id.tv_top_tittle)).setText("添加银行卡");
        etBankcardNumber = (ClearEditText) findViewById(R.id.et_cardholder_bankcard_number);
        etPhoneNumber = (ClearEditText) findViewById(R.id.et_cardholder_phone_number);
        findViewById(R.id.btn_next).setOnClickListener(this);
        // 返回的存管银行页面在 HFUrlActivity 中打开，结果在 onActivityResult 中处理
        listener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean result) {
                Intent intent = new Intent(AddBankCardHFActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", result);
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // Both values are trimmed, so spaces around the input are ignored.
                String bankcard = etBankcardNumber.getText().toString().trim();
                String phone = etPhoneNumber.getText().toString().trim();
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast.
                if (bankcard.equals("")) {
                    showCustomToast("银行卡号不能为空");
                } else if (!CheckBankCard.checkBankCard(bankcard)) {
                    showCustomToast("请校验银行卡号码");
                } else if (phone.equals("")) {
                    showCustomToast(R.string.toastphone);
                } else if (phone.length() < 11) {
                    showCustomToast("请输入11位的手机号码");
                } else if (!Util.isPhone(phone)) {
                    showCustomToast("请输入正确的手机号码");
                } else {
                    // Starts from the common token and version parameters, then adds the card
                    // number and phone.
                    JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                    jsonBudle.put("bankcard", bankcard);
                    jsonBudle.put("phone", phone);
                    // The TypeToken carries the reply type HttpResult<HengFengBean>. A successful
                    // reply reaches listener.onNext and an error reaches onError.
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(listener, this, new TypeToken<HttpResult<HengFengBean>>() {
                    }.getType()), URLs.ADD_BANKCARD, jsonBudle);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 银行页面走到 success_url（extra "type" 为 true）才算绑卡成功：此时已开户且有卡
        if (resultCode == Activity.RESULT_OK && requestCode == 0 && data != null && data.getBooleanExtra("type", false)) {
            // Writes the same have_hfbank key that MyApplication.getHave_hfbank reads, marking the
            // account as ready.
            SharedPreferencesUtils.setParam(this, "have_hfbank", 1);
            // Set before finishing, so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            // Closed through AppManager, so the activity also leaves its stack.
            AppManager.getAppManager().finishActivity(AddBankCardHFActivity.this);
        }
    }
}
