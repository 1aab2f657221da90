/*
 * Writes and reads single values in one private preferences file, picking the typed put or get
 * call from the runtime class of the value or of the default. A value written with setParam should
 * be read back with a default of the same class; a Double, for instance, is saved as its text and
 * can only come back through a String default.
 */
package com.sun.right.cleanr.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写，值的类型由传入的对象决定
 */
public final class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，String/Integer/Boolean/Float/Long按各自类型保存，其他类型保存toString
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Strings land here too; a null object is stored as the text "null", since
            // String.valueOf turns a null Object into that.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory copy at once and writes the file in the background, so a
        // getParam straight afterwards already sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型读取，未保存时返回默认值；其他类型的默认值返回null
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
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
        // A null default, or a default of any other class, ends here even when the key holds a
        // value.
        return null;
    }
}
