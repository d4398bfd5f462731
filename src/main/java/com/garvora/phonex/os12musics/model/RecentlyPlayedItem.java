/*
 * Pairs a Song with a lastPlayed string, which is kept as given and never parsed here. Both are
 * fixed after construction.
 */
package com.garvora.phonex.os12musics.model;

/**
 * A recently played song and when it was played.
 */
public class RecentlyPlayedItem {
    private String lastPlayed;
    private Song song;

    public RecentlyPlayedItem(String lastPlayed, Song song) {
        this.lastPlayed = lastPlayed;
        this.song = song;
    }

    public String getLastPlayed() {
        return lastPlayed;
    }

    public Song getSong() {
        return song;
    }
}
