/* Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize), which this host can't
 * have: no registry here serves it. Only the member the app calls. */
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /**
     * The library rescales the density to a design width that the manifest names. The app names
     * no design width, so the system density stays as it is.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
