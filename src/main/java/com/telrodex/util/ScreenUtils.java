/*
 * Reads the current display width in pixels from the context's resources.
 */
package com.telrodex.util;

import android.content.Context;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    /**
     * 获得屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
