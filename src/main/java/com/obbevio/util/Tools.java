/*
 * Static helpers for an MD5 hex digest, package version lookup, screen size in pixels, colouring
 * part of a TextView's text, and turning timestamps in seconds into a Date.
 */
package com.obbevio.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;

/** App info, screen size, MD5, text colouring, dates. */
public class Tools {

    /** Hex MD5 of the text (lower case, 32 digits). */
    public static String setMD5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // A BigInteger with signum 1 treats the digest as positive but drops leading zero
            // bytes, so %032x pads the result back to 32 hex digits.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            // Any exception, including one from a null text, yields "".
            return "";
        }
    }

    private static PackageInfo info(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 requests no extra package details. A missing package throws
        // NameNotFoundException, which the callers turn into a default value.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getAppVersionCode(Context context) {
        try {
            return info(context).versionCode;
        } catch (Exception e) {
            // A failed lookup gives 0.
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return info(context).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** {width, height} of the screen in px. */
    public static int[] getScreenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** Colours characters [start, end) of the TextView's current text. */
    public static void changTextViewColor(TextView textView, int start, int end, int color) {
        SpannableStringBuilder s = new SpannableStringBuilder(textView.getText());
        // A span past the text length, or with start after end, makes setSpan throw
        // IndexOutOfBoundsException. EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
        // uncoloured.
        s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
    }

    /** A timestamp in seconds as a Date. */
    public static Date getDateByTimestamp(long seconds) {
        // Multiplies by 1000 to get milliseconds, so 1700 s becomes 1700000 ms.
        return new Date(seconds * 1000);
    }
}
