/*
 * Chooses the next screen from the URLs.ifNewGuide preference and, when online, waits for the
 * fixed-link request before moving on. That request ends in goNext on success and on error, so the
 * splash leaves once it completes. The version-log request runs alongside and does not hold it up.
 * firstStart is read once in onCreate and used by goNext.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.entity.UrlBean;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;
import com.telrodex.util.SharedPreferencesUtils;

/**
 * Launcher. Loads the fixed links (agreements, rules, banks) into MyApplication, then opens
 * GuideActivity on a first start (pref URLs.ifNewGuide unset; GuideActivity sets it) or
 * MainActivity otherwise. A first start also posts the version log. Offline, it moves on at once
 * without the links.
 */
public class SplashActivity extends BaseActivity {
    boolean firstStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The pref holds true once the guide has been seen; unset it defaults to false, so
        // firstStart is true on a fresh install.
        firstStart = !(Boolean) SharedPreferencesUtils.getParam(this, URLs.ifNewGuide, false);
        if (!Util.isNetworkConnected(this)) {
            goNext();
            return;
        }
        if (firstStart) {
            // Runs only on a first start that is also online, so an offline first launch never
            // posts the version log.
            addVersionLog();
        }
        SubscriberOnNextListener fixedUrlListener = new SubscriberOnNextListener<UrlBean>() {
            @Override
            public void onNext(UrlBean urlBean) {
                MyApplication.getInstance().setUrlBean(urlBean);
                goNext();
            }

            // 获取失败时不影响进入
            @Override
            public void onError(String message) {
                goNext();
            }
        };
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // The shared JsonBuilder goes out without extra fields; the UrlBean reply is stored in
        // MyApplication before navigation.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(fixedUrlListener, this, false,
                new TypeToken<HttpResult<UrlBean>>() {
                }.getType()), URLs.COMMON_RETURN_FIXED_URL, jsonBudle);
    }

    /**
     * 首次启动上报版本. The reply is not used.
     */
    void addVersionLog() {
        SubscriberOnNextListener versionLogListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean message) {
            }

            @Override
            public void onError(String message) {
            }
        };
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("version", Util.getAppVersionName(this));
        // Model and OS release are joined by three spaces; a model "X1" on release "9" gives "X1
        // 9".
        jsonBudle.put("system", Build.MODEL + "   " + Build.VERSION.RELEASE);
        jsonBudle.put("from_type", "3");
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(versionLogListener, this, false,
                new TypeToken<HttpResult<MessageBean>>() {
                }.getType()), URLs.add_versionlog, jsonBudle);
    }

    void goNext() {
        // Skips navigation when the activity is already finishing, for example when the user left
        // before the reply arrived; the finish() below also makes any later call return here.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, firstStart ? GuideActivity.class : MainActivity.class));
        finish();
    }
}
