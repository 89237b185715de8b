/*
 * Collects the cardholder name, ID number, bank card number and phone number, checks them in
 * order, and posts them to "common/bindingAccount_new" to open a bank depository account. A
 * successful response, a HengFengBean, is passed to HFUrlActivity for a result. When that activity
 * returns OK with a true "type" extra, the have_hfbank preference is set to 1 and this screen
 * closes. show_context opens the supported-banks page from the application's url bean, and the
 * close actions finish the activity.
 */
package com.torvatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.CheckBankCard;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.ClearEditText;

/**
 * 银行存管开户页面
 */

public class OpenDepositoryInBankActivity extends BaseActivity {
    @BindView(R.id.et_cardholder_name)
    ClearEditText etCardholderName;
    @BindView(R.id.et_cardholder_idcard_number)
    ClearEditText etCardholderIdcardNumber;
    @BindView(R.id.et_cardholder_bankcard_number)
    ClearEditText etCardholderBankcardNumber;
    @BindView(R.id.et_cardholder_phone_number)
    ClearEditText etCardholderPhoneNumber;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.show_context)
    TextView showContext;
    SubscriberOnNextListener listener;
    /**
     * Read from the "type" extra in onCreate, falling back to initialType.
     */
    int type = 0;
    final int initialType = 0;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_deposit);
        immersionBar.statusBarDarkFont(false).init();
        type = getIntent().getIntExtra("type", initialType);
        // Built once per activity and reused for every submit.
        listener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean result) {
                Intent intent = new Intent(OpenDepositoryInBankActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", result);
                // Request code 0 is the one that onActivityResult checks.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
        initData();
    }

    private void initData() {
        // btn_next has no click annotation, so its clicks reach onClick through this listener.
        btnNext.setOnClickListener(this);
    }

    @OnClick({R.id.show_context, R.id.tv_close})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All four fields are read on every click, including close. s_card_code holds the phone
        // number, accWord the name, idCar the ID number and passwordWord the bank card number.
        String s_card_code = etCardholderPhoneNumber.getText().toString();
        String accWord = etCardholderName.getText().toString();
        String idCar = etCardholderIdcardNumber.getText().toString();
        String passwordWord = etCardholderBankcardNumber.getText().toString();
        switch (v.getId()) {
            case R.id.tv_close:
                AppManager.getAppManager().finishActivity(OpenDepositoryInBankActivity.this);
                break;
            case R.id.tv_top_right:
                AppManager.getAppManager().finishActivity(OpenDepositoryInBankActivity.this);
                break;
            case R.id.btn_next:
                // Checks run in field order and only the first failure is shown, so the request is
                // sent only when all of them pass.
                if (accWord.equals("")) {
                    showCustomToast("姓名不能为空");
                } else if (accWord.getBytes().length < 4) {
                    showCustomToast("姓名不能少于2个字");
                } else if (idCar.equals("")) {
                    showCustomToast("身份证号不能为空");
                } else if (idCar.length() != 15 && idCar.length() != 18) {
                    showCustomToast("请完善身份证号信息");
                } else if (passwordWord.equals("")) {
                    showCustomToast("银行卡号不能为空");
                } else if (!CheckBankCard.checkBankCard(passwordWord)) {
                    showCustomToast("请校验银行卡号码");
                } else if (s_card_code.equals("")) {
                    showCustomToast(R.string.toastphone);
                } else if (s_card_code.length() < 11) {
                    // Shorter inputs get a length hint before Util.isPhone judges the format.
                    showCustomToast("请输入11位的手机号码");
                } else if (!Util.isPhone(s_card_code)) {
                    showCustomToast("请输入正确的手机号码");
                } else {
                    JsonBuilder finalBuilder = MyApplication.getInstance().getJsonBudle();
                    // The fields are read again from the widgets rather than reusing the strings
                    // validated above.
                    finalBuilder.put("real_name", etCardholderName.getText().toString());
                    finalBuilder.put("idcard", etCardholderIdcardNumber.getText().toString());
                    finalBuilder.put("bankcard", etCardholderBankcardNumber.getText().toString());
                    finalBuilder.put("phone", etCardholderPhoneNumber.getText().toString());
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber(listener, OpenDepositoryInBankActivity.this, new TypeToken<HttpResult<HengFengBean>>() {
                    }.getType()), "common/bindingAccount_new", finalBuilder);
                }
                break;
            case R.id.show_context:
                // Requires both a url bean and a non-empty support_bank_url; otherwise a toast
                // reports the failure.
                if (MyApplication.getInstance().getUrlBean() != null && !StringUtils.isEmpty(MyApplication.getInstance().getUrlBean().getSupport_bank_url())) {
                    Intent intent = new Intent(OpenDepositoryInBankActivity.this, UrlActivity.class);
                    intent.putExtra("url", MyApplication.getInstance().getUrlBean().getSupport_bank_url());
                    intent.putExtra("title", "支持的银行及限额");
                    startActivity(intent);
                } else {
                    showCustomToast("获取资料失败");
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose non-null intent carries a true boolean "type" extra marks the
        // account as opened. Any other return leaves the user on this form.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        if (data.getBooleanExtra("type", false)) {
                            SharedPreferencesUtils.setParam(this, "have_hfbank", 1);
                            AppManager.getAppManager().finishActivity(OpenDepositoryInBankActivity.this);
                        }
                    }
                    break;
            }
        }
    }
}
