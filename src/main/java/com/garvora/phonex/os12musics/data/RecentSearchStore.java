/*
 * Keeps the recent searches in a shared instance, newest first, at most eight, and unique by
 * query. Each add or clear rewrites the whole list as JSON into the KEY_RECENT preferences, and
 * loadRecentSearches reads it back into memory. The list starts empty, so load must run before the
 * first add after a restart. Otherwise that add saves a list holding only the new item, and the
 * older entries are lost.
 */
package com.garvora.phonex.os12musics.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.model.RecentSearch;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * In-memory list of recent items, newest first, mirrored as JSON under KEY_JSON_RECENT.
 */
public class RecentSearchStore {
    /**
     * Created on the first getInstance call. The constructor is also public, so other instances
     * can exist; they hold separate lists but write the same preference key.
     */
    public static RecentSearchStore instance;
    private SharedPreferences preferences;
    private ArrayList<RecentSearch> recentSearches;

    public RecentSearchStore(){
        recentSearches = new ArrayList<>();
    }

    public static RecentSearchStore getInstance() {
        if (instance == null) {
            instance = new RecentSearchStore();
        }
        return instance;
    }

    /**
     * The new entry's query is compared with equals, so it must not be null.
     */
    public void addRecentSearch(RecentSearch recentSearch) {
        // Removing an existing entry with the same query moves a re-added item to the front instead
        // of listing it twice.
        for (int i = 0; i < recentSearches.size(); i++) {
            if (recentSearch.getQuery().equals(recentSearches.get(i).getQuery())) {
                recentSearches.remove(i);
                break;
            }
        }
        // The last, oldest entry is dropped before the insert. This keeps the list at 8: with 8
        // entries it goes 8 → 7, then back to 8.
        if (recentSearches.size() > 7) {
            recentSearches.remove(recentSearches.size() - 1);
        }
        // Because the duplicate was removed first, re-adding a query that is already in a full
        // list leaves 7 entries here, so no other entry was dropped.
        recentSearches.add(0, recentSearch);
        Gson gson = new Gson();
        String json = gson.toJson(getRecentSearches());
        // Each change rewrites the whole list into preferences. apply writes asynchronously.
        preferences = AppControllerIPlayer.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("KEY_JSON_RECENT", json);
        prefsEditor.apply();
    }

    /**
     * Returns the live list. A caller's changes show here but are saved only by the next add or
     * clear.
     */
    public ArrayList<RecentSearch> getRecentSearches() {
        return recentSearches;
    }

    public void clear(){
        // Gson writes an empty list as [], so after a clear, loadRecentSearches returns an empty
        // list rather than null.
        recentSearches.clear();
        Gson gson = new Gson();
        String json = gson.toJson(getRecentSearches());
        preferences = AppControllerIPlayer.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("KEY_JSON_RECENT", json);
        prefsEditor.apply();
    }

    /**
     * Returns null when nothing is stored or the stored string is empty. Otherwise the parsed list
     * replaces the in-memory one.
     */
    public ArrayList<RecentSearch> loadRecentSearches() {
        preferences = AppControllerIPlayer.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        if (preferences.getString("KEY_JSON_RECENT", null) == null) {
            return null;
        } else if (preferences.getString("KEY_JSON_RECENT", null).equals("")) {
            return null;
        } else {
            Gson gson = new Gson();

            String json = preferences.getString("KEY_JSON_RECENT", null);

            // The TypeToken subclass keeps the element type, so Gson builds RecentSearch objects.
            Type type = new TypeToken<ArrayList<RecentSearch>>() {
            }.getType();

            recentSearches = gson.fromJson(json, type);

            return recentSearches;
        }
    }

}
