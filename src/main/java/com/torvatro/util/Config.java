/*
 * Settings for the verification image. TEXT_LENGTH and TEXT_SIZE are mutable, and the other values
 * are constants.
 */
package com.torvatro.util;

public class Config {
    /**
     * 验证码文字数量
     */
    public static int TEXT_LENGTH = 8;
    /**
     * 验证码文字大小(默认40)
     */
    public static int TEXT_SIZE = 40;
    /**
     * 干扰线数量(默认2条)
     */
    public static final int LINE_NUM = 2;
    /**
     * 点颜色
     */
    public static final int COLOR = 2131099759;

    public static final int POINT_NUM = 100;
}
