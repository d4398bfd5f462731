/*
 * Reuses the song list rows with the recent song type. It starts with an empty list until setSongs
 * supplies one.
 */
package com.garvora.phonex.os12musics.adapter;

import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.model.RecentlyPlayedItem;
import com.garvora.phonex.os12musics.model.Song;

import java.util.ArrayList;

/**
 * Recently played songs. The library fragment keeps the recent items and hands over their songs
 * through setSongs.
 */
public class RecentAdapter extends SongListAdapter {

    public RecentAdapter(ArrayList<RecentlyPlayedItem> recentItems) {
        super(new ArrayList<Song>(), "TYPE_RECENT_SONG");
    }

    public void setListener(SongActionListener listener) {
        setSongActionListener(listener);
    }

    public void setSongs(ArrayList<Song> songs) {
        // Replaces the list outright and redraws every row; later taps pass this new list.
        this.songs = songs;
        notifyDataSetChanged();
    }
}
