/*
 * Handles JPush broadcasts by action: registration, custom messages, received notifications, rich
 * push callbacks and connection changes start nothing and are logged, while an opened notification
 * has its EXTRA_EXTRA string parsed as JSON and routed by msg_type. Types "1" and "2" open
 * UrlActivity with msg_url and msg_title, type "3" opens DirectInvestDetailsNewActivity with
 * msg_id, and other types open nothing. When Util.isApplicationBroughtToBackground answers false,
 * the notification is cleared by id. A logged-in user with fingerprint or gesture unlock enabled
 * is then sent to an unlock activity first, with the payload stored under the preference key
 * jpushjson. Errors while parsing or routing are caught and printed.
 */
package com.torvatro.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.torvatro.MyApplication;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.activity.FingerprintOpenActivity;
import com.torvatro.activity.UnlockGesturePasswordActivity;
import com.torvatro.activity.UrlActivity;
import com.torvatro.entity.User;
import com.torvatro.util.Util;
import com.telrodex.util.SharedPreferencesUtils;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag for every Log call in this receiver.
     */
    private static final String TAG = "JPush";
    /**
     * Reloaded from MyApplication at the start of each onReceive, so the unlock checks see the
     * current login.
     */
    User user;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        user = MyApplication.getInstance().getLogin();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt yields 0 when the extra is absent.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String httpurl = bundle.getString(JPushInterface.EXTRA_EXTRA);
            System.out.println("完整的推送内容=====" + httpurl);

            try {
                JSONObject jpushjson = new JSONObject(httpurl);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String jpushbundle = bundle.getString(JPushInterface.EXTRA_EXTRA);
            System.out.println("完整的推送内容=====" + jpushbundle);

            try {
                JSONObject jpushjson = new JSONObject(jpushbundle);
                // getString throws JSONException if msg_type is missing, which skips all routing
                // through the catch below.
                String msg_type = jpushjson.getString("msg_type");
                //判断当前app是否在前台运行
                if (!Util.isApplicationBroughtToBackground(context)) {
                    //将此通知栏取消。
                    JPushInterface.clearNotificationById(context, notifactionId);
                    // Away from the foreground (the util answers false), a logged-in user with
                    // fingerprint unlock enabled (preference key "zhiwen" plus phone) goes through
                    // an unlock screen instead of the target page.
                    if(Util.objectNotNull(user)&& (boolean) SharedPreferencesUtils.getParam(context,"zhiwen"+user.getPhone(), false)
                            && (FingerprintManagerCompat.from(context).hasEnrolledFingerprints() || (boolean) SharedPreferencesUtils.getParam(context,user.getPhone(), false))){
                        //判断手机设备是否支持指纹解锁
                        FingerprintManagerCompat managerCompat = FingerprintManagerCompat.from(context);
                        // The outer condition passed either through enrolled fingerprints or
                        // through the gesture flag; with fingerprints enrolled the fingerprint
                        // screen wins even if gesture unlock is also on.
                        if(managerCompat.hasEnrolledFingerprints()){
                            //支持指纹解锁：页面跳转指尖解锁。
                            intent = new Intent(context, FingerprintOpenActivity.class);

                        }else {
                           // Reaching this branch means no fingerprints are enrolled, so the outer
                           // condition held through this same flag, and it reads true unless the
                           // preference changed between the two reads.
                           boolean gesturehand= (boolean) SharedPreferencesUtils.getParam(context,user.getPhone(), false);

                            if(gesturehand){
                                //页面跳转手势解锁
                                intent = new Intent(context, UnlockGesturePasswordActivity.class);
                            }else {
                                 intent = null;
                            }
                        }
                        // The unlock intent carries no extras; the payload is kept only as a JSON
                        // string in preferences under jpushjson.
                        SharedPreferencesUtils.setParam(context, "jpushjson", jpushjson.toString());

                        // A receiver context has no task of its own, so Android requires
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if(Util.objectNotNull(user)&& (boolean) SharedPreferencesUtils.getParam(context,user.getPhone(), false)){
                        //页面跳转手势解锁
                        intent = new Intent(context, UnlockGesturePasswordActivity.class);
                        // Reached only with the fingerprint flag off and the gesture flag on,
                        // since both flags on would have satisfied the outer condition; the
                        // payload is saved the same way before the gesture screen opens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SharedPreferencesUtils.setParam(context, "jpushjson", jpushjson.toString());
                        context.startActivity(intent);
                    }else {
                        //页面正常推送的对应页面。
                        switch (msg_type) {
                            // Types "1" and "2" build the same UrlActivity intent, and CLEAR_TOP
                            // removes activities above an existing UrlActivity in its task instead
                            // of stacking another. A missing msg_url or msg_title makes getString
                            // throw, which lands in the catch below.
                            case "1"://网页
                                intent = new Intent(context, UrlActivity.class);
                                intent.putExtra("url", jpushjson.getString("msg_url"));
                                intent.putExtra("title", jpushjson.getString("msg_title"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            case "2":
                                intent = new Intent(context, UrlActivity.class);
                                intent.putExtra("url", jpushjson.getString("msg_url"));
                                intent.putExtra("title", jpushjson.getString("msg_title"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            case "3"://标的详情
                                // msg_id goes into the extra "id" as a string.
                                intent = new Intent(context, DirectInvestDetailsNewActivity.class);
                                intent.putExtra("id", jpushjson.getString("msg_id"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                        }
                    }

                } else {
                    // In the foreground there is no unlock check and the notification is not
                    // cleared by id; the target page opens directly with the same routing as
                    // above.
                    switch (msg_type) {
                        case "1"://网页
                            intent = new Intent(context, UrlActivity.class);
                            intent.putExtra("url", jpushjson.getString("msg_url"));
                            intent.putExtra("title", jpushjson.getString("msg_title"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case "2":
                            intent = new Intent(context, UrlActivity.class);
                            intent.putExtra("url", jpushjson.getString("msg_url"));
                            intent.putExtra("title", jpushjson.getString("msg_title"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case "3"://标的详情
                            intent = new Intent(context, DirectInvestDetailsNewActivity.class);
                            intent.putExtra("id", jpushjson.getString("msg_id"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // Logged only; no activity starts for rich push callbacks.
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Any other action is logged and otherwise ignored.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one newline-prefixed key/value line per extra. The notification id and connection
        // flag are read with their own types, since Bundle.getString returns null for a non-string
        // value. An empty bundle gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
