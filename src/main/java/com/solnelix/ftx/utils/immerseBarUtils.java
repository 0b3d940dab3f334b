package com.solnelix.ftx.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for screens drawn under a transparent status bar.
 */
public class immerseBarUtils {

    private immerseBarUtils() {
    }

    /** A colour from alpha, red, green and blue each given from 0 to 1. */
    public static int argb(float alpha, float red, float green, float blue) {
        return ((int) (alpha * 255.0f + 0.5f) << 24)
                | ((int) (red * 255.0f + 0.5f) << 16)
                | ((int) (green * 255.0f + 0.5f) << 8)
                | (int) (blue * 255.0f + 0.5f);
    }

    /**
     * Gives statusBarView the status bar's height, so it fills the strip under the status bar. Below
     * API 19 the status bar cannot be transparent and the view is left as it is.
     */
    public static void setStatusBarView(Activity activity, View statusBarView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || statusBarView == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        statusBarView.setLayoutParams(params);
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
