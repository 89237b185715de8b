/*
 * Collects free-text feedback and posts it to the "news/feedback" endpoint together with the
 * device model and OS release. An empty entry is rejected with a toast before any request is made.
 * The request result reaches submitListener. On success it shows the server's message and finishes
 * this activity. On error it shows the error text and leaves the screen open so the user can
 * submit again.
 */
package com.torvatro.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.telrodex.common.AppManager;
import com.telrodex.util.StringUtils;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    private String mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        tvTopTittle.setText(R.string.feedback_title);
    }

    @OnClick(R.id.submit_btn)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.submit_btn:
                // The text is read at click time, so each submit sends the input's current
                // contents.
                mMessage = feedbackContent.getText().toString();
                if (StringUtils.isEmpty(mMessage)) {
                    showCustomToast(R.string.feedback_tip_null);
                    return;
                }
                JsonBuilder jsonBudle= MyApplication.getInstance().getJsonBudle();
                jsonBudle.put("message", mMessage);
                // The system value is the device model and the Android release joined by three
                // spaces, so model X1 on release 9 gives "X1   9".
                jsonBudle.put("system", Build.MODEL + "   " + Build.VERSION.RELEASE);
                // TypeToken captures the full generic type HttpResult<MessageBean> at runtime,
                // which type erasure would otherwise lose, so the response can be parsed into that
                // type.
                HttpMethods.getInstance().returnStringText(new ProgressSubscriber<HttpResult<MessageBean>>(submitListener,this,new TypeToken<HttpResult<MessageBean>>() {}.getType()),
                        "news/feedback",
                        jsonBudle);
                break;

        }
    }

    /**
     * A field initializer, so the listener already exists when onClick passes it to the
     * subscriber.
     */
    SubscriberOnNextListener submitListener = new SubscriberOnNextListener<MessageBean>() {

        @Override
        public void onNext(MessageBean t) {
            showCustomToast(t.getMessage());
            // Closes the screen only after a successful response. Errors keep the entered text in
            // place.
            AppManager.getAppManager().finishActivity(FeedbackActivity.this);
        }

        @Override
        public void onError(String error) {
            showCustomToast(error);
        }
    };
}
