/*
 * Lets the user change the login password. getInfo validates the three entries, and onClick sends
 * the old and new passwords to "member/password" when validation passes. On success, the listener
 * shows the server message and logs out of ChatClient if a session exists. It then clears the
 * login flags, the saved password and the token, broadcasts "setting_type", opens LoginActivity,
 * and finishes both this screen and PeopleInfoDataActivity. On failure, only the error toast is
 * shown and the fields keep their input.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.ChatClient;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.widget.ClearEditText;

/**
 * 修改密码
 */
public class PasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.editold)
    ClearEditText editold;
    @BindView(R.id.editpassw)
    ClearEditText editpassw;
    @BindView(R.id.editpassw2)
    ClearEditText editpassw2;

    /**
     * Holds the last validated entries as old, new and confirmation; it is null after a failed
     * check.
     */
    private String[] info;

    SubscriberOnNextListener changePasswordListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.people_info_update_loginpsw);
        initView();
        changePasswordListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean result) {
                showCustomToast(result.getMessage());
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    // Ends the chat session before the local login state is cleared.
                    ChatClient.getInstance().logout(false,null);
                }
                // Clearing these four keys forces a fresh login with the new password.
                SharedPreferencesUtils.setParam(PasswordActivity.this, "isLogin", false);
                SharedPreferencesUtils.setParam(PasswordActivity.this, "remember", false);
                SharedPreferencesUtils.setParam(PasswordActivity.this, "LoginPass", "");
                SharedPreferencesUtils.setParam(PasswordActivity.this, "token", "");
                Intent intent = new Intent();
                // Sent with action setting_type for any receiver registered for that action.
                intent.setAction("setting_type");
                sendBroadcast(intent);
                // 跳转到登录页面
                Intent i = new Intent(PasswordActivity.this, LoginActivity.class);
                startActivity(i);
                AppManager.getAppManager().finishActivity(PasswordActivity.this);
                // Finished by class rather than by instance, since this screen holds no reference
                // to it.
                AppManager.getAppManager().finishActivity(PeopleInfoDataActivity.class);
            }

            @Override
            public void onError(String error) {
                showCustomToast(error);
            }
        };
    }

    public void initView() {
        tvTopTittle.setText("修改登录密码");
    }

    @OnClick({R.id.enter})
    @Override
    public void onClick(View v) {
        JsonBuilder requestData;
        switch (v.getId()) {
            case R.id.enter:
                info = getInfo();
                if (info != null) {
                    requestData = MyApplication.getInstance().getJsonBudle();
                    // Only indices 0 and 1 are sent; the confirmation at index 2 is used only in
                    // the local check.
                    requestData.put("oldpwd", info[0]);
                    requestData.put("newpwd", info[1]);
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<HttpResult<MessageBean>>(changePasswordListener, this, new TypeToken<HttpResult<MessageBean>>(){}.getType()),"member/password",requestData);
                }
                break;
        }
    }

    /**
     * Shows a toast and returns null at the first failing check, in this order: empty old
     * password, empty new password, new password shorter than 6 or longer than 12 characters,
     * empty confirmation, confirmation different from the new password. For example, a new
     * password "abc12" has length 5 and stops at the length check.
     */
    public String[] getInfo() {
        String oldpsw = editold.getText().toString();
        String newpsw = editpassw.getText().toString();
        String cacelpsw = editpassw2.getText().toString();
        if (oldpsw.equals("")) {
            showCustomToast(R.string.toast7);
            return null;
        } else if (newpsw.equals("")) {
            showCustomToast(R.string.toast8);
            return null;
        } else if (newpsw.length() < 6) {
            showCustomToast("密码为6到12位数字或字母");
            return null;
        } else if (newpsw.length() > 12) {
            showCustomToast("密码为6到12位数字或字母");
            return null;
        } else if (cacelpsw.equals("")) {
            showCustomToast(R.string.toast8_1);
            return null;
        } else if (!cacelpsw.equals(newpsw)) {
            showCustomToast(R.string.toast9);
            return null;
        } else {
            return new String[]{oldpsw, newpsw, cacelpsw};
        }
    }
}
