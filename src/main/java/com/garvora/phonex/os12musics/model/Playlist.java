/*
 * Holds a playlist's image string, name, songs and date string. Only the name can be changed. The
 * song list is kept and returned as is, so editing the list from getSongs() edits the playlist.
 */
package com.garvora.phonex.os12musics.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user's playlist, kept by SettingsManager and found there by its name.
 */
public class Playlist implements Serializable {
    private String image;
    private String name;
    private ArrayList<Song> songs;
    private String date;

    public Playlist(String image, String name, ArrayList<Song> songs, String date) {
        this.image = image;
        this.name = name;
        this.songs = songs;
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    public String getDate() {
        return date;
    }
}
