/*
 * Reads screen size from the context's display metrics, in pixels or in dp. AdManager uses the dp
 * width for its express ad slots.
 */
package com.allalor.rthree.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, metrics(context).widthPixels);
    }

    public static float px2dip(Context context, float px) {
        // Divides by the density factor, e.g. 1080 px at density 3.0 gives 360 dp.
        return px / metrics(context).density;
    }
}
