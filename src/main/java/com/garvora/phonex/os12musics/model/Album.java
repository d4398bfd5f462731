/*
 * Holds one album's id, name, artist, artwork string and song count, all fixed by the constructor.
 * Being Serializable, it can be passed whole in an Intent or Bundle.
 */
package com.garvora.phonex.os12musics.model;

import java.io.Serializable;

public class Album implements Serializable {
    private int id;
    private String name;
    private String artist;
    private String artwork;
    private int numberOfSongs;

    public Album(int id, String name, String artist, String artwork, int numberOfSongs) {
        this.id = id;
        this.name = name;
        this.artist = artist;
        this.artwork = artwork;
        this.numberOfSongs = numberOfSongs;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public String getArtwork() {
        return artwork;
    }

    public int getNumberOfSongs() {
        return numberOfSongs;
    }
}
