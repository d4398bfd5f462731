/*
 * Holds the colours of the applied theme. The theme is chosen from a fixed table by catalogue key,
 * and applyTheme spreads it into text, line, header and button values. getInstance builds the
 * shared instance on first use and applies the key saved in ThemePreferences. registerListener
 * only reads that key and hands it over, so a caller that wants the change on screen calls
 * applyTheme itself. The getters return whatever the last applyTheme call set.
 */
package com.garvora.phonex.os12musics.manager.theme;

import android.content.Context;
import android.graphics.Color;

import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.model.ThemeConfig;
import com.garvora.phonex.os12musics.theme.ThemeCallback;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;

/**
 * The colours of the applied theme. The main screen loads the saved theme through
 * registerListener and applies it; every screen reads its colours here.
 */
public class ThemeManager {
    /**
     * Catalogue key, background colour and theme colour of each theme of ThemeLibrary. The theme
     * colours of the red and blue themes equal R.string.color_music_red and color_music_blue.
     * theme_2 and theme_3 are light; the others are dark, the last three under an image.
     */
    private static final String[][] THEMES = {
            {"theme_default_black", "#000000", "#FA2D48"},
            {"theme_2", "#FFFFFF", "#1A9FD9"},
            {"theme_3", "#FFFFFF", "#D81B60"},
            {"theme_4", "#1F4D2B", "#FF9A8F"},
            {"theme_5", "#3B1F4D", "#BF8CFF"},
            {"theme_6", "#6B1F4A", "#FF8FC7"}};
    /**
     * Created lazily and never reset, so a theme saved later reaches this instance only through
     * applyTheme.
     */
    private static ThemeManager instance;
    private int backgroundColor;
    private int primaryTextColor;
    private int secondaryTextColor;
    private int lineColor;
    private int headerColor;
    private int radioGroupColor;
    private String themeColor;
    private String buttonColor;
    private String backgroundStyle;
    private String buttonStyle;

    /**
     * A new instance starts with the saved theme.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
            // The application context must be available by the time of the first call.
            instance.applyTheme(loadTheme(AppControllerIPlayer.getContext()));
        }
        return instance;
    }

    private static ThemeConfig loadTheme(Context context) {
        return new ThemeConfig(ThemePreferences.getInstance().getThemeKey(context));
    }

    /**
     * Hands the saved theme (the default theme when none is saved) to the listener.
     */
    public static void registerListener(Context context, ThemeCallback.OnThemeLoadedListener listener) {
        // Called at once on the caller's thread. Nothing is stored, so there is no later
        // notification.
        listener.onThemeLoaded(loadTheme(context));
    }

    /**
     * Sets every colour from the theme; an unknown key gives the default theme.
     */
    public void applyTheme(ThemeConfig config) {
        // THEMES[0] is the fallback: a null or unknown key matches no row and leaves this value in
        // place.
        String[] theme = THEMES[0];
        // There is no break, so if keys were duplicated the last matching row would win.
        for (String[] item : THEMES) {
            if (item[0].equals(config.getColorTheme())) {
                theme = item;
            }
        }
        backgroundColor = Color.parseColor(theme[1]);
        themeColor = theme[2];
        // parseColor gives an opaque ARGB int, so #FFFFFF equals Color.WHITE and only the rows
        // with a white background count as light. #1F4D2B, for example, counts as dark and gets
        // white text.
        boolean light = backgroundColor == Color.WHITE;
        primaryTextColor = light ? Color.BLACK : Color.WHITE;
        secondaryTextColor = Color.parseColor(light ? "#6D6D72" : "#AEAEB2");
        lineColor = Color.parseColor(light ? "#C8C7CC" : "#38383A");
        headerColor = Color.parseColor(light ? "#F2F2F7" : "#1C1C1E");
        radioGroupColor = Color.parseColor(light ? "#F9F9F9" : "#121212");
        buttonColor = light ? "#000000" : "#FFFFFF";
        backgroundStyle = light ? "custom_background_play_activity_white_os12" : "custom_background_play_activity_black_os12";
        // An exact, case-sensitive string match: only #1A9FD9 gets the blue button, and every
        // other theme colour gets the red one.
        buttonStyle = themeColor.equals("#1A9FD9") ? "custom_background_button_blue_os12" : "custom_background_button_red_os12";
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    /**
     * Returns the same value as getPrimaryTextColor.
     */
    public int getTextColor() {
        return primaryTextColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public int getRadioGroupColor() {
        return radioGroupColor;
    }

    public int getAccentColor() {
        // Parsed from the stored #RRGGBB string on each call.
        return Color.parseColor(themeColor);
    }

    /**
     * The theme colour as #RRGGBB.
     */
    public String getThemeColor() {
        return themeColor;
    }

    /**
     * The colour of the player buttons as #RRGGBB, equal to R.string.color_button_below_white or
     * color_button_below_black.
     */
    public String getButtonColor() {
        return buttonColor;
    }

    /**
     * The drawable name of panel and dialog backgrounds.
     */
    public String getBackgroundStyle() {
        return backgroundStyle;
    }

    /**
     * The drawable name of a selected button's background.
     */
    public String getButtonStyle() {
        return buttonStyle;
    }
}
