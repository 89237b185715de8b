/*
 * Finishes the phone change for accounts that must also give an ID card number and bank card
 * number. It takes the new number, the code and code_id from the launching intent and sends them,
 * with the two typed fields, to "member/change_phone_att". On success it broadcasts two actions,
 * clears the stored login state and finishes the earlier screens of the flow. It then opens
 * LoginActivity with the new number and closes itself.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class BindShenFenActivity extends BaseActivity {
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.tv_input_id_card)
    ClearEditText tvInputIdCard;
    @BindView(R.id.tv_input_bank_num)
    ClearEditText tvInputBankNum;

    User currentUser;
    SubscriberOnNextListener bindListener;
    /**
     * Filled from the intent extras in onCreate and sent unchanged in the request.
     */
    String codeId, vcode, userPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_shenfen);
        ButterKnife.bind(this);
        tvTopTittle.setText("变更手机号");

        // These extras are put in by BindNewPhoneCodeActivity before it starts this screen.
        userPhone = getIntent().getStringExtra("user_phone");
        vcode = getIntent().getStringExtra("vcode");
        codeId = getIntent().getStringExtra("code_id");
        currentUser = MyApplication.getInstance().getLogin();

        // A successful change ends the session here, so the user has to log in again.
        bindListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean e) {
                showCustomToast(e.getMessage());
                // The "main_guanggao" broadcast carries type 2; the "setting_type" broadcast
                // further down carries no extras.
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                intent.setAction("main_guanggao");
                sendBroadcast(intent);
                //退出登陆
                SharedPreferencesUtils.setParam(BindShenFenActivity.this, "isLogin", false);
                SharedPreferencesUtils.setParam(BindShenFenActivity.this, "remember", false);
                // The token is overwritten with an empty string instead of being removed.
                SharedPreferencesUtils.setParam(BindShenFenActivity.this, "token", "");
                SharedPreferencesUtils.setParam(BindShenFenActivity.this, "ifShowTrajectory", true);
                Intent intent2 = new Intent();
                intent2.setAction("setting_type");
                sendBroadcast(intent2);

                // Closes every earlier screen of the change flow so that Back cannot return to
                // them.
                AppManager.getAppManager().finishActivity(ChangePhoneGetNewPhoneCodeActivity.class);
                AppManager.getAppManager().finishActivity(BindNewPhoneCodeActivity.class);
                AppManager.getAppManager().finishActivity(ChangePhoneGetOldPhoneCodeActivity.class);
                AppManager.getAppManager().finishActivity(PeopleInfoDataActivity.class);
                Intent intent1 = new Intent(BindShenFenActivity.this, LoginActivity.class);
                // The new number is passed to the login screen under the same "user_phone" key.
                intent1.putExtra("user_phone", userPhone);
                startActivity(intent1);
                finish();
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String inputIdCard = tvInputIdCard.getText().toString().trim();
                String bandNum = tvInputBankNum.getText().toString().trim();
                // Both fields only need to be non-empty; their format is not checked here.
                if (StringUtils.isEmpty(inputIdCard)) {
                    showCustomToast("请输入您的身份证号码");
                    return;
                }

                if (StringUtils.isEmpty(bandNum)) {
                    showCustomToast("请输入您绑定的银行卡");
                    return;
                }

                // The payload repeats the phone, code and code_id from the previous step and adds
                // the two card numbers.
                JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                jsonBudle.put("user_phone", userPhone);
                jsonBudle.put("vcode", vcode);
                jsonBudle.put("code_id", codeId);
                jsonBudle.put("idcard", inputIdCard);
                jsonBudle.put("bank_num", bandNum);

                HttpMethods.getInstance().returnStringText(
                        new ProgressSubscriber<>(
                                bindListener,
                                this,
                                new TypeToken<HttpResult<MessageBean>>() {
                                }.getType()
                        ),
                        "member/change_phone_att",
                        jsonBudle
                );

                break;
        }
    }
}
