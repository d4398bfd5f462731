/*
 * Saves and loads the theme list as JSON under json_data_theme in the KeyThemes preferences, a
 * file separate from ThemePreferences' KeyTheme. Writing takes two calls: saveThemes stages the
 * edit and commit writes it synchronously.
 */
package com.garvora.phonex.os12musics.preference.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.model.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The theme list, kept as JSON in the shared preferences. saveThemes is written by commit.
 */
public class ThemeStorage {
    private static ThemeStorage instance;
    private SharedPreferences.Editor editor;

    public static ThemeStorage getInstance() {
        if (instance == null) {
            instance = new ThemeStorage();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return AppControllerIPlayer.getInstance().getSharedPreferences("KeyThemes", Context.MODE_PRIVATE);
    }

    /**
     * Null when no list was saved.
     */
    public ArrayList<Theme> getThemes() {
        return new Gson().fromJson(getPreferences().getString("json_data_theme", null),
                new TypeToken<ArrayList<Theme>>() {}.getType());
    }

    /**
     * Each call starts a fresh editor, so an earlier save that was never committed is discarded.
     */
    public void saveThemes(ArrayList<Theme> themes) {
        editor = getPreferences().edit().putString("json_data_theme", new Gson().toJson(themes));
    }

    public void commit() {
        // Must follow saveThemes, because the editor is null until the first save.
        editor.commit();
    }
}
