package com.garvora.phonex.os12musics.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.model.RecentItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * In-memory list of recent items, newest first, mirrored as JSON under KEY_JSON_RECENT.
 */
public class RecentSongStore {
    public static RecentSongStore instance;
    private SharedPreferences preferences;
    private ArrayList<RecentItem> recentSongs;

    public RecentSongStore(){
        recentSongs = new ArrayList<>();
    }

    public static RecentSongStore getInstance() {
        if (instance == null) {
            instance = new RecentSongStore();
        }
        return instance;
    }

    public void addRecentSong(RecentItem recentSong) {
        // Removing an existing entry with the same id moves a re-added item to the front instead
        // of listing it twice.
        for (int i = 0; i < recentSongs.size(); i++) {
            if (recentSong.getQuery().equals(recentSongs.get(i).getQuery())) {
                recentSongs.remove(i);
                break;
            }
        }
        // The last, oldest entry is dropped before the insert. This keeps the list at 8: with 8
        // entries it goes 8 → 7, then back to 8.
        if (recentSongs.size() > 7) {
            recentSongs.remove(recentSongs.size() - 1);
        }
        recentSongs.add(0, recentSong);
        Gson gson = new Gson();
        String json = gson.toJson(getRecentSongs());
        // Each change rewrites the whole list into preferences. apply writes asynchronously.
        preferences = AppControllerIPlayer.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("KEY_JSON_RECENT", json);
        prefsEditor.apply();
    }

    public ArrayList<RecentItem> getRecentSongs() {
        return recentSongs;
    }

    public void clear(){
        recentSongs.clear();
        Gson gson = new Gson();
        String json = gson.toJson(getRecentSongs());
        preferences = AppControllerIPlayer.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("KEY_JSON_RECENT", json);
        prefsEditor.apply();
    }

    /**
     * Returns null when nothing is stored or the stored string is empty. Otherwise the parsed list
     * replaces the in-memory one.
     */
    public ArrayList<RecentItem> loadRecentSongs() {
        preferences = AppControllerIPlayer.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        if (preferences.getString("KEY_JSON_RECENT", null) == null) {
            return null;
        } else if (preferences.getString("KEY_JSON_RECENT", null).equals("")) {
            return null;
        } else {
            Gson gson = new Gson();

            String json = preferences.getString("KEY_JSON_RECENT", null);

            Type type = new TypeToken<ArrayList<RecentItem>>() {
            }.getType();

            recentSongs = gson.fromJson(json, type);

            return recentSongs;
        }
    }

}
