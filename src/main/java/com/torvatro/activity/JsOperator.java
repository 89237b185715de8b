/*
 * Holds the Context given at construction and, when the page calls clickOnAndroid, posts a
 * Runnable to that Activity's UI thread that asks AppManager to finish it.
 */
package com.torvatro.activity;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.torvatro.util.ChartJsInterface;
import com.telrodex.common.AppManager;

/**
 * Object the app's web pages reach as window.JsInteraction. clickOnAndroid() is the page's
 * "back to the app" button: it closes the screen that shows the page.
 */
public class JsOperator implements ChartJsInterface {
    private Context mContext;

    public JsOperator(Context context) {
        mContext = context;
    }

    /**
     * Called by the page on a JavaScript thread, so the screen is closed on the UI thread.
     */
    @Override
    @JavascriptInterface
    public void clickOnAndroid() {
        // Only an Activity can be closed; with any other Context the call does nothing.
        if (mContext instanceof Activity) {
            final Activity activity = (Activity) mContext;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppManager.getAppManager().finishActivity(activity);
                }
            });
        }
    }
}
