// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar), which no registry serves: the
// status-bar calls the app makes. The window keeps drawing below the status bar, so every top bar
// already sits below it; init() only switches the status bar icons to dark when asked (API 23+).
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

public class ImmersionBar {

    private Activity activity;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /** statusBarAlpha is the darkening used where dark icons are not available; not needed here. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusBarAlpha) {
        return statusBarDarkFont(isDarkFont);
    }

    /** The window's soft-input mode already keeps the focused field visible. */
    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    /** The navigation bar is left as it is. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean navigationBarWithKitkatEnable) {
        return this;
    }

    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void destroy() {
        activity = null;
    }

    /**
     * The content is laid out below the status bar (init() never draws behind it), so the top bar
     * needs no extra height or padding.
     */
    public static void setTitleBar(Activity activity, View view) {
    }
}
