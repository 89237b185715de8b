/*
 * Two static checks: a pattern test for tag and alias strings, and a network check that hands off
 * to Util.
 */
package com.torvatro.util;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks used before a JPush alias or tag is set.
 */
public class ExampleUtil {

    // 校验Tag Alias 只能是数字,英文字母和中文
    public static boolean isValidTagAndAlias(String s) {
        // Besides digits, letters and CJK characters, the pattern also accepts _ ! @ # $ & * + = .
        // and |. An empty string fails because of the +.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * Same answer as Util.isNetworkConnected.
     */
    public static boolean isConnected(Context context) {
        return Util.isNetworkConnected(context);
    }
}
