/*
 * Keeps a list of recently played items in memory and stores it as JSON in shared preferences.
 * addRecentItem updates the list and writes it straight away. saveRecentItems writes the current
 * list, and loadRecentItems replaces the in-memory list with the stored one. All three open the
 * same preferences file and key through the application instance.
 */
package com.garvora.phonex.os12musics.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.model.RecentlyPlayedItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecentItemStore {

    public static RecentItemStore instance;
    private SharedPreferences preferences;

    private ArrayList<RecentlyPlayedItem> recentItems;

    public RecentItemStore(){
        recentItems = new ArrayList<>();
    }

    public static RecentItemStore getInstance() {
        if (instance == null) {
            instance = new RecentItemStore();
        }
        return instance;
    }

    public void addRecentItem(RecentlyPlayedItem recentItem) {
        // Items match by song path, so replaying a song removes its old entry and the new one goes
        // to the end.
        for (int i = 0; i < recentItems.size(); i++) {
            if (recentItem.getSong().getPath().equals(recentItems.get(i).getSong().getPath())) {
                recentItems.remove(i);
                break;
            }
        }
        // Drops the oldest entry only when more than ten are held. Example: at 11 entries, one is
        // removed and the new one is added, so the list settles at 11.
        if (recentItems.size() > 10) {
            recentItems.remove(0);
        }
        recentItems.add(recentItem);
        Gson gson = new Gson();
        String json = gson.toJson(getRecentItems());
        preferences = AppControllerIPlayer.getInstance().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("KEY_JSON_RECENTLY", json);
        prefsEditor.apply();
    }

    public ArrayList<RecentlyPlayedItem> getRecentItems() {
        return recentItems;
    }

    public void saveRecentItems() {
        Gson gson = new Gson();
        String json = gson.toJson(getRecentItems());
        preferences = AppControllerIPlayer.getInstance().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("KEY_JSON_RECENTLY", json);
        prefsEditor.apply();
    }

    public ArrayList<RecentlyPlayedItem> loadRecentItems() {
        preferences = AppControllerIPlayer.getInstance().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        // A missing or empty stored string returns null and leaves the in-memory list as it was.
        if (preferences.getString("KEY_JSON_RECENTLY", null) == null) {
            return null;
        } else if (preferences.getString("KEY_JSON_RECENTLY", null).equals("")) {
            return null;
        } else {
            Gson gson = new Gson();

            String json = preferences.getString("KEY_JSON_RECENTLY", null);

            // The TypeToken carries the generic list type, so Gson builds RecentlyPlayedItem
            // objects rather than plain maps.
            Type type = new TypeToken<ArrayList<RecentlyPlayedItem>>() {
            }.getType();

            recentItems = gson.fromJson(json, type);

            return recentItems;
        }
    }
}
