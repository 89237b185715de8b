/*
 * Sets up a gesture password, driven entirely by LockPatternView's pattern callback, which acts as
 * a small state machine on firstPattern. A pattern shorter than 4 is rejected, the first valid
 * pattern is remembered, and an equal second pattern is saved. A mismatch sends the user back to
 * the first draw. Both stored keys include the logged-in user's phone, so each user has their own
 * gesture.
 */
package com.torvatro.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.User;
import com.torvatro.util.MD5Of;
import com.torvatro.view.LockPatternView;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.ToastUtil;

/**
 * Sets the gesture password: the pattern is drawn twice, and when both match its MD5 is kept under
 * "gesture" plus the user's phone and the gesture flag (key = the phone) is turned on.
 */
public class CreateGesturePasswordActivity extends BaseActivity {
    TextView tvHint;
    LockPatternView lockPatternView;
    /**
     * Loaded once; its phone forms both preference keys.
     */
    User user;
    String firstPattern; //第一次绘制的图案, 为 null 时等待第一次绘制

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_create);
        ((TextView) findViewById(R.id.tv_top_tittle)).setText(R.string.gesture_create_title);
        tvHint = (TextView) findViewById(R.id.tv_gesture_hint);
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        user = MyApplication.getInstance().getLogin();

        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternDetected(String pattern) {
                // A too-short draw leaves firstPattern as it is, so a short second draw keeps the
                // remembered first one.
                if (pattern.length() < 4) {
                    tvHint.setText(R.string.gesture_too_short);
                    lockPatternView.setError();
                } else if (firstPattern == null) {
                    firstPattern = pattern;
                    tvHint.setText(R.string.gesture_draw_again);
                    // Cleared so the user can draw again on the same view.
                    lockPatternView.clearPattern();
                } else if (firstPattern.equals(pattern)) {
                    // Only the MD5 text is stored, under "gesture" plus the phone; for example,
                    // phone "123" gives the key "gesture123".
                    SharedPreferencesUtils.setParam(CreateGesturePasswordActivity.this, "gesture" + user.getPhone(), MD5Of.MD5Encode(pattern));
                    // The bare phone key holds a Boolean flag, so it must always be written and
                    // read as a Boolean.
                    SharedPreferencesUtils.setParam(CreateGesturePasswordActivity.this, user.getPhone(), true);
                    ToastUtil.showLongToast(CreateGesturePasswordActivity.this, R.string.gesture_create_success);
                    // Closed through AppManager, so the activity also leaves its stack.
                    AppManager.getAppManager().finishActivity(CreateGesturePasswordActivity.this);
                } else {
                    // 两次不一致, 从第一次重新开始
                    firstPattern = null;
                    tvHint.setText(R.string.gesture_not_same);
                    lockPatternView.setError();
                }
            }
        });
    }
}
