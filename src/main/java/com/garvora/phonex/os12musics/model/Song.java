/*
 * Holds the fields of one song, all set once by the constructor. There are no setters, so a Song
 * never changes after creation. Folder and Playlist serialize their song lists, which requires
 * Song to be Serializable.
 */
package com.garvora.phonex.os12musics.model;

import java.io.Serializable;

/**
 * One audio file of the media store.
 */
public class Song implements Serializable {
    private int id;
    private int albumId;
    private String albumArt;
    private String title;
    private String artist;
    private String path;
    private int artistId;
    private String album;
    private boolean selected;
    private long duration;

    /**
     * The arguments are positional and several share a type, so swapped ints or strings still
     * compile without error.
     */
    public Song(int id, int albumId, String albumArt, String title, String artist, String path,
                int artistId, String album, boolean selected, long duration) {
        this.id = id;
        this.albumId = albumId;
        this.albumArt = albumArt;
        this.title = title;
        this.artist = artist;
        this.path = path;
        this.artistId = artistId;
        this.album = album;
        this.selected = selected;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbumArt() {
        return albumArt;
    }

    public String getArtist() {
        return artist;
    }

    public String getPath() {
        return path;
    }

    public int getArtistId() {
        return artistId;
    }

    public String getAlbum() {
        return album;
    }
}
