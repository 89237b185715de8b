/*
 * Validates the phone and password fields, posts them to URLs.login with the password MD5-hashed,
 * and on a User reply stores the token and user and closes itself. The reply handler also
 * registers the user's phone as JPush tags through mHandler, which calls setAliasAndTags with the
 * alias field. On a 6002 timeout while online, the same tags are posted again after sixty seconds.
 * The alias field is shared state read by setTag and by the handler, so it must be set before
 * setTag runs.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.ExampleUtil;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.MD5Of;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.ClearEditText;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Password login. The phone field is filled from extra "user_phone", else from the saved user.
 * On success the token and user are kept as after an SMS login. With extra "check_pass" = "1"
 * (sent by the fingerprint screen's "forgot password") the gesture flag is cleared and a new
 * MainActivity is started; the same extra is passed on to SmsLoginActivity.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Message code that mHandler uses to carry the tag Set to register, both for the first call
     * and for the delayed retry.
     */
    private static final int MSG_SET_TAGS = 1002;
    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.login_phone)
    ClearEditText loginPhone;
    @BindView(R.id.login_password)
    ClearEditText loginPassword;
    String phone;
    String password;
    /**
     * Alias passed to JPush; set from the logged-in user's phone in onNext and read again by
     * mHandler, including on a retry a minute later.
     */
    String alias;
    SubscriberOnNextListener loginListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tvTitle.setText("登录");
        String userPhone = getIntent().getStringExtra("user_phone");
        User savedUser = MyApplication.getInstance().getLogin();
        if (!StringUtils.isEmpty(userPhone)) {
            loginPhone.setText(userPhone);
        } else if (Util.objectNotNull(savedUser)) {
            loginPhone.setText(savedUser.getPhone());
        }

        // Built once and reused by every login tap, so each new ProgressSubscriber reports to this
        // same handler.
        loginListener = new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User user) {
                alias = user.getPhone();
                setTag();
                SharedPreferencesUtils.setParam(LoginActivity.this, "isLogin", true);
                SharedPreferencesUtils.setParam(LoginActivity.this, "token", user.getToken());
                MyApplication.getInstance().saveUser(user);
                // Only a caller that passes "1" gets this branch; it sets the boolean kept under
                // the user's phone to false, then opens a fresh MainActivity.
                if ("1".equals(getIntent().getStringExtra("check_pass"))) {
                    SharedPreferencesUtils.setParam(LoginActivity.this, user.getPhone(), false);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                showCustomToast("登录成功");
                // Closed through AppManager in both cases, after the toast, so whichever screen is
                // below or the new MainActivity shows next.
                AppManager.getAppManager().finishActivity(LoginActivity.this);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
    }

    @OnClick({R.id.login, R.id.forget_pwd, R.id.register, R.id.sms_login})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login:
                phone = loginPhone.getText().toString().trim();
                password = loginPassword.getText().toString().trim();
                // Checks run in order and stop at the first failure; the length check only rejects
                // fewer than 11 characters, so a 12-character entry still goes to the server.
                if (StringUtils.isEmpty(phone)) {
                    showCustomToast("请输入您的手机号！");
                } else if (phone.length() < 11) {
                    showCustomToast("请输入11位的手机号码");
                } else if (StringUtils.isEmpty(password)) {
                    showCustomToast(R.string.toast14);
                } else {
                    // The shared request builder from MyApplication is filled with the four login
                    // fields; the reply is parsed as HttpResult<User> and handed to loginListener.
                    JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                    jsonBudle.put("user_phone", phone);
                    jsonBudle.put("user_pass", MD5Of.MD5Encode(password));
                    jsonBudle.put("from_type", "3");
                    jsonBudle.put("appimei", Util.getImei(this, phone));
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(loginListener, this,
                            new TypeToken<HttpResult<User>>() {
                            }.getType()), URLs.login, jsonBudle);
                }
                break;
            case R.id.forget_pwd:
                startActivity(new Intent(this, ForgotPwdActivity.class));
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterStep1Activity.class));
                break;
            // 短信验证码登录，登录成功后会关闭本页
            case R.id.sms_login:
                Intent intent = new Intent(this, SmsLoginActivity.class);
                // Forwards check_pass unchanged, null included, so an SMS login started from here
                // follows the same path.
                intent.putExtra("check_pass", getIntent().getStringExtra("check_pass"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Splits alias on commas into an ordered Set; a phone such as "13800000000" gives a
     * one-element set. An empty alias returns at once, and if any piece fails isValidTagAndAlias a
     * toast is shown and nothing is registered.
     */
    private void setTag() {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        // ","隔开的多个 转换成 Set
        String[] sArray = alias.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(LoginActivity.this, "格式不对", Toast.LENGTH_SHORT).show();
                return;
            }
            tagSet.add(sTagItme);
        }
        //调用JPush API设置Tag
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
    }

    /**
     * Receives the result of setAliasAndTags. Code 0 is logged as success. Code 6002 while online
     * posts MSG_SET_TAGS again after 60 000 ms with the tags that were sent; each retry reports
     * back here, so repeated timeouts keep retrying a minute apart. Any other code is only logged.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
            }
        }
    };

    /**
     * Created on the activity's thread, so messages are handled there; msg.obj is cast back to the
     * tag Set and registered together with the current alias.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), alias, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
}
