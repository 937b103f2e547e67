/*
 * Converts between dp and px using the given context's display density, or the system resources'
 * density when the context is null.
 */
package com.obbevio.util;

import android.content.Context;
import android.content.res.Resources;

/** dp/px conversions (with the system density when no context is given). */
public class AbViewUtil {

    private static float density(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dp * density(context) + 0.5f);
    }

    public static float dip2px(Context context, float dp) {
        return dp * density(context);
    }

    public static float px2dp(Context context, float px) {
        return px / density(context);
    }
}
