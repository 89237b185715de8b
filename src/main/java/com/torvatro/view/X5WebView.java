/*
 * Subclass of the Tencent X5 WebView with only the two constructors, so layouts can declare it by
 * this class name.
 */
package com.torvatro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view placed in layouts. Screens set its clients and settings themselves.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
