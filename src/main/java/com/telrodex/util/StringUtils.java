/*
 * A single helper that tells whether a string is null or has no characters.
 */
package com.telrodex.util;

/**
 * 字符串操作工具包
 */
public class StringUtils {

    /**
     * True for null or "". Whitespace counts as text.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
