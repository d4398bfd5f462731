/*
 * Holds five typefaces in static fields that load fills from the app's assets. The fields stay
 * null until load has run, so it has to be called before any view reads them.
 */
package com.garvora.phonex.os12musics.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of the font views, loaded from assets/fonts when the application starts.
 */
public class AppFonts {
    public static Typeface typeface;
    public static Typeface lightFont;
    public static Typeface lightLockFont;
    public static Typeface semiBoldFont;
    public static Typeface boldFont;

    public static void load(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ios.otf");
        lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/light.ttf");
        // lightLockFont is the very Typeface object loaded for lightFont, not a separate asset.
        lightLockFont = lightFont;
        semiBoldFont = Typeface.createFromAsset(context.getAssets(), "fonts/semibold.ttf");
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
    }
}
