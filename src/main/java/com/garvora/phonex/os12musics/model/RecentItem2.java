package com.garvora.phonex.os12musics.model;

/**
 * A recently played song and when it was played.
 */
public class RecentItem2 {
    private String lastPlayed;
    private Song song;

    public RecentItem2(String lastPlayed, Song song) {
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
