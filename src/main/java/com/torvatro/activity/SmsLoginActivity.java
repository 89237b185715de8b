/*
 * Runs login by SMS code: the user types a phone number, asks the server for a code, then submits
 * the typed code to log in. A code request may come back asking for a picture check first. In that
 * case SmsLoginNextStepActivity is opened for result 102, and its returned MessageBean is handled
 * the same way as a direct send. Each successful send stores the reply in codeMessage, whose
 * code_id the login request needs, and starts a 60-second resend countdown. The countdown is
 * driven by handler and runnable through the shared static counter. A successful login saves the
 * flags, token and user, registers the phone as the JPush alias and tags through mHandler, and
 * then closes this screen and LoginActivity.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import com.torvatro.entity.MessageBean;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.ExampleUtil;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.ClearEditText;

import java.util.LinkedHashSet;
import java.util.Set;

public class SmsLoginActivity extends BaseActivity {
    /**
     * The what value of the Message that setTag and the timeout retry in mTagsCallback post to
     * mHandler.
     */
    private static final int MSG_SET_TAGS = 1002;
    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.login_phone)
    ClearEditText loginPhone;
    @BindView(R.id.login_password)
    ClearEditText loginPassword;
    @BindView(R.id.sms_login_getcode)
    TextView sms_login_getcode;
    /**
     * Holds the typed code; it is read from loginPassword only when login is tapped.
     */
    String verifyCode;
    String phone;
    /**
     * Set from the login response and read by mHandler when the message is delivered, not when it
     * is posted.
     */
    String alias;
    SubscriberOnNextListener sendCodeListener, loginListener;
    /**
     * Stays null until a code has been sent, either directly or through the picture check; login
     * refuses to run while it is null.
     */
    MessageBean codeMessage;
    User savedUser;
    /**
     * Because it is static, the count is shared by every instance of this activity; 60 is both the
     * start value and the reset value.
     */
    static int countdownSeconds = 60;
    private Handler handler = new Handler();
    /**
     * Each run performs one countdown tick; updateCountdown reposts it while the count is above
     * zero.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            updateCountdown();
        }
    };

    /**
     * Decrements first and then decides. Starting from 60, the first tick shows "59s" one second
     * after the send and posts the next tick. The tick that reaches 0 restores the label,
     * re-enables the button and resets the count to 60, so the button is disabled for about 60
     * seconds.
     */
    void updateCountdown() {
        countdownSeconds--;
        if (countdownSeconds != 0) {
            sms_login_getcode.setText(countdownSeconds + "s");
            handler.postDelayed(runnable, 1000);
        } else {
            sms_login_getcode.setText("获取验证码");
            sms_login_getcode.setEnabled(true);
            countdownSeconds = 60;
            try {
                handler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_sms_login);
        //获取登录过得用户
        savedUser = MyApplication.getInstance().getLogin();
        // Pre-fills the phone field with the last logged-in user's number when one is stored.
        if (Util.objectNotNull(savedUser)) {
            loginPhone.setText(savedUser.getPhone());
        }
        loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The search action is consumed and nothing else happens; every other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    return true;
                }
                return false;
            }
        });
        sendCodeListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean message) {
                // A value of 1 means the server wants the picture check first. codeMessage is not
                // set here, so login stays blocked until onActivityResult receives request 102.
                if (message.getIs_needverify() == 1) {
                    Intent intent = new Intent(SmsLoginActivity.this, SmsLoginNextStepActivity.class);
                    intent.putExtra("code", message.getCode());
                    intent.putExtra("phone", loginPhone.getText().toString());
                    startActivityForResult(intent, 102);
                } else {
                    // The send succeeded, so the code_id the login request needs is kept here.
                    codeMessage = message;
                    showCustomToast("验证码发送成功");
                    countdownSeconds = 60;
                    // Removes any pending tick so that only one chain of ticks runs after a
                    // resend.
                    handler.removeCallbacks(runnable);
                    if (countdownSeconds == 60) {
                        // Shows "60" and disables the button until updateCountdown re-enables it.
                        sms_login_getcode.setText(countdownSeconds + "");
                        sms_login_getcode.setEnabled(false);
                        handler.postDelayed(runnable, 1000);

                    }

                }
            }

            @Override
            public void onError(String resultCode) {
                showCustomToast(resultCode);
            }
        };

        loginListener = new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User userLoginData) {
                // The phone number is used as the push alias; setTag also splits it into tags.
                alias = userLoginData.getPhone();
                setTag();
                // Persists the login flag and token before the user object is saved in
                // MyApplication.
                SharedPreferencesUtils.setParam(SmsLoginActivity.this, "isLogin", true);
                SharedPreferencesUtils.setParam(SmsLoginActivity.this, "token", userLoginData.getToken());
                MyApplication.getInstance().saveUser(userLoginData);
                // Runs only when this screen was started with the check_pass extra equal to "1".
                // It stores false under a key equal to the user's phone and opens MainActivity.
                if (!StringUtils.isEmpty(getIntent().getStringExtra("check_pass")) && getIntent().getStringExtra("check_pass").equals("1")) {
                    SharedPreferencesUtils.setParam(SmsLoginActivity.this, userLoginData.getPhone(), false);
                    startActivity(new Intent(SmsLoginActivity.this, MainActivity.class));
                }

                showCustomToast("登录成功");
                // Closes this screen, then LoginActivity if AppManager still holds one.
                AppManager.getAppManager().finishActivity(SmsLoginActivity.this);
                if (AppManager.getAppManager().ifHaveClassActivity(LoginActivity.class))
                    AppManager.getAppManager().finishActivity(LoginActivity.class);
            }

            @Override
            public void onError(String resultCode) {
                showCustomToast(resultCode);
            }
        };
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * One handler serves the five views wired by SmsLoginActivity_ViewBinding, and super.onClick
     * runs first for every click.
     */
    @OnClick({R.id.sms_login_getcode, R.id.login, R.id.forget_pwd, R.id.register, R.id.sms_login})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.forget_pwd:
                startActivity(new Intent(this, ForgotPwdActivity.class));
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterStep1Activity.class));
                // Opens the first registration step and finishes every instance of this class
                // through AppManager.
                AppManager.getAppManager().finishActivity(SmsLoginActivity.class);
                break;
            case R.id.sms_login:
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.login:
                phone = loginPhone.getText().toString();
                verifyCode = loginPassword.getText().toString();
                // Checks run in this order: a length under 11 (empty included), then no code sent
                // yet, then an empty code field. Only the first failure is shown.
                if (phone.length() < 11) {
                    showCustomToast("请输入11位的手机号码");
                } else if (codeMessage == null) {
                    showCustomToast("请获取验证码");
                } else if (StringUtils.isEmpty(verifyCode)) {
                    showCustomToast("请输入验证码");
                }
                else {
                    // Builds the body from the shared JsonBuilder in MyApplication. code_id ties
                    // this login to the code that was sent, and appimei is derived from the phone
                    // by Util.getImei.
                    JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                    jsonBudle.put("user_phone", phone);
                    jsonBudle.put("telcode", verifyCode);
                    jsonBudle.put("code_id", codeMessage.getCode_id());
                    jsonBudle.put("from_type", "3");
                    jsonBudle.put("appimei", Util.getImei(this, phone));
                    // The TypeToken makes ProgressSubscriber parse the reply as HttpResult<User>
                    // and hand the User to loginListener.
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<User>(loginListener, this, new TypeToken<HttpResult<User>>() {
                    }.getType()), "common/do_telcode_login", jsonBudle);
                }
                break;
            case R.id.sms_login_getcode:
                phone = loginPhone.getText().toString();
                // An empty number gets its own message before the length check.
                if (StringUtils.isEmpty(phone)) {
                    showCustomToast("请输入您的手机号！");
                } else if (phone.length() < 11) {
                    showCustomToast("请输入11位的手机号码");
                } else {
                    JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                    jsonBudle.put("user_phone", phone);
                    jsonBudle.put("appimei", Util.getImei(this, phone));
                    jsonBudle.put("from_type", "3");
                    // Sends the code request; the reply is parsed as HttpResult<MessageBean> and
                    // handed to sendCodeListener.
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>(sendCodeListener, this, new TypeToken<HttpResult<MessageBean>>() {
                    }.getType()), "common/get_telcode_v311", jsonBudle);
                }
                break;

        }
    }

    @Override
    public void actionBack(View v) {
        super.actionBack(v);
        // Finishes this screen when MainActivity is already in AppManager's stack; otherwise it
        // starts MainActivity without finishing this screen.
        if (AppManager.getAppManager().ifHaveClassActivity(MainActivity.class))
            AppManager.getAppManager().finishActivity(this);
        else
            startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyHandle = true;
        // The back key never reaches super.onKeyDown; it follows the same rule as actionBack and
        // reports the key as handled by returning true. Other keys are delegated.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (AppManager.getAppManager().ifHaveClassActivity(MainActivity.class))
                AppManager.getAppManager().finishActivity(this);
            else
                startActivity(new Intent(this, MainActivity.class));
        } else
            return super.onKeyDown(keyCode, event);
        return isKeyHandle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 102 is acted on, so cancelling the picture check leaves
        // codeMessage as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    if (data != null) {
                        // The picture-check screen returns the sent-code reply under "message". It
                        // becomes codeMessage and starts the same countdown as a direct send.
                        codeMessage = (MessageBean) data.getSerializableExtra("message");
                        showCustomToast(codeMessage.getMessage());
                        countdownSeconds = 60;
                        handler.removeCallbacks(runnable);
                        if (countdownSeconds == 60) {
                            sms_login_getcode.setText(countdownSeconds + "");
                            sms_login_getcode.setEnabled(false);
                            handler.postDelayed(runnable, 1000);

                        }
                    }
                    break;
            }
        }
    }

    /**
     * Splits the alias on commas and checks each piece with ExampleUtil.isValidTagAndAlias. One
     * bad piece shows a toast and aborts, so nothing is sent. The LinkedHashSet drops duplicates
     * and keeps order: "a,b,a" gives {a, b}.
     */
    private void setTag() {
        if (!TextUtils.isEmpty(alias)) {
            //检查 tag 的有效性
            String[] sArray = alias.split(",");
            Set<String> tagSet = new LinkedHashSet<String>();
            for (String sTagItme : sArray) {
                if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                    Toast.makeText(SmsLoginActivity.this, "格式不对", Toast.LENGTH_SHORT).show();
                    return;
                }
                tagSet.add(sTagItme);
            }
            //调用JPush API设置Tag
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));

        }
    }

    /**
     * Code 0 is only logged. Code 6002 reposts the same tags after 60 000 ms, but only while
     * connected; otherwise it just logs. Any other code is logged as an error with no retry.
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
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    // Passes the alias field as it is at delivery time, together with the tag set
                    // carried in msg.obj.
                    JPushInterface.setAliasAndTags(getApplicationContext(), alias, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
}
