/*
 * Colours the activity's status bar through its Window; below API 21 the call is skipped and the
 * bar keeps its current colour.
 */
package com.garvora.phonex.os12musics.utils;

import android.app.Activity;
import android.os.Build;

/**
 * Window helpers.
 */
public class ViewUtils {
    /**
     * The status bar takes a colour from Lollipop on.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
