/*
 * Converts pixels to dp with the system display density and reports whether a context is in
 * landscape orientation.
 */
package com.seldenix.ssp.ad.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class DensityUtil {

    public static int px2dip(int px) {
        // Adding 0.5 before the int cast rounds to the nearest dp: 301 px at density 2.0 gives
        // 150.5 + 0.5, which becomes 151.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isCurOriLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
