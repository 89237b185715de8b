/*
 * Shows a picture-check dialog, started by SmsLoginActivity with the phone and code extras. The
 * characters of the code are drawn in a CheckView, and the typed text is checked against codeChars
 * on the device by CheckUtil.checkNum. Only on a match is common/send_login_telcode called. Its
 * MessageBean is returned as RESULT_OK under "message". Tapping the picture fetches a new code
 * from common/verify and replaces codeChars, which submit always reads.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.CheckUtil;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.torvatro.view.CheckView;
import com.telrodex.common.AppManager;
import com.telrodex.util.StringUtils;

public class SmsLoginNextStepActivity extends BaseActivity {
    private CheckView serverCode;
    private EditText mEd_code;
    private TextView titleView;
    private String phone;
    /**
     * Holds one string per character of the current code; serverCode draws them and the submit
     * check compares against them.
     */
    String[] codeChars;
    SubscriberOnNextListener verifyListener,submitListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_photo_layout);
        getWindow().setGravity(Gravity.CENTER);
        findViewById(R.id.dialog_cancle).setOnClickListener(this);
        findViewById(R.id.dialog_submit).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.dialog_title);
        titleView.setText("图形验证码");
        mEd_code = (EditText) findViewById(R.id.ed_code);
        serverCode = (CheckView) findViewById(R.id.server_code);
        serverCode.setOnClickListener(this);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        String code = intent.getStringExtra("code");
        // Requires the code extra; its length sets the size of codeChars. For example, "a7K"
        // becomes ["a", "7", "K"].
        codeChars = new String[code.length()];
        for (int i = 0; i < code.length(); i++) {
            codeChars[i] = String.valueOf(code.charAt(i));
        }
        serverCode.setCheckNum(codeChars);//原生可以把后台传回的数据作为图形验证码
        // Whenever codeChars is replaced, setCheckNum is followed by invaliChenkNum, both here and
        // on refresh.
        serverCode.invaliChenkNum();
        verifyListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean message) {
                // A refreshed code is lowercased before splitting, matching the lowercasing of
                // typed input in onClick.
                String  code = message.getCode().toLowerCase();
                codeChars = new String[code.length()];
                for (int i = 0; i < code.length(); i++) {
                    codeChars[i] = String.valueOf(code.charAt(i));
                }
                serverCode.setCheckNum(codeChars);//原生可以把后台传回的数据作为图形验证码
                serverCode.invaliChenkNum();
            }

            @Override
            public void onError(String resultCode) {
                showCustomToast(resultCode);
                // A failed refresh also clears the typed text.
                mEd_code.setText("");
            }
        };
        submitListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean message) {
                Intent intent = new Intent();
                intent.putExtra("message", message);
                // The result is set before finishing, so SmsLoginActivity receives it in
                // onActivityResult for request 102.
                setResult(RESULT_OK, intent);
                AppManager.getAppManager().finishActivity(SmsLoginNextStepActivity.this);
            }

            @Override
            public void onError(String resultCode) {
                showCustomToast(resultCode);
            }
        };



    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getServerCode(boolean isCheck) {
        // Clears the old entry, because the picture is about to change.
        mEd_code.setText("");
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("phone", phone);
        jsonBudle.put("appimei",  Util.getImei(this,phone));
        jsonBudle.put("from_type", "3");
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>(verifyListener, this, new TypeToken<HttpResult<MessageBean>>() {
        }.getType()), "common/verify", jsonBudle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancle:
                AppManager.getAppManager().finishActivity(SmsLoginNextStepActivity.this);
                break;
            case R.id.dialog_submit:
                // An empty entry returns early and sends nothing.
                if (StringUtils.isEmpty(mEd_code.getText().toString())) {
                    showCustomToast( "请输入验证码");
                    return;
                }
                // The lowercased text is used both for the local check and as ver_code.
                String code = mEd_code.getText().toString().toLowerCase();
                // On a mismatch the server is never contacted, and a toast is shown instead.
                if (CheckUtil.checkNum(code, codeChars)) {
                    JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                    jsonBudle.put("ver_code", code);
                    jsonBudle.put("user_phone", phone);
                    jsonBudle.put("from_type", "3");
                    jsonBudle.put("appimei",  Util.getImei(this,phone));
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>(submitListener, this, new TypeToken<HttpResult<MessageBean>>() {
                    }.getType()), "common/send_login_telcode", jsonBudle);

                } else {
                    showCustomToast("图形验证码验证失败");

                }
                break;
            case R.id.server_code:
                // Tapping the picture requests a fresh code.
                getServerCode(false);
                break;
            default:
                break;
        }
    }
}
