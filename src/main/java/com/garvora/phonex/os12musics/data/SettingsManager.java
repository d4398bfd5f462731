/*
 * Keeps an in-memory list of playlists that callers look up and edit by name, saves that list as
 * JSON in its own preferences file, and reads and writes playback, sort and headset settings in
 * the default shared preferences. getInstance creates an instance on its first call and returns
 * that same one afterwards, so the context kept from that first call is the one used for playlist
 * storage and network checks. Most setting methods instead take a Context argument on each call.
 * Playlist edits change only memory until savePlaylists is called, and loadPlaylists swaps the
 * list for the last saved copy.
 */
package com.garvora.phonex.os12musics.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.Song;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SettingsManager {
    /**
     * Set on the first getInstance call; later calls ignore their context argument.
     */
    public static SettingsManager instance;
    public Context context;
    private SharedPreferences playlistPrefs;
    /**
     * Static, so each constructor call overwrites it; only shouldLoadAlbumImages reads it.
     */
    private static SharedPreferences prefs;

    /**
     * Starts empty and is replaced wholesale by loadPlaylists when saved data exist.
     */
    private ArrayList<Playlist> playlists;
    public static SettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsManager(context);
        }
        return instance;
    }

    /**
     * Looked up on first use in shouldLoadAlbumImages and then reused.
     */
    private ConnectivityManager connectivityManager = null;

    public SettingsManager(Context context) {
        this.context = context;
        playlists = new ArrayList<>();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
    public void addPlaylist(Playlist playlist) {
        playlists.add(playlist);
    }
    /**
     * Linear scan comparing names with case-sensitive equals; returns the first match, or null
     * when none matches.
     */
    public Playlist findPlaylist(String name) {
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getName().equals(name)) {
                return playlists.get(i);
            }
        }
        return null;
    }
    /**
     * Swaps in the new playlist at the first matching index, so list order is kept; with no match
     * the list is unchanged and nothing is appended.
     */
    public void replacePlaylist(Playlist playlist, String name) {
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getName().equals(name)) {
                playlists.set(i, playlist);
                break;
            }
        }
    }
    /**
     * Renames only the first match and does not compare newname with existing names; later lookups
     * by a shared name return the earlier entry.
     */
    public void renamePlaylist(String old, String newname) {
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getName().equals(old)) {
                playlists.get(i).setName(newname);
                break;
            }
        }
    }
    /**
     * Appends to the first matching playlist's song list without checking for an existing copy,
     * and returns that playlist's name; returns "No name" when no playlist matches.
     */
    public String addSongToPlaylist(Song song, String playlistname) {
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getName().equals(playlistname)) {
                playlists.get(i).getSongs().add(song);

                return  playlists.get(i).getName();
            }
        }
        return "No name";
    }

    /**
     * Returns the live list, not a copy, so changes made by callers are what savePlaylists writes.
     */
    public ArrayList<Playlist> getPlaylists() {
        return playlists;
    }

    public void setBassLevel(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_BASS", value).apply();
    }

    public int getBassLevel(Context context) {
        // -1 is returned until a bass level has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_BASS", -1);
    }

    public void setLockScreenEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("KEY_VALUE_LOCK_SCREEN", enabled).apply();
    }

    public boolean isLockScreenEnabled(Context context) {
        // Defaults to true until a value is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_VALUE_LOCK_SCREEN", true);
    }

    public void setReverb(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_REVERB", value).apply();
    }

    public int getReverb(Context context) {
        // -1 is returned until a reverb value has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_REVERB", -1);
    }

    public void setShuffle(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_SHUFLLE", value).apply();
    }

    public int getShuffle(Context context) {
        // Returns 4 until a shuffle value has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_SHUFLLE", 4);
    }

    public void setRepeat(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_REPEAT", value).apply();
    }

    public int getRepeat(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_REPEAT", 0);
    }

    public void setVolume(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_VALUE_VOLUME", value).apply();
    }

    public int getVolume(Context context) {
        // Defaults to 50 until a volume is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_VALUE_VOLUME", 50);
    }

    public void setSleepMode(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_SLEEP_MODE", value).apply();
    }

    public int getSleepMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_SLEEP_MODE", 0);
    }

    public void setSortTitleArtist(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_SORT_TITLE_ARTIST", value).apply();
    }

    public int getSortTitleArtist(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_SORT_TITLE_ARTIST", 0);
    }

    public void setSortTitleArtistSong(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_SORT_TITLE_ARTIST_SONG", value).apply();
    }

    /**
     * SongLoader.loadAllSongs reads this value: 1 sorts songs by artist, and any other value sorts
     * them by title.
     */
    public int getSortTitleArtistSong(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_SORT_TITLE_ARTIST_SONG", 0);
    }

    public void setSortTitleDatePlaylist(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_SORT_TITLE_DATE_PLAYLIST", value).apply();
    }

    public int getSortTitleDatePlaylist(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_SORT_TITLE_DATE_PLAYLIST", 0);
    }

    public void setConnectEnabled(Context context, boolean enabled)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("KEY_VALUE_CONNECT", enabled).apply();
    }

    public boolean isConnectEnabled(Context context)
    {
        // Connect, disconnect and headset flags all default to true when unset.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_VALUE_CONNECT", true);
    }

    public void setDisconnectEnabled(Context context, boolean enabled)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("KEY_VALUE_DISCONNECT", enabled).apply();
    }

    public boolean isDisconnectEnabled(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_VALUE_DISCONNECT", true);
    }

    public void setHeadsetEnabled(Context context, boolean enabled)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("KEY_VALUE_HEADSET", enabled).apply();
    }

    public boolean isHeadsetEnabled(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_VALUE_HEADSET", true);
    }

    /**
     * Example: with artist_album_image unset (true) and artist_album_image_mobile unset (false),
     * the result is true only on Wi-Fi; setting the mobile flag returns true on any network;
     * turning off the first flag always returns false.
     */
    public boolean shouldLoadAlbumImages() {
        boolean webAlbums = prefs.getBoolean("artist_album_image", true);

        if (webAlbums) {
            if (prefs.getBoolean("artist_album_image_mobile", false))
                return true;

            if (connectivityManager == null)
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which yields false.
            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
            return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return false;
    }

    /**
     * Removes only the first playlist with that name.
     */
    public void removePlaylist(String name) {
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getName().equals(name)) {
                playlists.remove(i);
                break;
            }
        }
    }

    /**
     * Serializes the whole current list and overwrites any earlier saved value; apply() queues the
     * write to disk asynchronously.
     */
    public void savePlaylists() {


        Gson gson = new Gson();
        String json = gson.toJson(getPlaylists());

        // A separate file from the default preferences, so the settings keys above are kept apart
        // from the playlist data.
        playlistPrefs = context.getSharedPreferences("KeyPlaylist", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = playlistPrefs.edit();
        prefsEditor.putString("json_data_playlist", json);

        prefsEditor.apply();
    }

    /**
     * Returns null and leaves the in-memory list as it was when nothing is stored or the stored
     * value is empty. Otherwise it replaces the field, so lists obtained earlier from getPlaylists
     * no longer track later edits.
     */
    public ArrayList<Playlist> loadPlaylists() {

        playlistPrefs = context.getSharedPreferences("KeyPlaylist", Context.MODE_PRIVATE);
        if (playlistPrefs.getString("json_data_playlist", null) != null) {
            if (!playlistPrefs.getString("json_data_playlist", null).equals("")) {


                String jsonString = playlistPrefs.getString("json_data_playlist", null);
                // The anonymous TypeToken subclass keeps the generic type ArrayList<Playlist> at
                // runtime, so Gson builds Playlist elements rather than generic maps.
                Type type = new TypeToken<ArrayList<Playlist>>() {
                }.getType();
                playlists = new Gson().fromJson(jsonString, type);

                return playlists;
            }
        }
        return null;
    }
}
