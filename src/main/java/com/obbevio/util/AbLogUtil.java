package com.obbevio.util;

import android.util.Log;

/** Logging tagged with the caller's class name; d() only while D is on. */
public class AbLogUtil {

    public static boolean D = true;

    public static void e(Class<?> cls, String msg) {
        Log.e(cls.getSimpleName(), String.valueOf(msg));
    }

    public static void d(Class<?> cls, String msg) {
        if (D) Log.d(cls.getSimpleName(), String.valueOf(msg));
    }
}
