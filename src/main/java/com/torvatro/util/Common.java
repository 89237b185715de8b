/*
 * Holds values shared across the app: broadcast action names, two timing counts, handler message
 * codes and storage paths under the external storage root. CHAT_TYPE and CHAT_ID are static fields
 * that any code can assign. uuidToStr makes a random file name that keeps the original extension.
 */
package com.torvatro.util;

import android.net.Uri;
import android.os.Environment;

import java.util.UUID;

public class Common {
    //广播
    public static final String ZHAIQUAN_LIST = "zhaiquan_list";             //债权详情
    public static final String SECOND_ZHAIQUAN = "second_zhaiquan_refresh"; //二级债权
    public static final String SECOND_ZHITOU = "second_zhitou_refresh";     //二级债权
    public static final String CANCEL_BROADCAST = "CANCEL_BROADCAST";     //取消点击
    public static final String APP_UP_NUM = "app_up_num";     //配息数目
    public static final String MY_ZHAIQUAN = "my_zhaiquan";     //我的债权
    public static final String MY_ZHAIQUAN_DETAILS = "project_details";     //我的债权
    public static final String MESSAGE_LIST = "message_list";     //消息列表
    public static final String NEW_MY_ZHAIQUAN = "new_my_zhaiquan";//新我的债券
    public static final String NEW_MY_ZHAIQUAN_GOUMAI = "new_my_zhaiquan_goumai";//新我的债券
    public static final String BANK_LIST_REFRESH = "bank_list";//银行列表刷新
    public static final String MAIN_WEIDU = "main_weidu";
    public static final String SETTING_TYPE = "setting_type";
    public static final String MAIN_GUANGGAO = "main_guanggao";
    public static final String HOME_FRAMENT = "home_frament";
    public static final String USER_INFO_DATA = "user_info_data";
    public static final int GET_CODE_TIME=120;
    public static final int GET_CODE_TIME_CHONGZHI = 60;
    /**
     * This field is not final, so any code can replace the Uri that others read.
     */
    public static Uri SMS_INBOX = Uri.parse("content://sms/");
    public final static int MSG_AUTH_SUCCESS = 10000;//验证成功
    public final static int MSG_AUTH_FAILED = 10001;//验证失败
    public final static int MSG_AUTH_ERROR = 10002;//错误
    public final static int MSG_AUTH_HELP = 10003;//帮助
    /**
     * Both directory paths are built once, when the class loads, from the external storage root,
     * and do not change after that.
     */
    public final static String CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/com.torvatro/cache";
    public final static String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/com.torvatro/download";
    //========chat聊天类型===========
    public static String CHAT_TYPE;
    /**
     * CHAT_TYPE and CHAT_ID are shared, mutable state for the whole process and are null until
     * some code sets them.
     */
    public static String CHAT_ID;

    /**
     * 如“ /File/IMG_0001.jpg ”返回“ 3254dfr.jpg ” 开发者可以生成唯一的新文件名
     *
     * @param fileName 原文件名
     * @return 生成唯一文件名
     */
    public static String uuidToStr(String fileName) {
        // Stays null when fileName is null or empty.
        String str = null;
        if (fileName != null && fileName.length() > 0) {
            // The extension is taken from the last dot onward. "IMG_0001.jpg" gives 32 hex
            // characters plus ".jpg", and a name with no dot gets no extension.
            int j = fileName.lastIndexOf(".");
            int l = fileName.length();
            //链接去-
            str = UUID.randomUUID().toString().replaceAll("-", "") + (j >= 0 ? fileName.substring(j, l) : "");
        }
        return str;
    }

}
