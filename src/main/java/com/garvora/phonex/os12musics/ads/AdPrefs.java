/*
 * Stores ad-frequency counters and flags in the app's default SharedPreferences through one lazily
 * created instance shared by all callers. Each value lives under the caller's key, the key plus
 * _FIRST, or the key plus _CHECK.
 */
package com.garvora.phonex.os12musics.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPrefs {
    public static AdPrefs instance;

    public static AdPrefs getInstance() {
        if (instance == null){
            instance = new AdPrefs();
        }
        return instance;
    }

    public int getCount(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public void setCount(Context context, String key, int cnt) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, cnt);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read made right after already sees the new value.
        editor.apply();
    }

    public void setChecked(Context context, String key, boolean check) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key + "_CHECK", check);
        editor.apply();
    }

    public int getFirstCount(Context context, String key) {
        // Defaults to 1, so with the increment done in AdLoader the first ad request lands on call
        // number count_first.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key + "_FIRST", 1);
    }

    public void setFirstCount(Context context, String key, int cnt) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key + "_FIRST", cnt);
        editor.apply();
    }

    public boolean isChecked(Context context, String key){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key + "_CHECK", false);
    }
}
