/*
 * Base screen for the app's activities. It registers each instance with AppManager, applies a
 * status-bar style, and provides progress dialogs, a custom toast and keyboard hiding on outside
 * taps. It also shows a fingerprint or gesture unlock screen when a logged-in user returns. The
 * lock logic hinges on the shared preference "isApplicationBroughtToBackground". onResume sets it
 * to true, while onScreenOff, and onStop when Util reports false, reset it to false and close the
 * gesture screen. onStart and the screen listener's onUserPresent show a lock screen only while
 * the flag is false, using the user loaded in the last onResume.
 */
package com.torvatro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.User;
import com.torvatro.progress.ProgressCancelListener;
import com.torvatro.progress.ProgressDialogHandler;
import com.torvatro.service.ScreenListener;
import com.torvatro.util.Util;
import com.torvatro.view.MyDialogView;
import com.umeng.analytics.MobclickAgent;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;

public class BaseActivity extends FragmentActivity implements View.OnClickListener, ProgressCancelListener {
    public static final String TAG = BaseActivity.class.getSimpleName();

    private InputMethodManager imm;

    protected ImmersionBar immersionBar;

    /**
     * Loaded in onResume. onStart and onUserPresent skip all lock checks while it is null, so the
     * first onStart of a new instance, which runs before onResume, never shows a lock screen.
     */
    User user;

    Dialog loadingDialog;
    /**
     * Built with this activity at construction, begun in onCreate and unregistered in onDestroy.
     */
    ScreenListener screenListener = new ScreenListener(this);

    private ProgressDialogHandler mProgressDialogHandler;

    private FingerprintManagerCompat fingerprintManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers every instance so AppManager can later close screens by instance or by class,
        // as onScreenOff and onStop do.
        AppManager.getAppManager().addActivity(this);
        MyApplication.getInstance().setKeyboardDiss(true);
        fingerprintManager = FingerprintManagerCompat.from(this);

        mProgressDialogHandler = new ProgressDialogHandler(this, this, true);

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // The listener reacts to screen off, screen on and user present. Only user present can
        // launch a lock screen, and screen off resets the flag so the check on the next unlock can
        // pass.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                if (user == null)
                    return;
                // Ask for fingerprint or gesture unlock when the logged-in user unlocks the screen
                if ((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, "isLogin", false) && !((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, "isApplicationBroughtToBackground", false)) && ((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, "zhiwen" + user.getPhone(), false))) {
                    // With the "zhiwen" + phone preference on, fingerprint unlock is used if the
                    // device has enrolled fingerprints. Otherwise gesture unlock is used if the
                    // phone-keyed preference is on, and if neither applies nothing starts. Both
                    // intents carry type 1, unlike those in onStart.
                    Intent intent = null;
                    if (fingerprintManager.hasEnrolledFingerprints()) {
                        intent = new Intent(BaseActivity.this, FingerprintOpenActivity.class);
                        intent.putExtra("type", 1);
                    } else {
                        if ((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, user.getPhone(), false)) {
                            intent = new Intent(BaseActivity.this, UnlockGesturePasswordActivity.class);
                            intent.putExtra("type", 1);
                        }
                    }
                    if (intent != null)
                        startActivity(intent);
                } else {
                    // Without the fingerprint preference, only the phone-keyed gesture preference
                    // decides, and the intent has no type extra.
                    if ((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, "isLogin", false) && !((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, "isApplicationBroughtToBackground", false)) && ((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, user.getPhone(), false))) {
                        Intent intent = new Intent(BaseActivity.this, UnlockGesturePasswordActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onScreenOn() {
                Log.e("onScreenOn", "22222222222");
            }

            @Override
            public void onScreenOff() {
                // Resetting the flag here means the next user-present event sees false and can
                // show a lock screen.
                SharedPreferencesUtils.setParam(BaseActivity.this, "isApplicationBroughtToBackground", false);
                AppManager.getAppManager().finishActivity(UnlockGesturePasswordActivity.class);
            }
        });
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Caches the input method manager on first use and hides the keyboard only when some view has
     * focus.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }

    /**
     * Every subclass that calls setContentView gets its ButterKnife bindings here, right after the
     * layout is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Posts a message code to ProgressDialogHandler instead of touching a dialog directly, so the
     * handler decides how the dialog is shown or dismissed.
     */
    public void showProgressDialog() {
        if (mProgressDialogHandler == null) {
            mProgressDialogHandler = new ProgressDialogHandler(this, this, true);
        }
        mProgressDialogHandler.obtainMessage(1).sendToTarget();
    }

    public void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
        }
    }

    /**
     * Acts only while Util.isRunning reports true. The dialog is built once with fixed text and
     * set cancelable, and later calls reuse it. An exception from show is printed, not thrown.
     */
    public void showProgressDialog(String message) {
        if (Util.isRunning(this)) {
            if (loadingDialog == null) {
                loadingDialog = MyDialogView.createLoadingDialog(this, "\u8bf7\u7a0d\u5019");
                loadingDialog.setCancelable(true);
            }
            try {
                if (!loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as above, except that the cancelable flag is applied only when this call creates the
     * dialog; if an earlier call built it, that call's setting stays.
     */
    public void showProgressDialog(String message, boolean istouch) {
        if (Util.isRunning(this)) {
            if (loadingDialog == null) {
                loadingDialog = MyDialogView.createLoadingDialog(this, "\u8bf7\u7a0d\u5019");
                loadingDialog.setCancelable(istouch);
            }
            try {
                if (!loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismisses only while Util.isRunning is true and the dialog is showing.
     */
    public void cancelProgressDialog() {
        if (Util.isRunning(this)) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * The user is reloaded before the flag is set to true, and a later restart's onStart reads
     * this user. Orientation is forced to portrait unless the activity requested landscape.
     */
    @Override
    protected void onResume() {
        user = MyApplication.getInstance().getLogin();
        MobclickAgent.onResume(this);
        if (!((boolean) SharedPreferencesUtils.getParam(this, "isApplicationBroughtToBackground", false))) {
            SharedPreferencesUtils.setParam(this, "isApplicationBroughtToBackground", true);
        }
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    public void actionBack(View view) {
        BaseActivity.this.onBackPressed();
    }

    /**
     * Runs before onResume, so the flag still holds whatever onStop or onScreenOff left. If one of
     * them reset it, it is false and a lock screen can start. If neither did, it is still true
     * from the last onResume and nothing starts. The branches match onUserPresent, except that the
     * intents carry no type extra.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (user == null)
            return;
        if ((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, "isLogin", false) && !((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, "isApplicationBroughtToBackground", false)) && ((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, "zhiwen" + user.getPhone(), false))) {
            Intent intent = null;
            if (fingerprintManager.hasEnrolledFingerprints()) {
                intent = new Intent(BaseActivity.this, FingerprintOpenActivity.class);
            } else {
                if ((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, user.getPhone(), false)) {
                    intent = new Intent(BaseActivity.this, UnlockGesturePasswordActivity.class);
                }
            }
            if (intent != null)
                startActivity(intent);

        } else {
            if ((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, "isLogin", false) && !((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, "isApplicationBroughtToBackground", false)) && ((boolean) SharedPreferencesUtils.getParam(BaseActivity.this, user.getPhone(), false))) {
                Intent intent = new Intent(BaseActivity.this, UnlockGesturePasswordActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the util reports the app has left the foreground (false), the flag is reset and
        // any gesture screen closed. This mirrors onScreenOff.
        if (!Util.isApplicationBroughtToBackground(this)) {
            SharedPreferencesUtils.setParam(this, "isApplicationBroughtToBackground", false);
            AppManager.getAppManager().finishActivity(UnlockGesturePasswordActivity.class);
        }
        // Cancels the shared toast so it does not stay on screen after this activity stops.
        if (toast != null)
            toast.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException. Only
        // that message is ignored, and any other is rethrown.
        super.onDestroy();
        try {
            screenListener.unregisterListener();
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                throw e;
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * One toast per activity, reused by both showCustomToast overloads, so a new message replaces
     * the previous one's view.
     */
    Toast toast;

    /**
     * Inflates the common toast layout on each call and sets it on the shared toast. Text that
     * StringUtils.isEmpty reports as empty leaves the toast configured but not shown.
     */
    public void showCustomToast(String text) {
        View toastRoot = View.inflate(this, R.layout.common_toast, null);
        TextView message = (TextView) toastRoot.findViewById(R.id.toast_text);
        message.setText(text);
        if (toast == null)
            toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        if (!StringUtils.isEmpty(text))
            toast.show();
    }

    /**
     * Same as the text overload, but it always shows, since the resource string is not checked.
     */
    public void showCustomToast(int id) {
        View toastRoot = View.inflate(this, R.layout.common_toast, null);
        TextView message = (TextView) toastRoot.findViewById(R.id.toast_text);
        message.setText(getResources().getString(id));
        if (toast == null)
            toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    @Override
    public void onCancelProgress() {

    }

    /**
     * Hides the soft keyboard when a touch lands outside the focused EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch down is checked, and the event is always passed on to super, so views still
        // receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true if the view is an EditText and the event lies outside its bounds.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds come from getLocationInWindow plus width and height, and the comparisons are
        // strict, so a touch exactly on an edge counts as outside. An EditText at left 10 with
        // width 100 has right 110, so x 110 hides the keyboard. A focused view that is not an
        // EditText never hides it.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides only when MyApplication's keyboard flag is true, which onCreate sets; a null token
     * does nothing.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            if (MyApplication.getInstance().getKeyboardDissType()) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
