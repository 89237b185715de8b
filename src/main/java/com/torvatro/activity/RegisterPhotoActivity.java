/*
 * A dialog-style screen that checks a graphic captcha before a phone number is submitted. The code
 * comes in the "code" extra and is split into single characters that CheckView draws. Submitted
 * input is first matched locally by CheckUtil.checkNum against those characters. Only on a match
 * is it posted with phone, from_type "3" and appimei to "common/commitphone", and success returns
 * the response MessageBean as the "code" extra with RESULT_OK. Tapping the captcha view asks
 * "common/verify" for a new code, which replaces checkChars, the array that submit compares
 * against.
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

public class RegisterPhotoActivity extends BaseActivity{

    private CheckView serverCode;
    private EditText mEd_code;
    /**
     * One string per captcha character; replaced on each refresh and read by the submit check.
     */
    String[] checkChars;
    private String phone;
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_photo_layout);
        getWindow().setGravity(Gravity.CENTER);
        // Both buttons and the captcha view send their clicks to this activity's onClick below.
        findViewById(R.id.dialog_cancle).setOnClickListener(this);
        findViewById(R.id.dialog_submit).setOnClickListener(this);
        titleView= (TextView) findViewById(R.id.dialog_title);
        titleView.setText("图形验证码");
        mEd_code= (EditText) findViewById(R.id.ed_code);
        serverCode= (CheckView) findViewById(R.id.server_code);
        serverCode.setOnClickListener(this);
        Intent in=getIntent();
        phone=in.getStringExtra("phone");
        String code=in.getStringExtra("code");
        // The code "ab3d", for example, becomes {"a","b","3","d"}. The caller must supply "code",
        // since its length sizes the array.
        checkChars=new String[code.length()];
        for(int i=0;i<code.length();i++){
            checkChars[i]= String.valueOf(code.charAt(i));
        }
        serverCode.setCheckNum(checkChars);
        serverCode.invaliChenkNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getServerCode(boolean isResend){
        // The old input is cleared because it cannot match the new captcha.
        mEd_code.setText("");
        JsonBuilder jsonBudle= MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("phone",phone);
        jsonBudle.put("appimei",Util.getImei(this,phone));
        jsonBudle.put("from_type","3");
        // The reply is parsed as HttpResult<MessageBean> and handed to serverCodeListener.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(serverCodeListener,this,new TypeToken<HttpResult<MessageBean>>(){}.getType()),"common/verify",jsonBudle);

    }
    SubscriberOnNextListener serverCodeListener=new SubscriberOnNextListener<MessageBean>() {
        @Override
        public void onNext(MessageBean messageBean) {
            // Lowercased so that, together with the lowercasing of input at submit, the check
            // ignores case.
            String code= messageBean.getCode().toLowerCase();
            checkChars=new String[code.length()];
            for(int i=0;i<code.length();i++){
                checkChars[i]= String.valueOf(code.charAt(i));
            }
            serverCode.setCheckNum(checkChars);
            serverCode.invaliChenkNum();
        }

        @Override
        public void onError(String message) {
            // On failure the current captcha stays valid; only the typed text is cleared.
            showCustomToast(message);
            mEd_code.setText("");
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_cancle:
                // Closes without setResult, so the caller receives the default cancelled result.
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.dialog_submit:
                if(StringUtils.isEmpty(mEd_code.getText().toString())){
                    showCustomToast("请输入验证码");
                }else {
                    String code=mEd_code.getText().toString().toLowerCase();
                    // The network call is made only after the local match succeeds, so a wrong
                    // entry never reaches the server.
                    if(CheckUtil.checkNum(code,checkChars)){
                        JsonBuilder jsonBudle= MyApplication.getInstance().getJsonBudle();
                        jsonBudle.put("verify",code);
                        jsonBudle.put("phone",phone);
                        // from_type "3" matches the value sent when refreshing the captcha.
                        jsonBudle.put("from_type","3");
                        jsonBudle.put("appimei",Util.getImei(this,phone));
                        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(commitCodeListener,this,new TypeToken<HttpResult<MessageBean>>(){}.getType()),"common/commitphone",jsonBudle);
                    }else {
                        showCustomToast("图形验证码验证失败");
                    }
                }
                break;
            case R.id.server_code:
                getServerCode(false);
                break;
        }
    }


    SubscriberOnNextListener commitCodeListener=new SubscriberOnNextListener<MessageBean>() {
        @Override
        public void onNext(MessageBean messageBean) {
            Intent intent=new Intent();
            // Passed whole as an extra, which requires MessageBean to be Serializable or
            // Parcelable.
            intent.putExtra("code",messageBean);
            setResult(RESULT_OK,intent);
            AppManager.getAppManager().finishActivity(RegisterPhotoActivity.this);
        }

        @Override
        public void onError(String message) {
            // The dialog stays open so the user can retry or refresh the captcha.
            showCustomToast(message);
        }
    };
}
