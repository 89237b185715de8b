/*
 * Compares a drawn pattern with the stored hash, then either turns the gesture lock off or
 * continues into the app. All state lives in SharedPreferences keyed by the user's phone:
 * "gesture"+phone holds the pattern hash and the bare phone key holds the lock's boolean, and both
 * are cleared when the lock is turned off. On a match the activity finishes itself through
 * AppManager before acting. The back key exits the whole app unless the screen was opened only to
 * turn the lock off.
 */
package com.torvatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.User;
import com.torvatro.util.MD5Of;
import com.torvatro.view.LockPatternView;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.telrodex.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手势密码解锁
 * The drawn pattern is checked against the MD5 kept under "gesture" plus the user's phone. With
 * extra "closePwd" a match turns the gesture lock off; otherwise a match unlocks the app the way
 * FingerprintOpenActivity does (a pending "jpushjson" push is routed, else type 1 opens MainActivity).
 * It registers with AppManager so that BaseActivity can close it from outside.
 */
public class UnlockGesturePasswordActivity extends Activity implements View.OnClickListener {

    TextView tvHint;
    LockPatternView lockPatternView;
    User user;
    int loginType = 0; //启动类型, 为 1 时解锁成功后进入主页
    boolean closePwd; //为 true 时解锁成功后关闭手势密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_gesture_unlock);
        // A missing extra gives -1 rather than the field's initial 0; either way only 1 opens
        // MainActivity.
        loginType = getIntent().getIntExtra("type", -1);
        closePwd = getIntent().getBooleanExtra("closePwd", false);
        // Requires a saved login: user is dereferenced here and in every preference key below.
        user = MyApplication.getInstance().getLogin();

        ((TextView) findViewById(R.id.user_phone)).setText(user.getEphone());
        tvHint = (TextView) findViewById(R.id.tv_gesture_hint);
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        findViewById(R.id.tv_forget_pass).setOnClickListener(this);

        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternDetected(String pattern) {
                // The pattern string is hashed with MD5Of and compared with the stored hash; a
                // mismatch only shows the hint and the view's error state.
                String saved = (String) SharedPreferencesUtils.getParam(UnlockGesturePasswordActivity.this, "gesture" + user.getPhone(), "");
                if (MD5Of.MD5Encode(pattern).equals(saved)) {
                    unlocked();
                } else {
                    tvHint.setText(R.string.gesture_wrong);
                    lockPatternView.setError();
                }
            }
        });
    }

    private void unlocked() {
        // Finished first; the screens below are started from this same context afterwards.
        AppManager.getAppManager().finishActivity(this);
        if (closePwd) {
            // Clears both the lock flag and the stored hash, and returns before the push handling,
            // so a pending push stays saved.
            SharedPreferencesUtils.setParam(this, user.getPhone(), false);
            SharedPreferencesUtils.setParam(this, "gesture" + user.getPhone(), "");
            ToastUtil.showLongToast(this, R.string.gesture_closed);
            return;
        }
        // 与指纹解锁相同: 先处理保存的推送消息, 没有时启动类型为 1 才进入主页
        String json = (String) SharedPreferencesUtils.getParam(this, "jpushjson", "");
        if (!StringUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String type = jsonObject.optString("msg_type");
                Intent intent = null;
                // msg_type 1 or 2 opens the page at msg_url with msg_title, and 3 opens the
                // investment details for msg_id; any other type starts nothing, but the saved push
                // is still cleared.
                if ("1".equals(type) || "2".equals(type)) {
                    intent = new Intent(this, UrlActivity.class);
                    intent.putExtra("url", jsonObject.optString("msg_url"));
                    intent.putExtra("title", jsonObject.optString("msg_title"));
                } else if ("3".equals(type)) {
                    intent = new Intent(this, DirectInvestDetailsNewActivity.class);
                    intent.putExtra("id", jsonObject.optString("msg_id"));
                }
                if (intent != null) {
                    // CLEAR_TOP drops screens above an existing instance of the target, and
                    // NEW_TASK lets it start in a new task when needed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // Cleared only after the JSON parsed; a JSONException leaves the push saved, so
                // the next unlock tries it again.
                SharedPreferencesUtils.setParam(this, "jpushjson", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (loginType == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pass:
                // 忘记手势密码: 清除登录状态并跳转到登录页面
                SharedPreferencesUtils.setParam(this, "remember", false);
                SharedPreferencesUtils.setParam(this, "LoginPass", "");
                SharedPreferencesUtils.setParam(this, user.getPhone(), false);
                SharedPreferencesUtils.setParam(this, "isLogin", false);
                SharedPreferencesUtils.setParam(this, "token", "");
                SharedPreferencesUtils.setParam(this, "ifShowTrajectory", true);
                SharedPreferencesUtils.setParam(this, "jpushjson", "");
                Intent intent = new Intent(this, LoginActivity.class);
                // check_pass "1" makes LoginActivity set the phone's lock flag to false again and
                // open MainActivity after a successful login.
                intent.putExtra("check_pass", "1");
                startActivity(intent);
                AppManager.getAppManager().finishActivity(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 关闭手势密码时返回上一页; 解锁时返回键退出应用
        if (keyCode == KeyEvent.KEYCODE_BACK && !closePwd) {
            // Exits through AppManager and returns false without calling super, so the default
            // back handling does not run.
            AppManager.getAppManager().AppExit(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
