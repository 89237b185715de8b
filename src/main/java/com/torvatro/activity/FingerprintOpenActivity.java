/*
 * A full-screen lock screen that shows the logged-in user's phone number and starts a fingerprint
 * scan as soon as it is created. Scan results reach the Handler built in initFingerprintCore as
 * message codes. On success the screen finishes itself and either opens the screen named by a
 * stored push payload or, when launched with type 1, the main page. The forgot-password link
 * instead clears the saved login state and opens the login screen. The success path, the link and
 * onDestroy all cancel and null the shared cancellationSignal, so each pending scan is stopped at
 * most once.
 */
package com.torvatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.User;
import com.torvatro.view.CryptoObjectHelper;
import com.torvatro.view.MyAuthCallback;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.telrodex.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指纹模式
 */

public class FingerprintOpenActivity extends Activity {

    /**
     * Filled in by ButterKnife.bind in onCreate, through the generated
     * FingerprintOpenActivity_ViewBinding.
     */
    @BindView(R.id.user_phone)
    TextView user_phone;
    /**
     * Obtained in initFingerprintCore, which must run before authenticate is called.
     */
    private FingerprintManagerCompat fingerprintManager = null;
    /**
     * Wraps the handler so that scan results come back into handleMessage.
     */
    private MyAuthCallback myAuthCallback = null;
    /**
     * Created only just before a scan starts; null means no scan is pending or it has already been
     * cancelled.
     */
    private CancellationSignal cancellationSignal = null;
    private Handler handler = null;
    /**
     * The logged-in user, read in onCreate; supplies the displayed number and the per-phone
     * preference key cleared by the forgot link.
     */
    User user;
    /**
     * The value is -1 when the launching intent has no "type" extra, which also skips
     * MainActivity.
     */
    int loginType = 0; //启动类型, 为 1 时认证成功后进入主页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, so these window settings
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at
        // once without inflating the layout or starting a second scan.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_fingerprint_open);
            // Binding must follow setContentView so that user_phone can be found in the inflated
            // layout.
            ButterKnife.bind(this);
            loginType = getIntent().getIntExtra("type", -1);
            user = MyApplication.getInstance().getLogin();

            user_phone.setText(user.getEphone());

            initFingerprintCore();
            //具体调用指纹管理器对象的认证方法：
            try {
                CryptoObjectHelper cryptoObjectHelper = new CryptoObjectHelper();
                if (null == cancellationSignal) {
                    cancellationSignal = new CancellationSignal();
                }
                // Passes the crypto object from CryptoObjectHelper and the shared
                // cancellationSignal, so that later code can stop this scan.
                fingerprintManager.authenticate(cryptoObjectHelper.buildCryptoObject(), 0, cancellationSignal, myAuthCallback, null);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while building the crypto object or starting the scan only shows a
                // retry toast, and no scan runs.
                Toast.makeText(FingerprintOpenActivity.this, "请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initFingerprintCore() {
        // A Handler built without a Looper uses the current thread's looper, here the main thread
        // that runs onCreate, so the toasts and activity starts below run on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10000: //认证成功
                        ToastUtil.showLongToast(FingerprintOpenActivity.this, R.string.fingerprint_recognition_success);
                        // This activity is finished through AppManager before the next screen is
                        // started.
                        AppManager.getAppManager().finishActivity(FingerprintOpenActivity.this);
                        // A pending push payload saved under "jpushjson"; an empty default means
                        // nothing is waiting.
                        String json = (String) SharedPreferencesUtils.getParam(FingerprintOpenActivity.this, "jpushjson", "");
                        if (!StringUtils.isEmpty(json)) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // A missing msg_type leaves type as "", which matches no case
                                // below, so no screen opens but the payload is still cleared.
                                String type = "";
                                if (jsonObject.has("msg_type")) {
                                    type = jsonObject.getString("msg_type");
                                }
                                String url = "";
                                if (jsonObject.has("msg_url")) {
                                    url = jsonObject.getString("msg_url");
                                }
                                String title = "";
                                if (jsonObject.has("msg_title")) {
                                    title = jsonObject.getString("msg_title");
                                }
                                String id = "";
                                if (jsonObject.has("msg_id")) {
                                    id = jsonObject.getString("msg_id");
                                }
                                // Types "1" and "2" both open UrlActivity with url and title, "3"
                                // opens the investment details by id, and any other type opens
                                // nothing.
                                switch (type) {
                                    case "2":
                                        Intent intent = new Intent(FingerprintOpenActivity.this, UrlActivity.class);
                                        intent.putExtra("url", url);
                                        intent.putExtra("title", title);
                                        // CLEAR_TOP plus NEW_TASK so the target screen can start
                                        // even though this activity is already finishing.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        break;
                                    case "3":
                                        Intent intent1 = new Intent(FingerprintOpenActivity.this, DirectInvestDetailsNewActivity.class);
                                        intent1.putExtra("id", id);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent1);
                                        break;
                                    case "1":
                                        Intent intent2 = new Intent(FingerprintOpenActivity.this, UrlActivity.class);
                                        intent2.putExtra("url", url);
                                        intent2.putExtra("title", title);
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent2);
                                        break;
                                }
                                // Clearing the payload after routing means each push is acted on
                                // only once.
                                SharedPreferencesUtils.setParam(FingerprintOpenActivity.this, "jpushjson", "");
                                //推送消息已处理，不再执行下方的取消操作
                                break;
                            } catch (JSONException e) {
                                // On malformed JSON the payload stays stored, and control falls
                                // through to the cancel step below without opening MainActivity.
                                e.printStackTrace();
                            }
                        } else {
                            // Only reached when no push payload is stored.
                            if (loginType == 1) {
                                startActivity(new Intent(FingerprintOpenActivity.this, MainActivity.class));
                            }
                        }
                        // Cancelling and nulling here keeps onDestroy from cancelling the same
                        // signal again.
                        if (null != cancellationSignal) {
                            cancellationSignal.cancel();
                            cancellationSignal = null;
                        }
                        break;
                    case 10001: //认证失败
                        // Failure and error only show a toast; the signal is left as it is, so
                        // onDestroy still cancels it.
                        ToastUtil.showLongToast(FingerprintOpenActivity.this, R.string.fingerprint_recognition_failed);
                        break;
                    case 10002: //认证出错
                        ToastUtil.showLongToast(FingerprintOpenActivity.this, R.string.fingerprint_recognition_error);
                        break;
                }
            }
        };

        fingerprintManager = FingerprintManagerCompat.from(FingerprintOpenActivity.this);
        try {
            // If construction throws, myAuthCallback stays null and the exception is only printed.
            myAuthCallback = new MyAuthCallback(handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of the writes below does not matter, because LoginActivity only starts after all
     * of them.
     */
    @OnClick(R.id.tv_forget_pass)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pass:
                // 清除登录状态并跳转到登录页面
                SharedPreferencesUtils.setParam(this,"remember",false);
                SharedPreferencesUtils.setParam(this, "LoginPass", "");
                // The key is the user's phone number itself, set to false.
                SharedPreferencesUtils.setParam(this,user.getPhone(),false);
                SharedPreferencesUtils.setParam(this,"isLogin",false);
                Intent intent = new Intent(FingerprintOpenActivity.this,LoginActivity.class);
                SharedPreferencesUtils.setParam(this,"token","");
                SharedPreferencesUtils.setParam(this,"ifShowTrajectory",true);
                // LoginActivity receives check_pass "1" along with the cleared state.
                intent.putExtra("check_pass","1");
                // Drops any pending push so it is not routed after the next login.
                SharedPreferencesUtils.setParam(FingerprintOpenActivity.this, "jpushjson", "");
                startActivity(intent);
                AppManager.getAppManager().finishActivity(FingerprintOpenActivity.this);
                if (null != cancellationSignal) {
                    cancellationSignal.cancel();

                    cancellationSignal = null;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a scan still pending when the screen is destroyed by other means, such as a failed
        // or erroring scan.
        if (null != cancellationSignal) {
            cancellationSignal.cancel();

            cancellationSignal = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean suppress = false;

        // For Back, super.onKeyDown is not called, so the default back handling is not started and
        // AppExit runs instead; the method then returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AppManager.getAppManager().AppExit(this);
                break;

            default:
                suppress = super.onKeyDown(keyCode, event);
                break;
        }

        return suppress;
    }
}
