/*
 * Pairs a tile's name with the int icon resource given to it; neither changes after construction.
 */
package com.garvora.phonex.os12musics.model;

/**
 * A tile of the Library screen.
 */
public class LibraryItem {
    private String name;
    private int iconRes;

    public LibraryItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
