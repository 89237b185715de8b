/*
 * Builds the settings ("more") screen: it sets the title, keeps an unread badge in step with
 * "main_weidu" broadcasts, and routes each tapped row to another screen, the app store page or a
 * server version check. The receiver registered in onCreate is paired with the unregister in
 * onDestroy. versionListener is created in onCreate and used only by the version-check click. A
 * version reply either opens the upgrade dialog or shows a toast, and a failed request shows its
 * error text.
 */
package com.torvatro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.dialog.AppCodeUpActicityDialog;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.User;
import com.torvatro.entity.Version;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.kefuui.EaseuiLoginActivity;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.util.StringUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_top_tittle)
    TextView topTittle;
    @BindView(R.id.unread_address_number)
    TextView imageHot;
    User user;


    /**
     * Built once in onCreate and reused for every version-check request, so each tap gets the same
     * upgrade-or-toast handling.
     */
    SubscriberOnNextListener versionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        topTittle.setText("更多");

        // Registered here and unregistered in onDestroy, so the receiver lives only as long as
        // this activity; removing either call breaks the pairing.
        IntentFilter intentFilter = new IntentFilter("main_weidu");
        registerReceiver(unreadReceiver, intentFilter);
        versionListener = new SubscriberOnNextListener<Version>() {
            @Override
            public void onNext(Version data) {
                // Only an exact 1 opens the upgrade dialog; any other value counts as up to date.
                // For example, version "2.1" gives the file name "syb2.1.apk", which the dialog
                // receives along with the whole Version object.
                if (data.getIsneedupd() == 1) {
                    String fileName = "syb" + data.getVersion() + ".apk";
                    Intent intent_wd = new Intent(SettingActivity.this, AppCodeUpActicityDialog.class);
                    intent_wd.putExtra("version", data);
                    intent_wd.putExtra("fileName", fileName);
                    // NEW_TASK plus EXCLUDE_FROM_RECENTS opens the dialog activity in its own task
                    // and keeps it out of the recent-apps list.
                    intent_wd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    SettingActivity.this.startActivity(intent_wd);
                } else {
                    showCustomToast("已是最新版本");
                }
            }
            @Override
            public void onError(String str) {
                showCustomToast(str);
            }
        };
    }


    /**
     * Every id here must also be wired in the view binding; all of them share this one switch.
     */
    @OnClick({R.id.item_news, R.id.item_feedback, R.id.item_evaluation, R.id.item_about,
            R.id.item_newVersion, R.id.item_notices, R.id.item_huodong, R.id.item_custom_server,R.id.tv_1})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.item_news:
                Intent mIntent = new Intent(this, NewsListActivity.class);
                this.startActivity(mIntent);
                break;
            case R.id.item_notices:
                Intent noIntent = new Intent(this, NoticeListActivity.class);
                this.startActivity(noIntent);
                break;
            case R.id.item_huodong://活动
                Intent huodongInent = new Intent(this, CampaignListActivity.class);
                this.startActivity(huodongInent);
                break;
            case R.id.item_feedback://意见反馈
                // Feedback needs a signed-in user; otherwise the login screen opens instead and
                // the feedback screen is not queued.
                if (MyApplication.getInstance().isLogin()) {
                    Intent feedIntent = new Intent(this, FeedbackActivity.class);
                    this.startActivity(feedIntent);
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    this.startActivity(loginIntent);
                }
                break;
            //在线客服
            case R.id.item_custom_server:
            // Both ids fall through to the same customer-service login screen.
            case R.id.tv_1:
                    Intent kf = new Intent(this, EaseuiLoginActivity.class);
                    startActivity(kf);
                break;
            case R.id.item_evaluation:
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the market: scheme; the catch below turns that into a toast instead of a
                    // crash.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    showCustomToast("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
                break;
            case R.id.item_about:
                Intent aboutIntent = new Intent(this, AboutUsActivity.class);
                this.startActivity(aboutIntent);
                break;
            case R.id.item_newVersion:
                // The application's JsonBuilder is the request body; the reply is parsed through
                // the TypeToken into HttpResult<Version> and then passed to versionListener.
                JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                System.out.println(Util.getAppVersionName(this));
                HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(versionListener, SettingActivity.this,
                        new TypeToken<HttpResult<Version>>() {
                        }.getType()), "index/checkver", jsonBudle);
                break;
            default:
                break;
        }
    }

    BroadcastReceiver unreadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a content extra of exactly "0" shows the badge. A value such as "3", or an
            // empty or missing extra, hides it, and a null intent leaves it as it is.
            if (intent != null) {
                if (!StringUtils.isEmpty(intent.getStringExtra("content"))) {
                    if (intent.getStringExtra("content").equals("0")) {
                        imageHot.setVisibility(View.VISIBLE);
                    } else {
                        imageHot.setVisibility(View.GONE);
                    }
                } else {
                    imageHot.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The catch lets unregistering a receiver that was never registered pass quietly.
        try {
            unregisterReceiver(unreadReceiver);
        } catch (IllegalArgumentException e) {
            // Only the platform's "Receiver not registered" message is swallowed; any other
            // IllegalArgumentException is thrown again.
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

}
