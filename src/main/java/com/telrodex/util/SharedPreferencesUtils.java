/*
 * Stores and reads typed values in one private preferences file. The typed put or get call is
 * picked from the runtime class of the value or the default. setParam writes synchronously with
 * commit. getParam returns an Object that the caller casts to the default's type.
 */
package com.telrodex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value storage in one preferences file. The stored type follows the value's class
 * (Boolean, String, Integer, Long, Float), and getParam reads with the default's class, so a key
 * must always be written and read with the same type.
 */
public class SharedPreferencesUtils {
    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据，根据数据的类型调用不同的方法；null 删除该键
     */
    public static void setParam(Context context, String key, Object object) {
        // Opened on every call; every key shares this single file.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object == null) {
            // A null value deletes the key, so a later read returns the default.
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString text and can only be read back with a
            // String default.
            editor.putString(key, object.toString());
        }
        // commit blocks until the file is written; its boolean result is dropped.
        editor.commit();
    }

    /**
     * 得到保存数据，根据默认值得到保存的数据的具体类型
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Reading a key with a type other than the one it was written with makes SharedPreferences
        // throw ClassCastException; for example, writing 1 and then reading with the default ""
        // fails.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or a default of any other type, returns null without reading.
        return null;
    }
}
