/*
 * Reads and writes the applied theme in the KeyTheme preferences: an index, a colour key, a
 * background value and a font value, each in its own entry. Every setter is a separate
 * asynchronous apply, so saving a full theme needs all of them called. The getters return their
 * defaults for entries never saved. getBackgroundType is derived from the background value rather
 * than stored.
 */
package com.garvora.phonex.os12musics.theme.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvora.phonex.os12musics.data.ThemeLibrary;

/**
 * The applied theme, as the reload dialog saves it and the theme list, the theme manager and the
 * screens read it back.
 */
public class ThemePreferences {
    private static ThemePreferences instance;

    public static ThemePreferences getInstance() {
        if (instance == null) {
            instance = new ThemePreferences();
        }
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("KeyTheme", Context.MODE_PRIVATE);
    }

    public void setThemeIndex(Context context, int themeIndex) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        getPreferences(context).edit().putInt("theme_index", themeIndex).apply();
    }

    public void setColorTheme(Context context, String colorTheme) {
        getPreferences(context).edit().putString("color_theme", colorTheme).apply();
    }

    public void setBackgroundTheme(Context context, String backgroundTheme) {
        getPreferences(context).edit().putString("background_theme", backgroundTheme).apply();
    }

    public void setFontTheme(Context context, String fontTheme) {
        getPreferences(context).edit().putString("font_theme", fontTheme).apply();
    }

    /**
     * -1 (also when nothing is saved) matches the applied theme by key, any other value by value.
     */
    public int getThemeType(Context context) {
        return getPreferences(context).getInt("theme_index", -1);
    }

    /**
     * The colour theme: the catalogue key of the applied theme.
     */
    public String getThemeKey(Context context) {
        // An absent entry yields ThemeLibrary.defaultTheme, so a fresh install gets the default
        // theme.
        return getPreferences(context).getString("color_theme", ThemeLibrary.defaultTheme);
    }

    /**
     * The background theme: the catalogue value, empty or the file name of a background image.
     */
    public String getThemeValue(Context context) {
        return getPreferences(context).getString("background_theme", "");
    }

    /**
     * 1 when the applied theme has a background image, 0 when it has a plain colour.
     */
    public int getBackgroundType(Context context) {
        // A case-sensitive suffix test: bg.png gives 1, while an empty value or bg.PNG gives 0.
        return getThemeValue(context).endsWith(".png") ? 1 : 0;
    }
}
