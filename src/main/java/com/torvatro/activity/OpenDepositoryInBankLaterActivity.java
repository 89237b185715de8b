/*
 * Collects a cardholder's name, ID number, bank card number and phone number, checks them in order
 * when next is tapped, and posts them to "common/bindingAccount_new". The HengFengBean reply is
 * handed to HFUrlActivity, which is started for a result with request code 0. When that activity
 * returns RESULT_OK with the boolean extra "type" set to true, onActivityResult stores have_hfbank
 * = 1 in shared preferences and finishes this screen. The show_context link opens the
 * supported-bank URL from the application's URL bean in UrlActivity, or shows a toast when no URL
 * is loaded.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
 * 跳过开通银行存管账户
 */
public class OpenDepositoryInBankLaterActivity extends BaseActivity {


    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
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

    /**
     * Created in onCreate. It receives the decoded HengFengBean on success, or an error message
     * that it shows as a toast.
     */
    SubscriberOnNextListener bindAccountListener;

    User user;
    /**
     * Passed to startActivityForResult. onActivityResult matches it with the literal case 0, so
     * the two values must change together.
     */
    final int requestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_deposit_later);
        ButterKnife.bind(this);
        tvTopTittle.setText("开通银行存管账户");

        bindAccountListener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean result) {
                // putExtra only compiles for an object type that is Serializable or Parcelable, so
                // HengFengBean must stay one of these for this hand-off to work.
                Intent intent = new Intent(OpenDepositoryInBankLaterActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", result);
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onError(String error) {
                showCustomToast(error);
            }
        };

        initData();
    }

    /**
     * Empty. It runs once at the end of onCreate, after the listener exists.
     */
    private void initData() {
    }

    @OnClick({R.id.btn_next, R.id.show_context})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All four fields are read on every click, including show_context clicks that do not use
        // them.
        String phone_number = etCardholderPhoneNumber.getText().toString();
        String card_name = etCardholderName.getText().toString();
        String idcard_number = etCardholderIdcardNumber.getText().toString();
        String bankcard_number = etCardholderBankcardNumber.getText().toString();
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_next:
                // The checks run in this order and stop at the first failure, so each tap shows at
                // most one toast.
                if (card_name.equals("")) {
                    showCustomToast("姓名不能为空");
                } else if (card_name.getBytes().length < 4) {
                    showCustomToast("姓名不能少于2个字");
                } else if (idcard_number.equals("")) {
                    showCustomToast("身份证号不能为空");
                } else if (idcard_number.length() != 15 && idcard_number.length() != 18) {
                    showCustomToast("请完善身份证号信息");
                } else if (bankcard_number.equals("")) {
                    showCustomToast("银行卡号不能为空");
                } else if (!CheckBankCard.checkBankCard(bankcard_number)) {
                    showCustomToast("请校验银行卡号码");
                } else if (phone_number.equals("")) {
                    showCustomToast(R.string.toastphone);
                } else if (phone_number.length() < 11) {
                    showCustomToast("请输入11位的手机号码");
                } else if (!Util.isPhone(phone_number)) {
                    showCustomToast("请输入正确的手机号码");
                } else {
                    JsonBuilder requestData = MyApplication.getInstance().getJsonBudle();
                    requestData.put("real_name", etCardholderName.getText().toString());
                    requestData.put("idcard", etCardholderIdcardNumber.getText().toString());
                    requestData.put("bankcard", etCardholderBankcardNumber.getText().toString());
                    requestData.put("phone", etCardholderPhoneNumber.getText().toString());
                    // The anonymous TypeToken subclass keeps the full generic type
                    // HttpResult<HengFengBean> at runtime despite erasure, so it can be handed to
                    // the subscriber.
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<HttpResult<HengFengBean>>(bindAccountListener, this, new TypeToken<HttpResult<HengFengBean>>() {
                    }.getType()), "common/bindingAccount_new", requestData);
                }
                break;
            case R.id.show_context:
                // Both the URL bean and its support_bank_url must be present. Otherwise a toast is
                // shown instead of opening a page.
                if (MyApplication.getInstance().getUrlBean() != null && !StringUtils.isEmpty(MyApplication.getInstance().getUrlBean().getSupport_bank_url())) {
                    intent = new Intent(OpenDepositoryInBankLaterActivity.this, UrlActivity.class);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with extra "type" true marks the account as opened. A cancel, or
        // a false extra, leaves this screen open for another try.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null && data.getBooleanExtra("type", false)) {
                        // The flag is persisted before finishing, so it outlives this activity.
                        SharedPreferencesUtils.setParam(this, "have_hfbank", 1);
                        AppManager.getAppManager().finishActivity(this);
                    }
                    break;
            }
        }
    }

}
