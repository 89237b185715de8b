/*
 * Independent static helpers used across the app for system queries (network, device id, app
 * version, foreground state), phone number formatting and checks, starting system screens and
 * saving images. The only state they share is the time of the last accepted click, kept in one
 * static field for every caller.
 */
package com.torvatro.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.telrodex.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 常用工具方法
 */
public class Util {

    /**
     * One value for the whole process, so a click accepted on any screen blocks clicks on every
     * other screen for the next 500ms.
     */
    private static long lastClickTime;

    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may give null; a null manager and a null active network both count as
        // no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 判断当前网络是否是wifi
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only the type of the active network is compared, not whether it is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Device id sent as "appimei". The IMEI where the system still gives it (without the permission,
     * or from Android 10 on, it throws and is skipped), else ANDROID_ID, else an MD5 of the phone
     * number; the same device and phone always give the same string.
     */
    public static String getImei(Context context, String phone) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            imei = null;
        }
        if (StringUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (StringUtils.isEmpty(imei)) {
            // String.valueOf turns a null phone into the text "null", so MD5Encode is never handed
            // null.
            imei = MD5Of.MD5Encode(String.valueOf(phone));
        }
        return imei;
    }

    /**
     * True while the context is an Activity that is not finishing or destroyed, i.e. a dialog may
     * still be shown on it.
     */
    public static boolean isRunning(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any context that is not an Activity gives false.
        return false;
    }

    public static boolean objectNotNull(Object object) {
        return object != null;
    }

    /**
     * 手机号中间四位用 * 代替，如 13812345678 -> 138****5678
     */
    public static String PhoneNuberHide(String phone) {
        if (phone == null) {
            return "";
        }
        // Every run of 11 digits is masked; input with no 11 digits in a row comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package gives an empty string, never null.
            return "";
        }
    }

    /**
     * 判断apk文件是否完整可解析
     */
    public static boolean getUninatllApkInfo(Context context, String filePath) {
        try {
            // getPackageArchiveInfo returns null for a file it cannot parse; any exception, such
            // as a bad path, is also read as an incomplete file.
            return context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 安装apk；7.0 起通过 FileProvider（authority 与清单中的 provider 一致）授权读取
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an Activity start the installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.sanweitong", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 选项序号转字母：0 -> A，1 -> B ...
     */
    public static String getValue(int index) {
        // Adds the index to the code of 'A': 2 gives 'C'; indexes 0 to 25 give A to Z.
        return String.valueOf((char) ('A' + index));
    }

    /**
     * True while this app's process is in the foreground. Callers read false as "brought to the
     * background": BaseActivity.onStop then resets its lock flag, as onScreenOff does.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null; that case and a missing entry both give false.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named after the package is checked, so a separate process of
                // this app does not count.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * 防止重复点击：距上次放行不足 500ms 返回 false，否则记录本次并返回 true（可以处理点击）
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Refused clicks leave lastClickTime alone: after a click accepted at 1000, one at 1300 is
        // refused and one at 1600 is accepted.
        if (time - lastClickTime < 500) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * 校验手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isPhone(String phone) {
        // matches tests the whole string, so 13812345678 passes, while 12812345678 and
        // 138123456789 fail.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 打开系统安全设置页（指纹在其中录入）
     */
    public static void openFingerPrintSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        // Starting an activity from a context that is not an Activity needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 保存图片到缓存目录，返回文件路径；失败时返回 ""
     */
    public static String saveBitmap(Bitmap bitmap) {
        File dir = new File(Common.CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current millisecond, so two saves within the same millisecond write to the
        // same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The finally block closes the stream after either return; an error on close is
            // ignored and does not change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 隐藏 WebView 的缩放按钮（仍可手势缩放）
     */
    public static void setZoomControlGone(WebView webView) {
        webView.getSettings().setDisplayZoomControls(false);
    }
}
