/*
 * The Application object, reached through a static instance set in onCreate, holds values the
 * activities share. Login state, the user and the depository-account status live in
 * SharedPreferencesUtils, so they survive restarts; the user is stored as Gson JSON under
 * "login_user". getJsonBudle builds the common parameters for each request, while httpUrl and
 * httpBuilder hold the last request. saveObject and readObject keep Serializable objects in the
 * private files directory, one file per key.
 */
package com.torvatro;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.torvatro.entity.UrlBean;
import com.torvatro.entity.User;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The application: the logged-in user and the login flag (both in preferences, so they outlive the
 * process), the request builder with the common parameters, the last request (replayed after a
 * token refresh), and a few app-wide values.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; it is null until the application has been created.
     */
    private static MyApplication instance;

    /**
     * 屏幕宽度（像素）
     */
    public int width;

    /**
     * Held in memory only, so it is null until setUrlBean runs in this process. AboutUsActivity
     * checks for that null.
     */
    private UrlBean urlBean;
    private String httpUrl;
    private JsonBuilder httpBuilder;
    /**
     * By default, keyboard hiding is on and the download flag is true, meaning no download is
     * running.
     */
    private boolean keyboardDiss = true;
    private boolean download = true;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Read once, at creation, so a later rotation does not change it.
        width = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A new builder for each request, already holding "token" (prefs "token"; "" when logged
     * out) and the app's "version". Callers add their own keys; HttpMethods adds "access".
     */
    public JsonBuilder getJsonBudle() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // The cast holds only as long as "token" is always written as a String.
        jsonBuilder.put("token", (String) SharedPreferencesUtils.getParam(this, "token", ""));
        jsonBuilder.put("version", Util.getAppVersionName(this));
        return jsonBuilder;
    }

    /**
     * The last saved user, or null if none was ever saved. Logging out only clears "isLogin" and
     * "token", so the user (and its phone) stays readable after logout.
     */
    public User getLogin() {
        String json = (String) SharedPreferencesUtils.getParam(this, "login_user", "");
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        // An empty value, which is what saveUser(null) writes, counts as no user.
        return new Gson().fromJson(json, User.class);
    }

    public void saveUser(User user) {
        // null is stored as "", which getLogin treats as no user.
        SharedPreferencesUtils.setParam(this, "login_user", user == null ? "" : new Gson().toJson(user));
    }

    public boolean isLogin() {
        // Defaults to false when the flag was never written.
        return (Boolean) SharedPreferencesUtils.getParam(this, "isLogin", false);
    }

    /**
     * The user's uid as text ("" with no saved user).
     */
    public String getUserId_2() {
        User user = getLogin();
        return user == null ? "" : String.valueOf(user.getUid());
    }

    public UrlBean getUrlBean() {
        return urlBean;
    }

    public void setUrlBean(UrlBean urlBean) {
        this.urlBean = urlBean;
    }

    /**
     * Depository account state from the last successful reply (0 none, 1 ready, 2 no card, 3 no
     * trading password).
     */
    public int getHave_hfbank() {
        // Defaults to 0, meaning no account, when the key was never written. AddBankCardHFActivity
        // writes 1 after a card is bound.
        return (Integer) SharedPreferencesUtils.getParam(this, "have_hfbank", 0);
    }

    public String getHave_hfbank_msg() {
        return (String) SharedPreferencesUtils.getParam(this, "have_hfbank_msg", "");
    }

    /**
     * 渠道号：清单 meta-data "UMENG_CHANNEL"，没有时为 ""
     */
    public String getChannel() {
        try {
            // GET_META_DATA is needed for metaData to be filled in.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // String.valueOf means a numeric channel value in the manifest also comes back as
                // text.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Also returned when the package lookup fails.
        return "";
    }

    public int getWidth() {
        return width;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public JsonBuilder getHttpBuilder() {
        return httpBuilder;
    }

    public void setHttpBuilder(JsonBuilder httpBuilder) {
        this.httpBuilder = httpBuilder;
    }

    /**
     * Whether a tap outside an input hides the soft keyboard.
     */
    public void setKeyboardDiss(boolean keyboardDiss) {
        this.keyboardDiss = keyboardDiss;
    }

    public boolean getKeyboardDissType() {
        return keyboardDiss;
    }

    /**
     * 应用内自动下载标志（下载中为 false）
     */
    public void setDownload(boolean download) {
        this.download = download;
    }

    /**
     * Writes the object to a private file named after the key, replacing an earlier one.
     */
    public void saveObject(Serializable object, String key) {
        ObjectOutputStream out = null;
        try {
            // The key becomes the file name under getFilesDir, and FileOutputStream truncates any
            // existing file.
            out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), key)));
            out.writeObject(object);
        } catch (Exception e) {
            // Failures are only logged, so the caller is not told the write failed.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Closing flushes what was written; errors on close are ignored.
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The object saved under the key, or null if there is none or it cannot be read.
     */
    public Object readObject(String key) {
        File file = new File(getFilesDir(), key);
        // A missing file returns null without logging anything.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // The caller casts the result back to the type that was saved.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // A file that cannot be read back, for example a corrupt one, also gives null.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
