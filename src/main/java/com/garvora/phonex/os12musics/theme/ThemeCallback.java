/*
 * Holds the listener through which ThemeManager.registerListener hands over the saved theme at
 * once.
 */
package com.garvora.phonex.os12musics.theme;

import com.garvora.phonex.os12musics.model.ThemeConfig;

/**
 * Callbacks of the theme manager.
 */
public interface ThemeCallback {
    interface OnThemeLoadedListener {
        void onThemeLoaded(ThemeConfig config);
    }
}
