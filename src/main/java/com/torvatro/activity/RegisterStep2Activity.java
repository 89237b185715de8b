/*
 * Runs the second registration screen: it takes the phone and code from RegisterStep1Activity,
 * reads a password and the registerEmPhone value, and registers through "common/regaction". On
 * success, register calls loginAfterRegister, which logs in through "common/dologin" with the MD5
 * of the same password. The login listener then stores the session, tags the device for JPush,
 * opens OpenDepositoryInBankActivity and closes the registration and login screens. JPush tagging
 * goes through mHandler, so mTagsCallback can schedule a retry a minute after a timeout.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.torvatro.entity.Register;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.ExampleUtil;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.MD5Of;
import com.torvatro.util.Util;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.ClearEditText;

import java.util.LinkedHashSet;
import java.util.Set;

public class RegisterStep2Activity extends BaseActivity {
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    /**
     * phone and code arrive by intent; getInfo sets password and emPhone on each register click,
     * and loginAfterRegister reuses password.
     */
    String phone, code, password, emPhone;
    @BindView(R.id.register_password)
    ClearEditText registerPassword;
    @BindView(R.id.register_em_phone)
    ClearEditText registerEmPhone;
    @BindView(R.id.login_see_password)
    CheckBox loginSeePassword;
    /**
     * What mHandler matches on, both for the first tagging request and for retries scheduled by
     * mTagsCallback.
     */
    private final static int MSG_SET_TAGS = 1002;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syb_register_step2);
        tvTopTittle.setText("注册");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        // Consumes the search action without doing anything else; other actions return false and
        // get default handling.
        registerPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                    return true;
                }
                return false;
            }
        });

        loginSeePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 如果选中，显示密码
                if (isChecked) {
                    registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation
                    // changes.
                    registerPassword.setSelection(registerPassword.getText().toString().length());

                } else {
                    registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registerPassword.setSelection(registerPassword.getText().toString().length());
                }
            }
        });
        // The Register payload is not read; success only shows a toast and triggers the follow-up
        // login.
        register = new SubscriberOnNextListener<Register>() {
            @Override
            public void onNext(Register register) {
                showCustomToast("注册成功");
                loginAfterRegister();
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
        // Saves the login flag, token and user before starting the next screen, then has
        // AppManager close this screen, step one and LoginActivity, so back does not return into
        // registration.
        login = new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User user) {

                setTag();
                SharedPreferencesUtils.setParam(RegisterStep2Activity.this, "isLogin", true);
                SharedPreferencesUtils.setParam(RegisterStep2Activity.this, "token", user.getToken());
                MyApplication.getInstance().saveUser(user);
                Intent i = new Intent(RegisterStep2Activity.this, OpenDepositoryInBankActivity.class);
                i.putExtra("type", 1);
                startActivity(i);
                AppManager.getAppManager().finishActivity(RegisterStep2Activity.this);
                AppManager.getAppManager().finishActivity(RegisterStep1Activity.class);
                AppManager.getAppManager().finishActivity(LoginActivity.class);

            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }

        };
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


    }

    /**
     * Raw types, assigned in onCreate before any click can reach onViewClicked.
     */
    private SubscriberOnNextListener register, login;

    @OnClick({ R.id.login})
    public void onViewClicked(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.login:
                // Sends the request only when getInfo accepts the password; tel2 carries the
                // verification code and from_type is fixed at "3".
                if (getInfo()) {
                    JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                    jsonBudle.put("password", password);
                    jsonBudle.put("tel", phone);
                    jsonBudle.put("tel2",code);
                    jsonBudle.put("people", emPhone);
                    jsonBudle.put("regtype", "mobile");
                    jsonBudle.put("from_type", "3");
                    jsonBudle.put("appimei", Util.getImei(this, phone));
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<Register>(register, this,
                            new TypeToken<HttpResult<Register>>() {
                            }.getType()), "common/regaction", jsonBudle);
                }
                break;

        }
    }

    /**
     * Reads and trims both inputs into fields, then accepts a password of 6 to 12 characters
     * inclusive; for example, "abc12" (5 characters) and any 13-character string both get the same
     * rejection toast. Returns true only on acceptance.
     */
    public boolean getInfo() {
        password = registerPassword.getText().toString().trim();
        emPhone = registerEmPhone.getText().toString().trim();
        boolean flag = false;
        if (StringUtils.isEmpty(password)) {
            showCustomToast(R.string.toast14);
        } else if (password.length() < 6) {
            showCustomToast("密码为6到12位数字或字母");
        } else if (password.length() > 12) {
            showCustomToast("密码为6到12位数字或字母");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Hashes the password stored by the last getInfo, so it must follow a successful getInfo; it
     * runs only from register's onNext.
     */
    void loginAfterRegister() {
        String pass = MD5Of.MD5Encode(password);

        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("user_phone", phone);
        jsonBudle.put("user_pass", pass);
        jsonBudle.put("from_type", "3");
        jsonBudle.put("appimei", Util.getImei(this, phone));
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<User>(login, this, false,
                new TypeToken<HttpResult<User>>() {
                }.getType()), "common/dologin", jsonBudle);

    }

    /**
     * Uses the phone as the JPush tag list: it splits on commas into an insertion-ordered set that
     * drops duplicates. Any item failing ExampleUtil.isValidTagAndAlias aborts with a toast, and
     * an empty phone sends nothing.
     */
    private void setTag() {
        // 检查 tag 的有效性
        String tag = phone;
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // ","隔开的多个 转换成 Set
        String[] sArray = tag.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(this, "格式不对", Toast.LENGTH_SHORT).show();
                return;
            }
            tagSet.add(sTagItme);

        }
        //调用JPush API设置Tag
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
    }

    /**
     * Created with the activity on the main thread; for MSG_SET_TAGS it passes the phone as alias
     * along with the tag set from msg.obj.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), phone, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Code 0 only logs success. On 6002 (timeout), it re-posts MSG_SET_TAGS with the same tags
     * after 60 seconds if a network is connected, which repeats as long as timeouts continue. Any
     * other code is only logged as an error.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

}
