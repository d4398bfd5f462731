/*
 * Song list rows for search results, using the search song type and marking taps as coming from
 * search.
 */
package com.garvora.phonex.os12musics.adapter;

import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.model.Song;

import java.util.ArrayList;

/**
 * Songs found by a search. A tap passes fragment 1, so the search text is kept as a recent search.
 */
public class SearchSongAdapter extends SongListAdapter {

    public SearchSongAdapter(ArrayList<Song> songs) {
        super(songs, "TYPE_SEARCH_SONG");
        // Set after super, replacing SongListAdapter's -1 default.
        fragment = 1;
    }

    public void setListener(SongActionListener listener) {
        setSongActionListener(listener);
    }
}
