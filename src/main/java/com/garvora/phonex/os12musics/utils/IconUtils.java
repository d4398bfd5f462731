/*
 * Sets an ImageView's drawable and tints it with a colour filter. The overload without a colour
 * reads the accent colour from ThemeManager at each call, so the icons follow the theme that is
 * current when they are set.
 */
package com.garvora.phonex.os12musics.utils;

import android.widget.ImageView;

import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

/**
 * Sets icons, tinted with the given colour or else with the theme colour.
 */
public class IconUtils {
    public static void setIcon(ImageView imageView, int drawableRes) {
        setIcon(imageView, drawableRes, ThemeManager.getInstance().getAccentColor());
    }

    public static void setIcon(ImageView imageView, int drawableRes, int color) {
        imageView.setImageResource(drawableRes);
        imageView.setColorFilter(color);
    }
}
