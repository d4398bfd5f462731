/*
 * Wraps the colour theme key read from preferences. ThemeManager.applyTheme falls back to the
 * first theme when the key matches nothing.
 */
package com.garvora.phonex.os12musics.model;

/**
 * The saved theme as the theme manager loads it: the catalogue key of the colour theme.
 */
public class ThemeConfig {
    private String colorTheme;

    public ThemeConfig(String colorTheme) {
        this.colorTheme = colorTheme;
    }

    public String getColorTheme() {
        return colorTheme;
    }
}
