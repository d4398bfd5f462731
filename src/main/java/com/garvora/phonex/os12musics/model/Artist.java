/*
 * Holds one artist's id, name, art string, album count and song count, all fixed by the
 * constructor. Being Serializable, it can be passed whole in an Intent or Bundle.
 */
package com.garvora.phonex.os12musics.model;

import java.io.Serializable;

public class Artist implements Serializable {
    private int id;
    private String name;
    private String art;
    private int numberOfAlbums;
    private int numberOfSongs;

    public Artist(int id, String name, String art, int numberOfAlbums, int numberOfSongs) {
        this.id = id;
        this.name = name;
        this.art = art;
        this.numberOfAlbums = numberOfAlbums;
        this.numberOfSongs = numberOfSongs;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArt() {
        return art;
    }

    public int getNumberOfAlbums() {
        return numberOfAlbums;
    }

    public int getNumberOfSongs() {
        return numberOfSongs;
    }
}
