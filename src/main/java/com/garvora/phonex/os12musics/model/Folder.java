/*
 * Pairs a directory's name and path with its songs. The list is kept as given and returned live,
 * and serializing a Folder also serializes its Songs.
 */
package com.garvora.phonex.os12musics.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The songs of one directory.
 */
public class Folder implements Serializable {
    private String name;
    private String path;
    private ArrayList<Song> songs;

    public Folder(String name, String path, ArrayList<Song> songs) {
        this.name = name;
        this.path = path;
        this.songs = songs;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }
}
