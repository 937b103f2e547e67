/*
 * Reads and writes typed values in the private preference file "wj_sp". init must run with a
 * Context before instance or getInstance is used, since both are null until then. getValues picks
 * the getter from the class of the default, and setValues picks the putter from the class of the
 * value.
 */
package com.wj.ktutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store of the app: one file, typed reads and writes chosen by the value's class.
 * Reachable as {@code WjSP.instance} and {@code WjSP.getInstance()}.
 */
public class WjSP {

    public static WjSP instance;

    private final SharedPreferences sp;

    private WjSP(Context context) {
        sp = context.getSharedPreferences("wj_sp", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new WjSP(context);
    }

    public static WjSP getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValues(String key, T defaultValue) {
        Object v;
        if (defaultValue instanceof Boolean) v = sp.getBoolean(key, (Boolean) defaultValue);
        else if (defaultValue instanceof Integer) v = sp.getInt(key, (Integer) defaultValue);
        else if (defaultValue instanceof Long) v = sp.getLong(key, (Long) defaultValue);
        else if (defaultValue instanceof Float) v = sp.getFloat(key, (Float) defaultValue);
        else if (defaultValue instanceof Double) {
            // Doubles have no preference type of their own, so they round-trip as text:
            // setValues(k, 1.5) stores "1.5", and getValues(k, 0.0) parses it back to 1.5.
            String s = sp.getString(key, null);
            v = s == null ? defaultValue : Double.valueOf(s);
        }
        else v = sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        // A key written as one type and read with a default of another type throws
        // ClassCastException from SharedPreferences.
        return (T) v;
    }

    public void setValues(String key, Object value) {
        SharedPreferences.Editor e = sp.edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value == null ? null : value.toString());
        // apply commits to memory at once and writes the file in the background.
        e.apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
