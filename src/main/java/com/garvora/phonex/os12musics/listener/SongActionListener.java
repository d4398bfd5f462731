/*
 * Callbacks for an action on one song, or on a song within a song list passed along.
 */
package com.garvora.phonex.os12musics.listener;

import com.garvora.phonex.os12musics.model.Song;

import java.util.ArrayList;

public interface SongActionListener {
    void onSongAction(Song song, int position, String action);
    void onSongsAction(Song song, int positionSong, String action, int fragment, ArrayList<Song> songs);
}
