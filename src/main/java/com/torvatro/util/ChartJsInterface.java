/*
 * Declares the one callback that page scripts in a WebView can call.
 */
package com.torvatro.util;

import android.webkit.JavascriptInterface;

/**
 * 图表
 */

public interface ChartJsInterface {
    @JavascriptInterface
    public void clickOnAndroid();
}
